/*
 * Holds three int resource ids, set once in the constructor and exposed only through getters.
 */
package app.photo.collage.model;

/**
 * One frame template: the icon shown in the grid, the frame drawn over the photo and the mask
 * that cuts the photo.
 */
public class FrameItem {
    int iconResId;
    int frameResId;
    /**
     * Kept as an int like the other two ids and returned unchanged by getMask.
     */
    int mask;

    public FrameItem(int iconResId, int frameResId, int mask) {
        this.iconResId = iconResId;
        this.frameResId = frameResId;
        this.mask = mask;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getFrameResId() {
        return frameResId;
    }

    public int getMask() {
        return mask;
    }
}
