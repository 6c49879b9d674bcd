/*
 * Handles the two buttons of an exit dialog over a Jhadhino activity. The negative button only
 * closes the dialog, while the positive button finishes the activity, opens MainActivity and plays
 * a right-in, left-out slide.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final Jhadhino activity;

    ExitDialogClickListener(Jhadhino activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                activity.finish();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // This must come after startActivity so that the slide applies to this switch of
                // screens.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }
}
