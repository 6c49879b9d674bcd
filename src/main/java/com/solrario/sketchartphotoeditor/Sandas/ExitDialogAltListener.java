/*
 * Handles button taps on an exit confirmation dialog for a TareeGhaarMaDohLadah activity. The
 * negative button cancels the dialog, and the positive button closes that activity and opens
 * MainActivity with a slide animation.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;

class ExitDialogAltListener implements DialogInterface.OnClickListener {
    final TareeGhaarMaDohLadah activity;

    ExitDialogAltListener( TareeGhaarMaDohLadah activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Any other button id is ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                // The activity is finished before MainActivity starts, and the transition call
                // follows startActivity so that the animation applies to this switch.
                this.activity.finish();
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            default:
                return;
        }
    }
}
