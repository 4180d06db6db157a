/*
 * Wraps GPUImage's haze shader, whose two uniforms keep their values in fields and get them in
 * onInitialized.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;

/** Adds or removes haze: distance (strength) and slope (change from top to bottom). */
public class HazeFilter extends ImageFilter {

  public float distance = 0.2f;
  public float slope = 0f;
  // Distinct until onInit, so a value set by location before then lands in its field.
  public int distanceLocation = -2;
  public int slopeLocation = -3;

  public HazeFilter() {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageHazeFilter.HAZE_FRAGMENT_SHADER);
  }

  @Override
  public void onInit() {
    super.onInit();
    distanceLocation = GLES20.glGetUniformLocation(getProgram(), "distance");
    slopeLocation = GLES20.glGetUniformLocation(getProgram(), "slope");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    setFloat(distanceLocation, distance);
    setFloat(slopeLocation, slope);
  }

  /**
   * GL uploads happen only after initialization and are dropped before then. A value sent for
   * slopeLocation is still stored in slope, so onInitialized applies it.
   */
  @Override
  public void setFloat(int location, float value) {
    if (location == slopeLocation) {
      slope = value;
    }
    if (initialized) {
      super.setFloat(location, value);
    }
  }
}
