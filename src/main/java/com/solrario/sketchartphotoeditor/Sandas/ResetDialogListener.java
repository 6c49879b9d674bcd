/*
 * Handles the buttons of a reset dialog for a PhotoFilterFragment. The negative button only closes
 * the dialog; the positive button restores the image and reapplies the filter.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import android.content.DialogInterface;

import app.collage.AppStore;

class ResetDialogListener implements DialogInterface.OnClickListener {
    final PhotoFilterFragment owner;

    ResetDialogListener(final PhotoFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Any other button, such as the neutral one, is ignored and leaves the dialog open.
        switch (which) {
            default:
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.cancel();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                // The image goes back to AppStore.tempBitmap, and selectedIndex is set to 0 before
                // applyFilter runs.
                this.owner.gpuImageView.setImage(AppStore.tempBitmap);
                this.owner.selectedIndex = 0;
                owner.applyFilter();
                dialogInterface.cancel();
                return;

        }
    }

}
