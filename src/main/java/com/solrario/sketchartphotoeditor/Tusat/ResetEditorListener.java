/*
 * Answers the reset dialog shown over the filter screen. Yes finishes BeinChod and opens
 * MainActivity with a right-in, left-out slide. No just cancels the dialog.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;

class ResetEditorListener
        implements DialogInterface.OnClickListener {
    final BeinChod activity;


    ResetEditorListener(BeinChod activity) {
        this.activity = activity;

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any other button code matches no case and has no effect.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.finish();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // This follows startActivity so the slide animation applies to this transition.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);


                break;

            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.cancel();
                break;
        }
    }

}
