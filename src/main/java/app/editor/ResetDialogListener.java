/*
 * Handles the reset confirmation dialog: the positive button restores intensity to 5.0 and selects
 * the first textureImages entry, then rebuilds the filters behind a progress dialog.
 */
package app.editor;

import android.content.DialogInterface;

class ResetDialogListener implements DialogInterface.OnClickListener {
    final ResultFragment fragment;

    ResetDialogListener(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The negative button only cancels the dialog; any other button value is ignored.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.cancel();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                this.fragment.showProgress();
                this.fragment.intensity = 5.0f;
                this.fragment.selectedTexture = this.fragment.textureImages[0];
                this.fragment.setupFilters();
                dialogInterface.cancel();
                // The progress dialog is dismissed as soon as setupFilters returns, so it covers
                // only the work that runs synchronously.
                this.fragment.progressDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
