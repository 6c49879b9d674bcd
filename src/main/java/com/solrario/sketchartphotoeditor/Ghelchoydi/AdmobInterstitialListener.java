package com.solrario.sketchartphotoeditor.Ghelchoydi;

import com.google.android.gms.ads.AdListener;

/**
 * Every override except d() only forwards to the superclass.
 */
class AdmobInterstitialListener extends AdListener {

    AdmobInterstitialListener(BlendFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        // Reads the fragment's field, not a captured ad. loadAdmobInterstitial must have assigned
        // admobInterstitial before this fires.
        if (fragment.admobInterstitial.c()){
            fragment.admobInterstitial.d();
        }
    }

    @Override
    public void e() {
        super.e();
    }

    final BlendFragment fragment;
}
