// Stand-in for AdMob's InterstitialAd; the real names hand on to i.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd extends i {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdListener(b_2 listener) {
        a(listener);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public String getAdUnitId() {
        return b();
    }

    public void loadAd(d_2 request) {
        a(request);
    }

    public boolean isLoaded() {
        return c();
    }

    public void show() {
        d();
    }
}
