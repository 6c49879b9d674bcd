// Stand-in for GPUImage's Exclusion blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        return base + overlay - 2f * base * overlay;
    }
}
