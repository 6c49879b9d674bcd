package com.solrario.sketchartphotoeditor.My_Activitys;

class GalleryViewAdListener extends com.google.android.gms.ads.b_2 {
    final GalleryViewActivity activity;

    GalleryViewAdListener(GalleryViewActivity galleryViewActivity) {
        this.activity = galleryViewActivity;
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
     * Does not call super; calls d() on the interstitial only when its c() is true.
     */
    public void d() {
        if (this.activity.interstitialAd.c()) {
            this.activity.interstitialAd.d();
        }
    }

    public void e() {
        super.e();
    }
}
