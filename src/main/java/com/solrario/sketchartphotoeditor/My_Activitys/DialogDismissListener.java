/*
 * Click handler for a button in a Dialog shown by a BoblaVagarniBaydi activity: it cancels the
 * dialog, then replaces that activity with MainActivity using the right-in/left-out transition.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;

class DialogDismissListener implements View.OnClickListener {
    final BoblaVagarniBaydi activity;
    final Dialog dialog;

    DialogDismissListener(BoblaVagarniBaydi activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        // The dialog is already cancelled at this point, so if starting or finishing throws, the
        // exception is only logged.
        try {
            LogHelper.warn("msg", "a 666666");
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
