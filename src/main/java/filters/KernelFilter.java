/*
 * Sharpens with a cross-shaped kernel: the shader reads the pixel and four neighbours kernelSize
 * texels away, and the texel size comes from the output size. kernelSize goes up as an int on the
 * first draw after initialization.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.IntUniformSetter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** Sharpens by the difference to the four neighbours kernelSize pixels away. */
public class KernelFilter extends ImageFilter {

  /**
   * c * 2 - n / 4 is c plus its difference from the neighbour mean: c of 0.5 with a mean of 0.3
   * gives 0.7, then the result is clamped to 0..1.
   */
  public static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
      + "uniform sampler2D inputImageTexture;\n"
      + "uniform int kernelSize;\n"
      + "uniform highp vec2 texelSize;\n"
      + "void main() {\n"
      + "  highp vec2 d = texelSize * float(kernelSize);\n"
      + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
      + "  lowp vec3 n = texture2D(inputImageTexture, textureCoordinate + vec2(d.x, 0.0)).rgb\n"
      + "    + texture2D(inputImageTexture, textureCoordinate - vec2(d.x, 0.0)).rgb\n"
      + "    + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, d.y)).rgb\n"
      + "    + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, d.y)).rgb;\n"
      + "  gl_FragColor = vec4(clamp(c.rgb * 2.0 - n * 0.25, 0.0, 1.0), c.a);\n"
      + "}";

  public int kernelSize = 1;
  public int kernelSizeLocation;
  public int texelSizeLocation;

  public KernelFilter() {
    super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
  }

  @Override
  public void onInit() {
    super.onInit();
    kernelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "kernelSize");
    texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // Set through IntUniformSetter on the draw queue because kernelSize is an int uniform.
    runOnDraw(new IntUniformSetter(kernelSizeLocation, kernelSize));
  }

  @Override
  public void onOutputSizeChanged(int width, int height) {
    super.onOutputSizeChanged(width, height);
    // One texel in texture coordinates: width 1000 gives 0.001, so kernelSize 2 samples 0.002
    // away, which is two pixels.
    setFloatVec2(texelSizeLocation, new float[]{1f / width, 1f / height});
  }
}
