package com.solrario.sketchartphotoeditor.My_Activitys;

class ShareAdListener extends com.google.android.gms.ads.b_2 {
    final ShareActivity activity;

    ShareAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void a() {
        super.a();
    }

    public void a(int arg0) {
        super.a(arg0);
    }

    public void c() {
        super.c();
    }

    /**
     * Does not call super; calls d() on adMobInterstitial only when its c() is true.
     */
    public void d() {
        if (this.activity.adMobInterstitial.c()) {
            this.activity.adMobInterstitial.d();
        }
    }

    public void e() {
        super.e();
    }
}
