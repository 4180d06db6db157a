/*
 * Blurs a 40x10 image, black in columns 0 to 19 and white in 20 to 39, with blur(3). It checks
 * that the size holds, that the edge pixel at x=20 becomes a mixed grey, that pixels far from the
 * edge keep their colour, and that the source bitmap is unchanged.
 */
package dauroi.photoeditor.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurProcessorTest {

  @Test
  public void blursAcrossAnEdgeAndKeepsTheSize() {
    Bitmap source = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 40; x++) {
      for (int y = 0; y < 10; y++) {
        source.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
      }
    }
    Bitmap blurred = new BlurProcessor(source).blur(3);
    assertEquals(40, blurred.getWidth());
    assertEquals(10, blurred.getHeight());
    int edge = Color.red(blurred.getPixel(20, 5));
    assertTrue(edge > 60 && edge < 200);
    assertEquals(Color.BLACK, blurred.getPixel(2, 5));
    assertEquals(Color.WHITE, blurred.getPixel(37, 5));
    assertEquals(Color.WHITE, source.getPixel(20, 5));
  }
}
