/*
 * Places a banner AdView into PhotoFilterFragment's static adViewContainer once the ad has
 * finished loading.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdLoadListener extends AdListener {
    final AdView adView;

    AdLoadListener(final AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        try {
            // Clearing the container first leaves exactly one banner in it. A null container or a
            // view that already has another parent throws, and the catch only prints the trace.
            PhotoFilterFragment.adViewContainer.removeAllViews();
            PhotoFilterFragment.adViewContainer.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
