/*
 * Handles taps in the blend thumbnail strip. A new selection may first show an AdMob or Facebook
 * interstitial, chosen by topupapps2018_AppController.getAdmobFacebook(). The choice is then
 * stored in the adapter. It is applied by setting selectedTexture from blendImages and calling
 * setupFilters.
 */
package app.editor;

import android.view.View;

import app.editor.adapters.PreviewThumbAdapter;

import com.google.android.gms.ads.MobileAds;
import com.solrario.sketchartphotoeditor.RetrfitJsonData.topupapps2018_AppController;

import it.sephiroth.android.library.widget.AdapterView;

class TextureSelectListener implements AdapterView.OnItemClickListener {
    final ResultFragment fragment;
    final PreviewThumbAdapter adapter;

    TextureSelectListener(ResultFragment resultFragment, PreviewThumbAdapter previewThumbAdapter) {
        this.fragment = resultFragment;
        this.adapter = previewThumbAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (this.adapter.getSelected() != pos) {
            // Any value other than "admob" falls through to the Facebook interstitialAd branch.
            if (topupapps2018_AppController.getAdmobFacebook().equals("admob")) {
                try {
                    // Exceptions from initialization or from showing the ad are printed and
                    // swallowed, so the selection below always runs.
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
            // pos indexes blendImages directly, so that array needs an entry for every position
            // the adapter shows.
            this.adapter.setSelected(pos);
            this.fragment.selectedTexture = this.fragment.blendImages[pos];
            this.fragment.setupFilters();
        }
    }
}
