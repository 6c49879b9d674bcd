package com.solrario.sketchartphotoeditor.GaandMaGhal;

import com.google.android.gms.ads.AdListener;

/**
 * Only d() acts; the other overrides just defer to AdListener.
 */
class FragmentAdListener extends AdListener {
    final ImageEditFragment owner;
    FragmentAdListener(ImageEditFragment owner){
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
        // Needs owner.adMobInterstitial assigned; the listener is attached right after it is
        // created.
        if (owner.adMobInterstitial.c()) {
            owner.adMobInterstitial.d();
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
