/*
 * Supplies MaskedEditorTestBase's hooks for the shape editor: how BeinChod is opened, where a
 * selection is stored, and which mask name each index maps to.
 */
package com.solrario.sketchartphotoeditor.Tusat;

import android.content.Context;
import android.net.Uri;

import com.solrario.sketchartphotoeditor.MaskedEditorTestBase;

import app.collage.FilterPreviewLoader;

/**
 * The shape editor: BeinChod with ShapeFragment, then PhotoFilterFragment.
 * Shape n cuts the sketch by shape(n+1); nothing is drawn over it.
 */
public class ShapeEditorTest extends MaskedEditorTestBase {
    @Override
    protected int picked() {
        return 2;
    }

    @Override
    protected void select(Context context, String selection) {
        // Each selection goes through a new FilterPreviewLoader made on the context passed in.
        new FilterPreviewLoader(context).saveSelection(selection);
    }

    @Override
    protected void startFrom(Context picker, Uri photo) {
        BeinChod.launch(picker, photo);
    }

    @Override
    protected Class<BeinChod> editor() {
        return BeinChod.class;
    }

    @Override
    protected Class<?> filterScreen() {
        return PhotoFilterFragment.class;
    }

    @Override
    protected String mask(int index) {
        // Index 0 gives "shape1" and index 4 gives "shape5".
        return "shape" + (index + 1);
    }
}
