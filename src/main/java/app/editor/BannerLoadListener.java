package app.editor;

import android.widget.RelativeLayout;

class BannerLoadListener extends com.google.android.gms.ads.b_2 {
    final com.google.android.gms.ads.f_2 adView;
    final RelativeLayout container;
    final ResultFragment activity;

    BannerLoadListener(ResultFragment resultFragment, RelativeLayout relativeLayout, com.google.android.gms.ads.f_2 adView) {
        this.activity = resultFragment;
        this.container = relativeLayout;
        this.adView = adView;
    }

    // Once the banner has loaded, put it into the container.
    @Override
    public void d() {
        super.d();
        try {
            // Emptying the container first leaves it holding only this banner, even if this runs
            // twice. Any failure is printed and swallowed, so the container may stay empty.
            this.container.removeAllViews();
            this.container.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
