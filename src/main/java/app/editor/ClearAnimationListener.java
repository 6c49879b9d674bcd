/*
 * When an animation ends, clears the listener on the shared static ResultFragment.animation and
 * removes the animation from the given view.
 */
package app.editor;

import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationListener implements Animation.AnimationListener {
    final View view;

    ClearAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is cleared on the static field, not on the animation argument passed to
        // this method.
        ResultFragment.animation.setAnimationListener(null);
        this.view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
