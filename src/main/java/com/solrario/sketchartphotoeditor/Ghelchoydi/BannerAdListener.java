/*
 * Puts a loaded AdMob banner into BlendFragment's static ad container, replacing whatever the
 * container held before.
 */
package com.solrario.sketchartphotoeditor.Ghelchoydi;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class BannerAdListener
        extends AdListener
{

    BannerAdListener(AdView adView)
    {
        this.adView=adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            // adContainer is static and set in BlendFragment.setupViews. Any exception here, such
            // as a null container, is only printed.
            BlendFragment.adContainer.removeAllViews();
            BlendFragment.adContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final AdView adView;
}
