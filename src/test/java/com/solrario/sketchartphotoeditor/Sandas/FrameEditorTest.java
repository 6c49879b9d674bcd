package com.solrario.sketchartphotoeditor.Sandas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.solrario.sketchartphotoeditor.MaskedEditorTestBase;
import com.solrario.sketchartphotoeditor.R;

import app.collage.FilterPreviewLoader;

/**
 * The frame editor (issue 10): TareeGhaarMaDohLadah with PhotoFrameFragment, then PhotoFilterFragment.
 * Frame n draws f(n+1) over the sketch cut by m(n+1).
 */
public class FrameEditorTest extends MaskedEditorTestBase {
    @Override
    protected int picked() {
        return 3;
    }

    @Override
    protected void select(Context context, String selection) {
        new FilterPreviewLoader(context).setSelectedPosition(selection);
    }

    @Override
    protected void startFrom(Context picker, Uri photo) {
        TareeGhaarMaDohLadah.start(picker, photo);
    }

    @Override
    protected Class<TareeGhaarMaDohLadah> editor() {
        return TareeGhaarMaDohLadah.class;
    }

    @Override
    protected Class<?> filterScreen() {
        return PhotoFilterFragment.class;
    }

    @Override
    protected String mask(int index) {
        return "m" + (index + 1);
    }

    @Override
    protected void assertOverlay(int index) {
        Drawable frame = image(R.id.imgFrame).getDrawable();
        assertNotNull(frame);
        assertEquals(drawableId("f" + (index + 1)), shadowOf(frame).getCreatedFromResId());
    }
}
