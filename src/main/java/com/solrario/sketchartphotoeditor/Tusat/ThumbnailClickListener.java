/*
 * Applies a tapped shape thumbnail. The position is saved as text in the adapter's preview loader
 * and a loading dialog is shown. applyMaskAt then reads the text back and parses it to pick the
 * mask.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {

   final ShapeFragment.ThumbnailAdapter adapter;

    final int position;


    ThumbnailClickListener(ShapeFragment.ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }


    @Override
    public void onClick(View v) {
        try {
            // As in ShapeFragment.onClick, the banner check runs before the counter is
            // incremented.
            ShapeFragment.loadBannerAd();
            com.solrario.sketchartphotoeditor.Sandas.PhotoFilterFragment.clickCount++;
           // For example, position 4 is saved as "4", and applyMaskAt parses it back to index 4.
           adapter.previewLoader.saveSelection(position + "");
            ShapeFragment.showLoadingDialog();
            ShapeFragment.applyMaskAt(adapter.previewLoader.getSelection());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
