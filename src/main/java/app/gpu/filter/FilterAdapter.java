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

    public void setIntensity(int intensity) {
        if (filter instanceof GPUImageVignetteFilter) {
            // 0 starts the fade past the corners (distance 0.71), 75 starts it at the centre, so a
            // bigger value darkens more of the corners; the centre itself never changes.
            float start = 0.75f - intensity / 100f;
            ((GPUImageVignetteFilter) filter).setVignetteStart(start);
            ((GPUImageVignetteFilter) filter).setVignetteEnd(start + 0.75f);
        }
    }
}
