/*
 * Packs four rows into one 16-value matrix and, when initialized, sends it together with intensity
 * 1, so the matrix fully decides the output colour.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Multiplies each colour by a 4 x 4 matrix given as four rows. */
public class ColorMatrixFilter extends ImageFilter {

  public final float[] matrix = new float[16];

  public ColorMatrixFilter(float[] row1, float[] row2, float[] row3, float[] row4) {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageColorMatrixFilter.COLOR_MATRIX_FRAGMENT_SHADER);
    float[][] rows = {row1, row2, row3, row4};
    for (int i = 0; i < 4; i++) {
      // Row i fills matrix[4i..4i+3], and each row needs at least four values. The matrix is
      // uploaded column-major and applied as colour times matrix, so row i holds the weights for
      // output channel i: a first row of 0, 1, 0, 0 copies green into red.
      System.arraycopy(rows[i], 0, matrix, i * 4, 4);
    }
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    setFloat(GLES20.glGetUniformLocation(getProgram(), "intensity"), 1f);
    setUniformMatrix4f(GLES20.glGetUniformLocation(getProgram(), "colorMatrix"), matrix);
  }
}
