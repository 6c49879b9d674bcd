/*
 * Click handler for an exit dialog. It closes the dialog, stores a rate status of "false" through
 * the activity's preferenceManager, and then ends the activity's task affinity.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ExitDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        this.dialog.dismiss();
        // This is saved before the finish call, so the preference write happens even though the
        // app is closing.
        this.activity.preferenceManager.setRateStatus("false");
        // finishAffinity ends this activity and every activity below it in the task that shares
        // its affinity; the NewApi suppression covers this call's API level.
        this.activity.finishAffinity();
    }
}
