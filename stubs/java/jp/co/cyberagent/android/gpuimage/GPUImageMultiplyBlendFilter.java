// Stand-in for GPUImage's Multiply blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        return base * overlay;
    }
}
