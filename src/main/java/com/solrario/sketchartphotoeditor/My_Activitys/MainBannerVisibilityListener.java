package com.solrario.sketchartphotoeditor.My_Activitys;

import android.widget.RelativeLayout;

/**
 * Same rule as MainBannerAdListener: a(int) turns a VISIBLE container GONE, d() turns a GONE
 * container VISIBLE.
 */
class MainBannerVisibilityListener extends com.google.android.gms.ads.b_2 {
    final BoblaVagarniBaydi activity;
    final RelativeLayout adContainer;

    MainBannerVisibilityListener(BoblaVagarniBaydi activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.adContainer = relativeLayout;
    }

    public void a(int arg0) {
        super.a(arg0);
        if (this.adContainer.getVisibility() == 0) {
            this.adContainer.setVisibility(8);
        }
    }

    public void d() {
        super.d();
        if (this.adContainer.getVisibility() == 8) {
            this.adContainer.setVisibility(0);
        }
    }
}
