package com.solrario.sketchartphotoeditor.Sandas;

import com.google.android.gms.ads.AdListener;

class FrameInterstitialListener extends AdListener {
    final PhotoFrameFragment host;

    FrameInterstitialListener(PhotoFrameFragment fragment) {
        super();
        host = fragment;
    }


    @Override
    public void c() {
        super.c();
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }


    @Override
    public void e() {
        super.e();

    }

    @Override
    public void a() {
        super.a();
    }


    /**
     * Shows host.adMobInterstitial only when its c() check passes. The other overrides just defer
     * to the base class.
     */
    @Override
    public void d() {
        if (host.adMobInterstitial.c()) {
            host.adMobInterstitial.d();
        }
    }
}
