/*
 * A second banner listener with the same container logic as MainBannerAdListener, built from an
 * activity and the RelativeLayout that holds its banner. Only VISIBLE/GONE changes are made, so
 * the layout reserves no space for the container while no ad is loaded.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Same rule as MainBannerAdListener: onAdFailedToLoad(int) turns a VISIBLE container GONE, onAdLoaded() turns a GONE
 * container VISIBLE.
 */
class MainBannerVisibilityListener extends AdListener {
    final BoblaVagarniBaydi activity;
    final RelativeLayout adContainer;

    MainBannerVisibilityListener(BoblaVagarniBaydi activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    public void onAdFailedToLoad(int arg0) {
        super.onAdFailedToLoad(arg0);
        // Repeated failures leave an already-GONE container unchanged.
        if (this.adContainer.getVisibility() == View.VISIBLE) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // Each successful load after a failure restores the container, so it stays hidden only
        // while the latest result was a failure.
        if (this.adContainer.getVisibility() == View.GONE) {
            this.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
