/*
 * Wraps a GPUImageFilterGroup so a chain can stand where one ImageFilter is expected. Init, size
 * changes, drawing and destroy are all forwarded to the group, which feeds each filter's output
 * into the next. The composite's own shader is never used to draw.
 */
package filters;

import com.valsanor.splicingpicture.customView.ImageFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/** Runs its filters one after the other (through a GPUImage filter group). */
public class CompositeFilter extends ImageFilter {

  public final List<GPUImageFilter> filters;
  public final GPUImageFilterGroup group;

  public CompositeFilter(List<? extends GPUImageFilter> filters) {
    // Copied, so later changes to the caller's list do not alter the chain.
    this.filters = new ArrayList<GPUImageFilter>(filters);
    group = new GPUImageFilterGroup(this.filters);
  }

  @Override
  public void onInit() {
    super.onInit();
    group.ifNeedInit();
  }

  @Override
  public void onOutputSizeChanged(int width, int height) {
    super.onOutputSizeChanged(width, height);
    group.onOutputSizeChanged(width, height);
  }

  @Override
  public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
    // Tasks queued on the composite still run before the group draws.
    runPendingOnDrawTasks();
    group.onDraw(textureId, cubeBuffer, textureBuffer);
  }

  @Override
  public void onDestroy() {
    group.destroy();
    super.onDestroy();
  }
}
