/*
 * Animation listener that makes the given view VISIBLE when an animation ends, after first
 * detaching itself from ShareActivity's static holderAnimation.
 */
package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

final class ShareShowAnimationListener implements Animation.AnimationListener {
    final View view;

    ShareShowAnimationListener(View view) {
        this.view = view;
    }

    @SuppressLint({"WrongConstant"})
    public void onAnimationEnd(Animation animation) {
        // Clearing the listener on the shared static animation stops a later run of it from making
        // this view visible again.
        ShareActivity.holderAnimation.setAnimationListener(null);
        // clearAnimation drops the finished animation before the final visibility is set.
        this.view.clearAnimation();
        this.view.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
