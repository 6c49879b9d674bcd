package app.editor;

/**
 * The other overrides only defer to the superclass.
 */
class AdLoadListener extends com.google.android.gms.ads.b_2 {
    final ResultFragment activity;

    AdLoadListener(ResultFragment resultFragment) {
        this.activity = resultFragment;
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

    // Shows the interstitial as soon as it has loaded.
    @Override
    public void d() {
        // admobInterstitial is read without a null check, so it must be set before this listener
        // fires.
        if (this.activity.admobInterstitial.c()) {
            this.activity.admobInterstitial.d();
        }
    }

    @Override
    public void e() {
        super.e();
    }
}
