package com.solrario.sketchartphotoeditor.Tusat;

class InterstitialAdListener2 extends com.google.android.gms.ads.b_2 {
    final ShapeFragment fragment;

    InterstitialAdListener2(ShapeFragment shapeFragment) {
        fragment = shapeFragment;
    }

    @Override
    public void a() {
        super.a();
    }


    @Override
    public void a(int i) {
        super.a(i);
    }

    @Override
    public void c() {
        super.c();
    }

    /**
     * d() is called on the fragment's interstitial only when c() returns true. Unlike the other
     * overrides, super.d() is not called here.
     */
    @Override
    public void d() {
        if (fragment.admobInterstitial.c()) {
            fragment.admobInterstitial.d();
        }

    }

    @Override
    public void e() {
        super.e();
    }
}
