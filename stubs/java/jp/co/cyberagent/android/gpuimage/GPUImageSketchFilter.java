// Stand-in for GPUImage's sketch filter, computed on the CPU: the grey edges (Sobel) as dark lines on white.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    void apply(int[] pixels, int width, int height) {
        float[] grey = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i] = (0.2125f * ((p >> 16) & 0xff) + 0.7154f * ((p >> 8) & 0xff)
                    + 0.0721f * (p & 0xff)) / 255f;
        }
        for (int y = 0; y < height; y++) {
            // Neighbours are always one pixel away here, while the library's filter lets the
            // sampling step be set.
            int up = Math.max(y - 1, 0) * width;
            int row = y * width;
            int down = Math.min(y + 1, height - 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0);
                int right = Math.min(x + 1, width - 1);
                float h = -grey[up + left] - 2f * grey[row + left] - grey[down + left]
                        + grey[up + right] + 2f * grey[row + right] + grey[down + right];
                float v = -grey[up + left] - 2f * grey[up + x] - grey[up + right]
                        + grey[down + left] + 2f * grey[down + x] + grey[down + right];
                int value = clamp(1f - (float) Math.sqrt(h * h + v * v));
                pixels[row + x] = 0xff000000 | (value << 16) | (value << 8) | value;
            }
        }
    }
}
