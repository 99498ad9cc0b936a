package graphics;

import android.graphics.Bitmap;

/**
 * Blurs bitmaps for the tab cards' backgrounds.
 */
public final class BlurUtils {

    /**
     * Box-blurs the bitmap: each pixel becomes the mean of the pixels within radius of it, across
     * then down.
     *
     * @param canReuseInBitmap whether the given bitmap may be changed, else a copy is blurred
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] passed = new int[pixels.length];
        boxPass(pixels, passed, w, h, 1, w, radius);
        boxPass(passed, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each line of count pixels (step apart; lines stride apart) over the radius.
     */
    private static void boxPass(int[] in, int[] out, int count, int lines, int step, int stride, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * stride;
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(count - 1, i + radius); j++, n++) {
                    int p = in[start + j * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
