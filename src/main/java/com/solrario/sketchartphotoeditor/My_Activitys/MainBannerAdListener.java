package com.solrario.sketchartphotoeditor.My_Activitys;

import android.widget.RelativeLayout;

/**
 * Hides the banner container (8, GONE) on a(int) and shows it (0, VISIBLE) on d(); INVISIBLE is
 * left alone.
 */
class MainBannerAdListener extends com.google.android.gms.ads.b_2 {
    final BoblaVagarniBaydi activity;
    final RelativeLayout adContainer;

    MainBannerAdListener(BoblaVagarniBaydi activity, RelativeLayout relativeLayout) {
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
