/*
 * Responds to the buttons of an exit dialog shown by a TareeGhaarMaDohLadah activity. Negative
 * cancels the dialog. Positive ends the activity and launches MainActivity with a right-in,
 * left-out animation.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final TareeGhaarMaDohLadah activity;

    ExitDialogListener( TareeGhaarMaDohLadah activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as neutral, does nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                // Finishing first and then starting MainActivity leaves the activity out of the
                // back stack, and the animation call must come right after startActivity.
                this.activity.finish();
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            default:
                return;
        }
    }
}
