/*
 * Places a loaded AdMob banner on the filter screen. Once it loads, the banner replaces the
 * contents of PhotoFilterFragment's static adContainer, and any error is only logged.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class EditorBannerAdListener extends AdListener {
    final AdView adView;

    EditorBannerAdListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            PhotoFilterFragment.adContainer.removeAllViews();
            PhotoFilterFragment.adContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
