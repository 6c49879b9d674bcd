/*
 * Runnable that dismisses the progressDialog held by the given BoblaVagarniBaydi activity when
 * run.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

class DismissDialogRunnable implements Runnable {
    final BoblaVagarniBaydi activity;

    DismissDialogRunnable(BoblaVagarniBaydi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.progressDialog.dismiss();
    }
}
