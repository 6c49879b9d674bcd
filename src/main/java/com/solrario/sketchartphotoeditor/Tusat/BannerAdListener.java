/*
 * Puts a loaded AdMob banner on screen. When the ad finishes loading, its view replaces whatever
 * ShapeFragment's shared adContainer holds.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerAdListener extends AdListener {
    final AdView adView;


    BannerAdListener(AdView adView) {
        this.adView = adView;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {

            // The container is static and set by ShapeFragment.initViews. Any failure here, such
            // as a null container, is only logged.
            ShapeFragment.adContainer.removeAllViews();
            ShapeFragment.adContainer.addView(adView);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
