package com.solrario.sketchartphotoeditor.Tusat;

import com.google.android.gms.ads.AdListener;

class EditorInterstitialListener extends AdListener {
    final PhotoFilterFragment editor;

    EditorInterstitialListener(PhotoFilterFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * show() is called on the editor's interstitial only when isLoaded() returns true. Unlike the other
     * overrides, super.onAdLoaded() is not called here.
     */
    @Override
    public void onAdLoaded() {
        if (editor.admobInterstitial.isLoaded()) {
            editor.admobInterstitial.show();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
