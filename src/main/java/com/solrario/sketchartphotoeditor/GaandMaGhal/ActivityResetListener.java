/*
 * Handles the two buttons of the reset dialog that GandoSalo shows when BlendFragment is on
 * screen. "Yes" closes the editor and goes back to MainActivity with a slide animation, and "No"
 * only closes the dialog.
 */
package com.solrario.sketchartphotoeditor.GaandMaGhal;

import android.content.DialogInterface;
import android.content.Intent;

import com.solrario.sketchartphotoeditor.My_Activitys.MainActivity;
import com.solrario.sketchartphotoeditor.R;

class ActivityResetListener implements DialogInterface.OnClickListener {

    final GandoSalo activity;
    ActivityResetListener(GandoSalo activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){

            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                activity.finish();
                // Starting MainActivity after finish() still works, because finish() only marks
                // the activity to end; the activity stays a valid Context until this callback
                // returns.
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Must come right after startActivity so that it replaces the default transition
                // for this switch.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.cancel();
                break;
        }
    }

}
