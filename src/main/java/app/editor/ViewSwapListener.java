/*
 * When an animation on one view ends, hides that view and reveals a second one through
 * ResultFragment.animateShow, so the two panels are swapped one after the other.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

final class ViewSwapListener implements Animation.AnimationListener {
    final View targetView;
    final View view;

    ViewSwapListener(View view, View targetView) {
        this.view = view;
        this.targetView = targetView;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onAnimationEnd(Animation animation) {
        // The first view is set to GONE only after its animation is cleared, and the target is
        // made VISIBLE after animateShow has been started on it.
        ResultFragment.animation.setAnimationListener(null);
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
        ResultFragment.animateShow(this.targetView);
        this.targetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
