/*
 * Keeps the full-view screen's adContainer in step with the banner's load result. A failed load
 * hides the container, and a successful one shows it again.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class GalleryFullAdListener extends AdListener {
    final GalleryFullViewActivity activity;

    GalleryFullAdListener(GalleryFullViewActivity galleryFullViewActivity) {
        this.activity = galleryFullViewActivity;
    }

    public void onAdFailedToLoad(int arg0) {
        super.onAdFailedToLoad(arg0);
        // Only VISIBLE is changed to GONE, so an INVISIBLE container keeps its state.
        if (this.activity.adContainer.getVisibility() == View.VISIBLE) {
            this.activity.adContainer.setVisibility(View.GONE);
        }
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // Only GONE is changed back, so a load after a failure restores the container, while an
        // INVISIBLE one stays hidden.
        if (this.activity.adContainer.getVisibility() == View.GONE) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
