// Stand-in for GPUImage's Screen blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {

    @Override
    float blend(float base, float overlay) {
        return 1f - (1f - base) * (1f - overlay);
    }
}
