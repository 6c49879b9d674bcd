/*
 * Holds a banner AdView and its target RelativeLayout, and moves the banner into the layout only
 * after a successful load; a failed load leaves the layout as it was.
 */
package app.editor;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerLoadListener extends AdListener {
    final AdView adView;
    final RelativeLayout container;
    final ResultFragment fragment;

    BannerLoadListener(ResultFragment resultFragment, RelativeLayout container, AdView adView) {
        this.fragment = resultFragment;
        this.container = container;
        this.adView = adView;
    }

    // Once the banner has loaded, put it into the container.
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            // Clearing first stops a repeated load from adding the view twice; an exception from
            // addView, such as the view already having a parent, is printed and ignored.
            this.container.removeAllViews();
            this.container.addView(this.adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
