/*
 * Decides where the app goes next from the activity held by a ThemeConfigResponseHandler. With
 * network, an update status of "1" or "2" from topupapps2018_AppController shows one of two
 * dialogs built from the stored update message and package. Any other status, or no network at
 * all, starts MainActivity, finishes the current activity and plays the slide transition.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.content.Intent;

import com.solrario.sketchartphotoeditor.R;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.LogHelper;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

class AdThenMainRunnable implements Runnable {
    final ThemeConfigResponseHandler responseHandler;

    AdThenMainRunnable(ThemeConfigResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        if (this.responseHandler.activity.isNetworkAvailable()) {
            // The status is compared as text, and each dialog branch returns without finishing, so
            // the current activity stays open under the dialog.
            if (topupapps2018_AppController.getUpdateStatus().equals("1")) {
                this.responseHandler.activity.showUpdateDialog(topupapps2018_AppController.getUpdateMessage(), topupapps2018_AppController.getUpdatePackage());
                return;
            } else if (topupapps2018_AppController.getUpdateStatus().equals("2")) {
                this.responseHandler.activity.showOtherDialog(topupapps2018_AppController.getUpdateMessage(), topupapps2018_AppController.getUpdatePackage());
                return;
            } else {
                LogHelper.warn("msg", "a 333333");
                this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, MainActivity.class));
                this.responseHandler.activity.finish();
                this.responseHandler.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            }
        }
        // Reached only without network: the update status is never checked, so the app goes
        // straight to MainActivity.
        LogHelper.warn("msg", "a 444444");
        this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, MainActivity.class));
        this.responseHandler.activity.finish();
        this.responseHandler.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
