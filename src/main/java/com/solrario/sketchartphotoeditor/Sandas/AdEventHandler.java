package com.solrario.sketchartphotoeditor.Sandas;

class AdEventHandler extends com.google.android.gms.ads.b_2 {
    final PhotoFilterFragment owner;

    AdEventHandler(PhotoFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(final int errorCode) {
        super.a(errorCode);
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        // Calls d() only when c() returns true. The other overrides just defer to the base class.
        if (this.owner.admobInterstitial.c()) {
            this.owner.admobInterstitial.d();
        }

    }

    @Override
    public void e() {
        super.e();
    }
}
