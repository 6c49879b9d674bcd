package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;

/**
 * Same hide and show rule as the banner listeners, but adContainer is read from the activity on
 * every call.
 */
class GalleryFullAdListener extends com.google.android.gms.ads.b_2 {
    final GalleryFullViewActivity activity;

    GalleryFullAdListener(GalleryFullViewActivity galleryFullViewActivity) {
        this.activity = galleryFullViewActivity;
    }

    public void a(int arg0) {
        super.a(arg0);
        if (this.activity.adContainer.getVisibility() == View.VISIBLE) {
            this.activity.adContainer.setVisibility(View.GONE);
        }
    }

    public void d() {
        super.d();
        if (this.activity.adContainer.getVisibility() == View.GONE) {
            this.activity.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
