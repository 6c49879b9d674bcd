// Stand-in for GPUImage's Lighten blend filter, computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

public class ba extends Oa {

    @Override
    float blend(float base, float overlay) {
        return Math.max(base, overlay);
    }
}
