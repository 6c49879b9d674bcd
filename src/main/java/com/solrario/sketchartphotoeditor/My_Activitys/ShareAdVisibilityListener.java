/*
 * Keeps the share screen's adContainer in step with its banner. A failed load turns a VISIBLE
 * container GONE, and a successful load turns a GONE container VISIBLE.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ShareAdVisibilityListener extends AdListener {
    final ShareActivity activity;

    ShareAdVisibilityListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int arg0) {
        super.onAdFailedToLoad(arg0);
        // An INVISIBLE container is left alone by both callbacks.
        if (this.activity.adContainer.getVisibility() == View.VISIBLE) {
            this.activity.adContainer.setVisibility(View.GONE);
        }
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // This restores the container after an earlier failure had removed it from layout.
        if (this.activity.adContainer.getVisibility() == View.GONE) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
