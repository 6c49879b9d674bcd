package com.solrario.sketchartphotoeditor.My_Activitys;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Hides the banner container (GONE) on onAdFailedToLoad(int) and shows it (VISIBLE) on onAdLoaded(); INVISIBLE is left
 * alone.
 */
class MainBannerAdListener extends AdListener {
    final BoblaVagarniBaydi activity;
    final RelativeLayout adContainer;

    /**
     * The container is fixed at construction, so one listener serves one banner slot.
     */
    MainBannerAdListener(BoblaVagarniBaydi activity, RelativeLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    public void onAdFailedToLoad(int arg0) {
        super.onAdFailedToLoad(arg0);
        // The visibility test makes repeated failures harmless: a container that is already GONE
        // stays GONE.
        if (this.adContainer.getVisibility() == View.VISIBLE) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        // A load that follows a failure brings back a container that was GONE.
        if (this.adContainer.getVisibility() == View.GONE) {
            this.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
