package com.solrario.sketchartphotoeditor.My_Activitys;

import android.widget.RelativeLayout;

class GalleryAdContainerListener extends com.google.android.gms.ads.b_2 {
    final GalleryViewActivity activity;
    final RelativeLayout adContainer;
    final com.google.android.gms.ads.f_2 adView;

    GalleryAdContainerListener(GalleryViewActivity galleryViewActivity, RelativeLayout relativeLayout, com.google.android.gms.ads.f_2 adView) {
        this.activity = galleryViewActivity;
        this.adContainer = relativeLayout;
        this.adView = adView;
    }

    /**
     * Replaces whatever the container holds with the ad view; a failure, such as the view already
     * having another parent, is only printed.
     */
    public void d() {
        super.d();
        try {
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
