/*
 * Wraps one GPUImageFilter and maps an integer intensity onto it, changing only
 * GPUImageVignetteFilter instances.
 */
package app.gpu.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Moves a filter by ResultFragment's seek bar value (0 to 75). Only a vignette moves; for any other
 * filter setIntensity does nothing.
 */
public class FilterAdapter {
    private final GPUImageFilter filter;

    public FilterAdapter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Example: intensity 50 gives a start of 0.5, and every call resets the end to 1.0. The float
     * division keeps the fraction, where intensity / 100 would truncate to 0.
     */
    public void setIntensity(int intensity) {
        if (filter instanceof GPUImageVignetteFilter) {
            // The fade starts at value / 100 of the distance from the centre and ends at 1.0, as
            // ResultFragment builds it, so the starting value 5 gives nearly the vignette it starts
            // with; a bigger value lightens the corners, and the centre never changes.
            ((GPUImageVignetteFilter) filter).setVignetteStart(intensity / 100f);
            ((GPUImageVignetteFilter) filter).setVignetteEnd(1.0f);
        }
    }
}
