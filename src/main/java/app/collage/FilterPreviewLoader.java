/*
 * Keeps one selection index as a string under a single key in a private SharedPreferences file,
 * and returns "0" when nothing has been saved. The two method pairs only delegate to each other.
 * An adapter that writes through setSelectedPosition and an editor that reads through getSelection
 * therefore see the same value.
 */
package app.collage;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * Keeps the selected frame or shape (its index as a decimal string) in SharedPreferences, so the
 * editor opened after the photo pick reads back what the grid stored. Both getter pairs read and
 * write the same value.
 */
public class FilterPreviewLoader {
    static final String PREFS_NAME = "filter_preview";
    static final String KEY_SELECTION = "selection";

    SharedPreferences preferences;

    public FilterPreviewLoader(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // PhotoFrameFragment catches IOException around this call.
    public String getSelectedPosition() throws IOException {
        // IOException appears only in the signature and the body cannot throw it, but callers
        // still need a catch or a throws clause.
        return getSelection();
    }

    public void setSelectedPosition(String position) {
        saveSelection(position);
    }

    // Nothing stored yet selects the first item.
    public String getSelection() {
        return preferences.getString(KEY_SELECTION, "0");
    }

    public void saveSelection(String position) {
        // commit() stores the value before it returns, on the calling thread.
        preferences.edit().putString(KEY_SELECTION, position).commit();
    }
}
