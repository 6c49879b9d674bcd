package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;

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
