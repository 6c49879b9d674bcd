/*
 * Banner listener for the gallery screen. It places the given AdView into the given container only
 * once an ad has loaded, so the container stays as it was until then.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class GalleryAdContainerListener extends AdListener {
    final GalleryViewActivity activity;
    final RelativeLayout adContainer;
    final AdView adView;

    GalleryAdContainerListener(GalleryViewActivity activity, RelativeLayout adContainer, AdView adView) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.adView = adView;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            // The container is cleared first, so after each load it holds only this banner and
            // never a duplicate of it.
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
