package com.solrario.sketchartphotoeditor.My_Activitys;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

class GalleryHideAnimationListener implements Animation.AnimationListener {
    final GalleryFullViewActivity activity;
    final View view;

    GalleryHideAnimationListener(GalleryFullViewActivity galleryFullViewActivity, View view) {
        this.activity = galleryFullViewActivity;
        this.view = view;
    }

    @SuppressLint({"WrongConstant"})
    public void onAnimationEnd(Animation animation) {
        // Detaches from the shared static headerAnimation first, so a later run of that animation
        // does not hide this view again.
        GalleryFullViewActivity.headerAnimation.setAnimationListener(null);
        this.view.clearAnimation();
        this.view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
