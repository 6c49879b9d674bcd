package com.solrario.sketchartphotoeditor.My_Activitys;

/**
 * Same hide and show rule as the banner listeners, reading activity.adContainer on each call.
 */
class ShareAdVisibilityListener extends com.google.android.gms.ads.b_2 {
    final ShareActivity activity;

    ShareAdVisibilityListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void a(int arg0) {
        super.a(arg0);
        if (this.activity.adContainer.getVisibility() == 0) {
            this.activity.adContainer.setVisibility(8);
        }
    }

    public void d() {
        super.d();
        if (this.activity.adContainer.getVisibility() == 8) {
            this.activity.adContainer.setVisibility(0);
        }
    }
}
