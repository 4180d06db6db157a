/*
 * Wraps GPUImage's tone-curve filter as the only member of a CompositeFilter and keeps a handle on
 * it, so a curve stream can be loaded into it after construction.
 */
package filters;

import java.io.InputStream;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/** Colour curves read from a Photoshop .acv file (GPUImage's tone-curve filter). */
public class ToneCurveFilter extends CompositeFilter {

  public final GPUImageToneCurveFilter curveFilter;

  public ToneCurveFilter() {
    this(new GPUImageToneCurveFilter());
  }

  /**
   * The private constructor lets one filter instance go both into the composite's single-element
   * list and into curveFilter.
   */
  private ToneCurveFilter(GPUImageToneCurveFilter curveFilter) {
    super(Collections.singletonList(curveFilter));
    this.curveFilter = curveFilter;
  }

  public void loadCurve(InputStream input) {
    curveFilter.setFromCurveFileInputStream(input);
  }
}
