/*
 * Listens to the fragment's AdMob interstitial and shows it once loading completes; every other
 * callback only defers to the AdListener base behaviour.
 */
package app.editor;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final ResultFragment fragment;

    AdLoadListener(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    // Shows the interstitial as soon as it has loaded.
    @Override
    public void onAdLoaded() {
        // The check and show() both read fragment.admobInterstitial when the callback fires, so
        // that field must still hold the ad this listener was set on.
        if (this.fragment.admobInterstitial.isLoaded()) {
            this.fragment.admobInterstitial.show();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
