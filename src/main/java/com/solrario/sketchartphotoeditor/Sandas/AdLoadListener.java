package com.solrario.sketchartphotoeditor.Sandas;

final class AdLoadListener extends com.google.android.gms.ads.b_2 {
    final com.google.android.gms.ads.f_2 adView;

    AdLoadListener(final com.google.android.gms.ads.f_2 adView) {
        this.adView = adView;
    }

    @Override
    public void d() {
        super.d();

        try {
            // The container is cleared first so that only this ad view is shown. Any exception is
            // printed and otherwise swallowed.
            PhotoFilterFragment.adViewContainer.removeAllViews();
            PhotoFilterFragment.adViewContainer.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
