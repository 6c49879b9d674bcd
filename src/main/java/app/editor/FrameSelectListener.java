/*
 * Handles taps in the frame thumbnail strip. It works like the effect and blend strips: a new
 * selection may first show an AdMob or Facebook interstitial. The position is then stored in the
 * adapter and mapped to a textureImages resource. That resource is decoded and applied through
 * setupFilters.
 */
package app.editor;

import android.graphics.BitmapFactory;
import android.view.View;

import app.editor.adapters.PreviewThumbAdapter;

import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.My_Frag_Activity.Frag_Activity.CropResultFragmentActivity;

import it.sephiroth.android.library.widget.AdapterView;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

class FrameSelectListener implements AdapterView.OnItemClickListener {
    final ResultFragment fragment;
    final PreviewThumbAdapter adapter;

    FrameSelectListener(ResultFragment resultFragment, PreviewThumbAdapter previewThumbAdapter) {
        this.fragment = resultFragment;
        this.adapter = previewThumbAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A tap on the current selection returns without showing an ad, decoding a bitmap or
        // rebuilding filters.
        if (this.adapter.getSelected() != pos) {
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {
                    // Initialization runs on every new pick before the interstitial check; any
                    // exception is printed and does not stop the selection steps below.
                    MobileAds.initialize(ResultFragment.context, topupapps2018_AppController.getAdmobAppId().trim());
                    if (!(this.fragment.admobInterstitial == null || !this.fragment.admobInterstitial.isLoaded() || this.fragment.admobInterstitial == null || !this.fragment.admobInterstitial.isLoaded())) {
                        this.fragment.admobInterstitial.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!(this.fragment.interstitialAd == null || !this.fragment.interstitialAd.isAdLoaded() || this.fragment.interstitialAd == null || !this.fragment.interstitialAd.isAdLoaded())) {
                this.fragment.interstitialAd.show();
            }
            this.adapter.setSelected(pos);
            this.fragment.selectedTexture = this.fragment.textureImages[pos];
            // Unlike the effect and texture listeners, this replaces the shared
            // CropResultFragmentActivity.textureBitmap, and does so before setupFilters runs.
            CropResultFragmentActivity.textureBitmap = BitmapFactory.decodeResource(this.fragment.getResources(), this.fragment.textureImages[pos]);
            this.fragment.setupFilters();
        }
    }
}
