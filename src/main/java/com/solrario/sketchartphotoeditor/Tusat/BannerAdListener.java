package com.solrario.sketchartphotoeditor.Tusat;

final class BannerAdListener extends com.google.android.gms.ads.b_2 {
    final com.google.android.gms.ads.f_2 adView;


    BannerAdListener(com.google.android.gms.ads.f_2 adView) {
        this.adView = adView;
    }


    @Override
    public void a(int i) {
        super.a(i);
    }

    /**
     * Replaces whatever the shape screen's static adContainer holds with this banner, so at most
     * one banner shows. Failures such as an unset container are only logged.
     */
    @Override
    public void d() {
        super.d();
        try {

            ShapeFragment.adContainer.removeAllViews();
            ShapeFragment.adContainer.addView(adView);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
