// Stand-in for Facebook Audience Network's InterstitialAd: a load never fills, so it is never
// loaded and never shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * The context and placement id are ignored, since no ad is ever requested; the library
     * requests its ad for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // The listener hears the failure, as on an offline device
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError("Network Error"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    // There is never an ad to show
    public boolean show() {
        return false;
    }
}
