/*
 * Acts as a one-shot global layout listener for a MaskableFrameLayout. On the first layout pass it
 * unregisters itself, then builds the mask with createMask and applies it, so the mask work waits
 * until layout has run.
 */
package com.solrario.sketchartphotoeditor.MaskableFrameLayout;

import android.os.Build;
import android.view.ViewTreeObserver;

class MaskableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MaskableFrameLayout layout;
    final ViewTreeObserver observer;

    MaskableLayoutListener(MaskableFrameLayout layout, ViewTreeObserver observer) {
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver vto = observer;
        // The observer captured at registration may have died; fall back to the layout's current one
        if (!vto.isAlive()) {
            vto = this.layout.getViewTreeObserver();
        }
        if (vto == null) {
            MaskableFrameLayout.logDebug(this.layout, "GlobalLayoutListener not removed as ViewTreeObserver is not valid");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vto.removeOnGlobalLayoutListener(this);
        } else {
            vto.removeGlobalOnLayoutListener(this);
        }
        // This runs even when removal was skipped for a null observer, so in that case the mask
        // can be rebuilt on later layout passes.
        MaskableFrameLayout.applyMask(this.layout, this.layout.createMask(this.layout.mask));
    }
}
