/*
 * A FrameLayout that clips its children's drawing to the alpha of a drawable rendered at the
 * view's size. setMask loads the drawable, renders it into finalMask and invalidates the view. If
 * the view has no size yet, rendering is deferred to a MaskableLayoutListener registered on the
 * view tree observer. dispatchDraw draws the children into an offscreen layer and blends the mask
 * bitmap over that layer.
 */
package com.solrario.sketchartphotoeditor.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are drawn only where the mask drawable is opaque: they are drawn
 * into a layer, and the mask bitmap is drawn over it with DST_IN, which keeps the layer's pixels
 * by the mask's alpha.
 */
public class MaskableFrameLayout extends FrameLayout {
    private static final String TAG = "MaskableFrameLayout";

    /**
     * The mask drawable last set. MaskableLayoutListener builds the mask bitmap from it.
     */
    Drawable mask;
    /**
     * When null, dispatchDraw skips the layer and draws the children normally.
     */
    private Bitmap finalMask;
    /**
     * Created once in init and reused for every frame.
     */
    private Paint paint;

    public MaskableFrameLayout(Context context) {
        super(context);
        init();
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int drawableRes) {
        mask = getContext().getDrawable(drawableRes);
        // Before layout, createMask yields null, so this call clears any earlier mask and the
        // children draw unmasked until a new bitmap is applied.
        applyMask(createMask(mask));
    }

    /**
     * Draws the drawable over the view's size. Before the view has a size it returns null and
     * registers MaskableLayoutListener, which builds the mask again after the next layout.
     */
    Bitmap createMask(Drawable drawable) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new MaskableLayoutListener(this, observer));
            return null;
        }
        // ARGB_8888 keeps a full alpha channel for DST_IN to read. The bitmap matches the size the
        // view had when it was built.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // A null mask draws the children as they are.
    private void applyMask(Bitmap bitmap) {
        finalMask = bitmap;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (finalMask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer holds only the children, so DST_IN trims them and leaves untouched what the
        // parent drew underneath. Example: where the mask's alpha is 128, a child pixel keeps
        // about half its alpha.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        canvas.drawBitmap(finalMask, 0, 0, paint);
        // Restoring to the count that saveLayer returned composites the masked layer back onto the
        // canvas.
        canvas.restoreToCount(count);
    }

    // Called by MaskableLayoutListener.
    static void applyMask(MaskableFrameLayout layout, Bitmap bitmap) {
        layout.applyMask(bitmap);
    }

    static void logDebug(MaskableFrameLayout layout, String message) {
        Log.d(TAG, message);
    }
}
