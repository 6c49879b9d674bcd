/*
 * Wraps one drawable resource id, set in the constructor and read through getResId.
 */
package app.photo.collage.model;

/**
 * One drawable in a list of shapes, collages or textures.
 */
public class ThumbnailItem {
    int resId;

    public ThumbnailItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
