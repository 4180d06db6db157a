/*
 * Feeds GPUImage's vignette shader the centre, colour and fade range given at construction. Each
 * uniform is looked up by name once the program is initialized, and the value is set right away.
 * All four values are final, so a different vignette needs a new filter.
 */
package filters;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Darkens towards the edges: centre (0..1), colour, start and end of the fade. */
public class VignetteFilter extends ImageFilter {

  public final PointF center;
  public final float[] color;
  public final float start;
  public final float end;

  public VignetteFilter(PointF center, float[] color, float start, float end) {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageVignetteFilter.VIGNETTING_FRAGMENT_SHADER);
    this.center = center;
    this.color = color;
    this.start = start;
    this.end = end;
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // Each location is fetched and used once, so none is kept in a field.
    setPoint(GLES20.glGetUniformLocation(getProgram(), "vignetteCenter"), center);
    setFloatVec3(GLES20.glGetUniformLocation(getProgram(), "vignetteColor"), color);
    setFloat(GLES20.glGetUniformLocation(getProgram(), "vignetteStart"), start);
    setFloat(GLES20.glGetUniformLocation(getProgram(), "vignetteEnd"), end);
  }
}
