package com.solrario.sketchartphotoeditor.GaandMaGhal;

import com.google.android.gms.ads.AdListener;

/**
 * Only d() acts; the other overrides just defer to AdListener.
 */
class SecondAdListener extends AdListener {
    final BlendFragment owner;
    SecondAdListener(BlendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        // Needs owner.admobInterstitial assigned before this callback fires.
        if (owner.admobInterstitial.c()) {
            owner.admobInterstitial.d();
        }
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

}
