package com.solrario.sketchartphotoeditor.Tusat;

import android.content.DialogInterface;

import app.collage.AppStore;

class EditorResetDialogListener implements DialogInterface.OnClickListener {
    final PhotoFilterFragment editor;

    EditorResetDialogListener(PhotoFilterFragment editor) {
        this.editor = editor;
    }


    /**
     * "Yes" restores AppStore.tempBitmap, resets selectedIndex to 0 and rebuilds the filter. Both
     * buttons end by cancelling the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int button) {

        switch (button) {
            case DialogInterface.BUTTON_POSITIVE:

                editor.gpuImageView.setImage(AppStore.tempBitmap);

                editor.selectedIndex = 0;
                editor.setupFilter();
                // falls through so the dialog is dismissed as well

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;

            default:
                break;

        }
    }
}
