/*
 * Click handler that cancels the dialog it was built with when its view is tapped; the activity
 * reference is stored alongside the dialog.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final BoblaVagarniBaydi activity;
    final Dialog dialog;

    DialogCancelClickListener(BoblaVagarniBaydi activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        this.dialog.cancel();
    }
}
