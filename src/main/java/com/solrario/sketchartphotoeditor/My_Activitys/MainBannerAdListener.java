package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hides the banner container (GONE) on a(int) and shows it (VISIBLE) on d(); INVISIBLE is left
 * alone.
 */
class MainBannerAdListener extends com.google.android.gms.ads.b_2 {
    final BoblaVagarniBaydi activity;
    final RelativeLayout adContainer;

    MainBannerAdListener(BoblaVagarniBaydi activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    public void a(int arg0) {
        super.a(arg0);
        if (this.adContainer.getVisibility() == View.VISIBLE) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    public void d() {
        super.d();
        if (this.adContainer.getVisibility() == View.GONE) {
            this.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
