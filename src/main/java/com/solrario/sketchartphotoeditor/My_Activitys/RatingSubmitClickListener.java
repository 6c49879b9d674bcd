package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class RatingSubmitClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    RatingSubmitClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.preferenceManager.setRateStatus("false");
        // The rate status is already "false" here; ratings of 4.0 or more go to
        // AppStore.openStorePage, lower ones only show a toast.
        if (this.activity.rating >= 4.0d) {
            app.collage.AppStore.openStorePage(this.activity);
        } else {
            Toast.makeText(MainActivity.context, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
        }
    }
}
