/*
 * Handles a tap on a template icon: it runs the banner check, records the icon's position as the
 * selection, and shows that template behind a progress dialog.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final int position;
    final PhotoFrameFragment.PreviewAdapter adapter;

    PreviewClickListener( PhotoFrameFragment.PreviewAdapter customAdapter, int index) {
        adapter = customAdapter;
        position = index;
    }

    public void onClick(View view) {
        try {
            PhotoFrameFragment.loadBannerAd();
            PhotoFilterFragment.clickCount++;
            // Stored as a string, so position 4 becomes "4", and showFrame parses it back into
            // index 4.
            this.adapter.frameSelection.setSelectedPosition(this.position+"");
            PhotoFrameFragment.showProgressDialog();
            PhotoFrameFragment.showFrame(this.adapter.frameSelection.getSelectedPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
