// Stand-in for the photo-editor library's BlurProcessor (not served by any registry): a CPU blur
// (three box-blur passes per axis) that returns a blurred copy of the same size.
package dauroi.photoeditor.blur;

import android.graphics.Bitmap;

public class BlurProcessor {

  private final Bitmap source;

  public BlurProcessor(Bitmap source) {
    this.source = source;
  }

  public Bitmap blur(int radius) {
    int w = source.getWidth();
    int h = source.getHeight();
    int[] pixels = new int[w * h];
    source.getPixels(pixels, 0, w, 0, 0, w, h);
    if (radius > 0) {
      int[] tmp = new int[w * h];
      for (int pass = 0; pass < 3; pass++) {
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
      }
    }
    Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    out.setPixels(pixels, 0, w, 0, 0, w, h);
    return out;
  }

  // Running-sum box blur along rows (horizontal) or columns, edges clamped.
  private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
    int lines = horizontal ? h : w;
    int len = horizontal ? w : h;
    int div = 2 * r + 1;
    for (int line = 0; line < lines; line++) {
      long a = 0, red = 0, g = 0, b = 0;
      for (int i = -r; i <= r; i++) {
        int c = in[index(line, clamp(i, len), w, horizontal)];
        a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
      }
      for (int i = 0; i < len; i++) {
        out[index(line, i, w, horizontal)] = (int) (a / div) << 24 | (int) (red / div) << 16
            | (int) (g / div) << 8 | (int) (b / div);
        int add = in[index(line, clamp(i + r + 1, len), w, horizontal)];
        int sub = in[index(line, clamp(i - r, len), w, horizontal)];
        a += (add >>> 24) - (sub >>> 24);
        red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
        g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
        b += (add & 0xff) - (sub & 0xff);
      }
    }
  }

  private static int clamp(int i, int len) {
    return i < 0 ? 0 : (i >= len ? len - 1 : i);
  }

  private static int index(int line, int i, int w, boolean horizontal) {
    return horizontal ? line * w + i : i * w + line;
  }
}
