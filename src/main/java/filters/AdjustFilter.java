/*
 * Picks a GPUImage shader and its uniform name by mode from two arrays in the same order, so mode
 * must be 0, 1 or 2 or the constructor throws. The value held in degrees is sent once, in
 * onInitialized.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** One adjustment by mode: 0 hue (degrees), 1 opacity, 2 saturation; value in degrees. */
public class AdjustFilter extends ImageFilter {

  private static final String[] SHADERS = {GPUImageHueFilter.HUE_FRAGMENT_SHADER,
      GPUImageOpacityFilter.OPACITY_FRAGMENT_SHADER, GPUImageSaturationFilter.SATURATION_FRAGMENT_SHADER};
  private static final String[] UNIFORMS = {"hueAdjustment", "opacity", "saturation"};

  public final int mode;
  public float degrees;
  public int valueLocation;

  public AdjustFilter(int mode) {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, SHADERS[mode]);
    this.mode = mode;
    // Neutral start values: hue 0, and opacity and saturation 1.
    degrees = mode == 0 ? 0f : 1f;
  }

  @Override
  public void onInit() {
    super.onInit();
    valueLocation = GLES20.glGetUniformLocation(getProgram(), UNIFORMS[mode]);
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // Hue is reduced mod 360 and turned into radians, so 450 becomes 90 and is sent as about
    // 1.571; the other modes send the value unchanged.
    setFloat(valueLocation, mode == 0 ? degrees % 360 * (float) Math.PI / 180 : degrees);
  }
}
