/*
 * Fits TareeGhaarMaDohLadah into MaskedEditorTestBase: the overrides give the base class the
 * editor class, how to start it, the filter screen that follows, how a selection is stored, the
 * mask name per index, and how to check the drawn frame. Its own test registers a MediaStore
 * provider that records the values of the insert made during a save. It then checks their MIME
 * type and timestamps against clock readings taken around the save.
 */
package com.solrario.sketchartphotoeditor.Sandas;

import static com.solrario.sketchartphotoeditor.SharedSteps.idle;
import static com.solrario.sketchartphotoeditor.SharedSteps.savedAndShared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.solrario.sketchartphotoeditor.MaskedEditorTestBase;
import com.solrario.sketchartphotoeditor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import app.collage.FilterPreviewLoader;

/**
 * The frame editor: TareeGhaarMaDohLadah with PhotoFrameFragment, then PhotoFilterFragment.
 * Frame n draws f(n+1) over the sketch cut by m(n+1).
 */
public class FrameEditorTest extends MaskedEditorTestBase {
    @Test
    public void aSaveListsTheJpegWithTheTimeOfTheSave() throws Exception {
        // A one-element array lets the anonymous provider hand the captured values back to the
        // test method.
        ContentValues[] inserted = new ContentValues[1];
        // Registered under MediaStore.AUTHORITY so the app's insert reaches this provider; insert
        // returns null and stores nothing.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                inserted[0] = values;
                return null;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The two clock readings bracket the whole flow from opening to sharing, so any time
        // stamped during the save lies between them.
        long before = System.currentTimeMillis();
        open();
        next();
        activity.findViewById(R.id.imgButtonImage).performClick();
        idle();
        savedAndShared(activity);
        long after = System.currentTimeMillis();

        assertEquals("image/jpeg", inserted[0].getAsString(MediaStore.Images.Media.MIME_TYPE));
        long added = inserted[0].getAsLong(MediaStore.Images.Media.DATE_ADDED);
        // DATE_ADDED is in seconds, so the millisecond bounds are divided by 1000; e.g. before = 5
        // 123 ms allows any value from 5 s on.
        assertTrue(added >= before / 1000 && added <= after / 1000);
        long taken = inserted[0].getAsLong(MediaStore.Images.Media.DATE_TAKEN);
        // DATE_TAKEN is in milliseconds and is compared to the bounds unscaled.
        assertTrue(taken >= before && taken <= after);
    }

    @Override
    protected int picked() {
        return 3;
    }

    @Override
    protected void select(Context context, String selection) {
        // Stores the selection through FilterPreviewLoader.setSelectedPosition with the given
        // context.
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
        // Masks are numbered from 1: index 0 gives "m1", index 2 gives "m3".
        return "m" + (index + 1);
    }

    @Override
    protected void assertOverlay(int index) {
        Drawable frame = image(R.id.imgFrame).getDrawable();
        assertNotNull(frame);
        // The drawable is compared by the resource id it was created from; index 0 expects the
        // resource named "f1".
        assertEquals(drawableId("f" + (index + 1)), shadowOf(frame).getCreatedFromResId());
    }
}
