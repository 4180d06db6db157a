/*
 * Wraps GPUImage's posterize shader with a level count that is fixed at construction and sent
 * once, when initialized.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

/** Reduces each colour channel to colorLevels steps. */
public class PosterizeFilter extends ImageFilter {

  public final int colorLevels;
  public int colorLevelsLocation;

  public PosterizeFilter(int colorLevels) {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImagePosterizeFilter.POSTERIZE_FRAGMENT_SHADER);
    this.colorLevels = colorLevels;
  }

  @Override
  public void onInit() {
    super.onInit();
    colorLevelsLocation = GLES20.glGetUniformLocation(getProgram(), "colorLevels");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // The shader rounds colour * levels to a whole step: with 4 levels, 0.3 becomes floor(1.2 +
    // 0.5) / 4 = 0.25. The count is sent as a float because the uniform is a float.
    setFloat(colorLevelsLocation, colorLevels);
  }
}
