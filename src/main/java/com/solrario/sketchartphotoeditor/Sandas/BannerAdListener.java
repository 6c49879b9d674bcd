/*
 * Puts a loaded AdMob banner on screen: when the wrapped AdView reports a load, the shared static
 * PhotoFrameFragment.adContainer is cleared and given that view, and any failure is only printed.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerAdListener extends AdListener {
    final AdView adView;


    BannerAdListener(AdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();

        try {
            PhotoFrameFragment.adContainer.removeAllViews();
            PhotoFrameFragment.adContainer.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
