package app.editor;

import android.content.DialogInterface;

/**
 * Button handler for the reset confirmation dialog.
 */
class ResetDialogListener implements DialogInterface.OnClickListener {
    final ResultFragment activity;

    ResetDialogListener(ResultFragment resultFragment) {
        this.activity = resultFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.cancel();
                return;
            case DialogInterface.BUTTON_POSITIVE:
                // Restores the defaults, intensity 5.0 and the first textureImages entry, then
                // rebuilds the filters. The progress dialog is dismissed once setupFilters
                // returns.
                this.activity.showProgress();
                this.activity.intensity = 5.0f;
                this.activity.selectedTexture = this.activity.textureImages[0];
                this.activity.setupFilters();
                dialogInterface.cancel();
                this.activity.progressDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
