/*
 * Closing handler for the rating dialog. It closes the dialog without a rating and stores a rate
 * status of "false" through the activity's preferenceManager.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

class RatingDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    RatingDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        this.dialog.dismiss();
        // cancel() still runs after dismiss(), so any cancel listener set on the dialog is
        // notified as well.
        this.dialog.cancel();
        // This is the same preference value that the exit and submit paths store.
        this.activity.preferenceManager.setRateStatus("false");
    }
}
