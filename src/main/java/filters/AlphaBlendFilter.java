/*
 * Runs GPUImage's alpha-blend shader, with its mixturePercent taken from mix.
 */
package filters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/** Mixes the second image over the photo by mix (0..1) times its alpha. */
public class AlphaBlendFilter extends TwoInputFilter {

  public float mix = 0.5f;
  public int mixLocation;

  public AlphaBlendFilter() {
    super(GPUImageAlphaBlendFilter.ALPHA_BLEND_FRAGMENT_SHADER);
  }

  @Override
  public void onInit() {
    super.onInit();
    mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // mix is uploaded only here, so it must be set before the filter is initialized; the default
    // 0.5 blends at half strength.
    setFloat(mixLocation, mix);
  }
}
