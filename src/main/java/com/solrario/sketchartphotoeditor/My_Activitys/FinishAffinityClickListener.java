/*
 * Click handler that calls finishAffinity on the activity it was built with. activityCopy holds
 * the same reference as activity.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.view.View;

class FinishAffinityClickListener implements View.OnClickListener {
    final BoblaVagarniBaydi activity;
    final BoblaVagarniBaydi activityCopy;

    FinishAffinityClickListener(BoblaVagarniBaydi activity) {
        this.activity = activity;
        this.activityCopy = this.activity;
    }

    @SuppressLint({"NewApi"})
    public void onClick(View v) {
        // This closes this activity and the ones below it in the task that share its affinity.
        this.activity.finishAffinity();
    }
}
