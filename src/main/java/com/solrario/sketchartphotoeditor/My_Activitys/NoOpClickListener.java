/*
 * Click handler whose onClick does nothing, so a tap on its view has no effect.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BoblaVagarniBaydi activity;

    NoOpClickListener(BoblaVagarniBaydi activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
