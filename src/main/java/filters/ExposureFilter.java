/*
 * Wraps GPUImage's exposure shader; the value is kept in exposure and sent again in onInitialized.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Exposure in stops (-10..10, 0 = unchanged). */
public class ExposureFilter extends ImageFilter {

  public float exposure = 0f;
  public int exposureLocation;

  public ExposureFilter() {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageExposureFilter.EXPOSURE_FRAGMENT_SHADER);
  }

  @Override
  public void onInit() {
    super.onInit();
    exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    setExposure(exposure);
  }

  /**
   * The shader multiplies the colour by 2 to the power exposure, so 1 doubles it and -1 halves it.
   * The field is updated even before initialization, so the next onInitialized sends it.
   */
  public void setExposure(float exposure) {
    this.exposure = exposure;
    setFloat(exposureLocation, exposure);
  }
}
