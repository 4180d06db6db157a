/*
 * Runs GPUImage's grayscale shader with no parameters, replacing each pixel by its weighted
 * brightness.
 */
package filters;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** Luminance only. */
public class GrayscaleFilter extends ImageFilter {

  public GrayscaleFilter() {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageGrayscaleFilter.GRAYSCALE_FRAGMENT_SHADER);
  }
}
