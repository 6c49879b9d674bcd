package com.solrario.sketchartphotoeditor.Tusat;

final class EditorBannerAdListener extends com.google.android.gms.ads.b_2 {
    final com.google.android.gms.ads.f_2 adView;

    EditorBannerAdListener(com.google.android.gms.ads.f_2 adView) {
        this.adView = adView;
    }

    /**
     * Same as BannerAdListener, but it fills PhotoFilterFragment's static adContainer instead.
     * Failures are only logged.
     */
    @Override
    public void d() {
        super.d();
        try {
            PhotoFilterFragment.adContainer.removeAllViews();
            PhotoFilterFragment.adContainer.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
