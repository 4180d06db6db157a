/*
 * Carries one int uniform value that glUniform1i applies later, on the GL thread.
 */
package com.valsanor.splicingpicture.customView;

import android.opengl.GLES20;

/** Sets an int uniform (run on the GL thread through runOnDraw). */
public final class IntUniformSetter implements Runnable {

  public final int location;
  public final int value;

  public IntUniformSetter(int location, int value) {
    this.location = location;
    this.value = value;
  }

  @Override
  public void run() {
    GLES20.glUniform1i(location, value);
  }
}
