/*
 * Drives GPUImage's monochrome shader with a tint colour and an intensity. onInit looks up both
 * uniform locations once the program exists, and onInitialized then pushes the stored level and
 * color. Because the fields keep the latest values, any later onInitialized sends them again.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/** Tints the photo with one colour: mode 0 sepia, mode 1 a colour from the spec; level 0..1. */
public class ToneFilter extends ImageFilter {

  public final int mode;
  public float level = 1f;
  public float[] color;
  public int levelLocation;
  public int colorLocation;

  public ToneFilter(int mode) {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageMonochromeFilter.MONOCHROME_FRAGMENT_SHADER);
    this.mode = mode;
    // Mode 0 starts from a brownish sepia triple. Any other mode starts from mid grey until a
    // colour is written through setFloatVec3.
    color = mode == 0 ? new float[]{0.6f, 0.45f, 0.3f} : new float[]{0.5f, 0.5f, 0.5f};
  }

  @Override
  public void onInit() {
    super.onInit();
    levelLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    colorLocation = GLES20.glGetUniformLocation(getProgram(), "filterColor");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // Goes through setLevel so that the field and the uniform stay in step.
    setLevel(level);
    setFloatVec3(colorLocation, color);
  }

  public void setLevel(float level) {
    this.level = level;
    setFloat(levelLocation, level);
  }

  @Override
  public void setFloatVec3(int location, float[] value) {
    // Only writes to the colour uniform are mirrored into color, so that onInitialized re-sends
    // the latest tint. The array reference itself is kept. Other vec3 writes pass straight
    // through.
    if (location == colorLocation) {
      color = value;
    }
    super.setFloatVec3(location, value);
  }
}
