/*
 * Runnable that replaces the given BoblaVagarniBaydi activity with MainActivity: it starts
 * MainActivity, finishes the activity and then sets the slide transition.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Intent;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class MainActivityLauncher implements Runnable {
    final BoblaVagarniBaydi activity;

    MainActivityLauncher(BoblaVagarniBaydi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogHelper.warn("msg", "a 222222");
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        // overridePendingTransition comes right after startActivity and finish so that it applies
        // to this switch.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
