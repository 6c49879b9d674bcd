// Stand-in for GPUImage's Overlay blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        return base < 0.5f
                ? 2f * base * overlay
                : 1f - 2f * (1f - base) * (1f - overlay);
    }
}
