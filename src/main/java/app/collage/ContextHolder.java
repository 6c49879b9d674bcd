/*
 * Keeps the Context passed to its constructor in a private field.
 */
package app.collage;

import android.content.Context;

public class ContextHolder {
    private Context context;
    public ContextHolder(Context context)
    {
        this.context = context;
    }
}
