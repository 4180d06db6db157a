/*
 * Chains GPUImage's sketch filter with a ToneFilter built with 0. The private constructor puts
 * that same ToneFilter in toneFilter, so changes made through the field affect the chain as drawn.
 */
package filters;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** Pencil sketch (GPUImage's edge sketch) tinted by toneFilter. */
public class SketchFilter extends CompositeFilter {

  public final ToneFilter toneFilter;

  public SketchFilter() {
    this(new ToneFilter(0));
  }

  private SketchFilter(ToneFilter toneFilter) {
    super(Arrays.<GPUImageFilter>asList(new GPUImageSketchFilter(), toneFilter));
    this.toneFilter = toneFilter;
  }
}
