/*
 * Wraps a GPUImage filter so the editor can tell whether its GL program exists and can call
 * uniform setters and runOnDraw from outside the library's package. initialized becomes true in
 * onInitialized and false again in onDestroy.
 */
package com.valsanor.splicingpicture.customView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The editor's GL filter (also called BaseFilter): a GPUImage filter, pass-through unless a
 * subclass gives its own shaders. Keeps a public initialized flag and opens the uniform setters to
 * the filter builders.
 */
public class ImageFilter extends GPUImageFilter {

  public boolean initialized = false;

  public ImageFilter() {
    super();
  }

  public ImageFilter(String vertexShader, String fragmentShader) {
    super(vertexShader, fragmentShader);
  }

  /** Compiles the program on the GL thread, before the next draw. */
  public void initialize() {
    // Queued rather than run here, because GL calls must run on the thread that owns the context.
    runOnDraw(new Runnable() {
      @Override
      public void run() {
        ifNeedInit();
      }
    });
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    initialized = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    initialized = false;
  }

  /**
   * These public overrides widen the library's protected setters so filter builders can call them.
   */
  @Override
  public void setFloat(int location, float value) {
    super.setFloat(location, value);
  }

  @Override
  public void setFloatVec3(int location, float[] value) {
    super.setFloatVec3(location, value);
  }

  @Override
  public void runOnDraw(Runnable runnable) {
    super.runOnDraw(runnable);
  }
}
