/*
 * Chains a blur pass and an adjust pass in a CompositeFilter, blur first, and keeps both instances
 * in fields so callers can tune them after construction. Each pass stores its values in Java
 * fields and sends them when initialized: Adjust uploads its values directly, while Blur queues a
 * BlurUpdateTask that sends blurSize on the next draw. The blur's texel size is recomputed
 * whenever the output size changes.
 */
package filters;

import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** A soft blur (blurFilter) followed by contrast, brightness and an optional vignette (adjustFilter). */
public class StyleFilter extends CompositeFilter {

  public final Adjust adjustFilter;
  public final Blur blurFilter;

  public StyleFilter() {
    this(new Blur(), new Adjust());
  }

  /**
   * Private, so the same instances go both into the chain and into the fields.
   */
  private StyleFilter(Blur blur, Adjust adjust) {
    super(Arrays.<GPUImageFilter>asList(blur, adjust));
    this.blurFilter = blur;
    this.adjustFilter = adjust;
  }

  /** Contrast, brightness and, when enabled, a vignette from vignetteStart to vignetteEnd. */
  public static class Adjust extends ImageFilter {
    public float contrast = 1f;
    public float brightness = 0f;
    /**
     * The distances are measured in texture coordinates from the centre. A corner is about 0.707
     * away, so with these defaults it keeps only about 0.03 of its colour rather than going fully
     * black.
     */
    public float vignetteStart = 0.3f;
    public float vignetteEnd = 0.75f;
    public boolean vignetteEnabled = false;
    public int contrastLocation, brightnessLocation, vignetteStartLocation, vignetteEndLocation;
    public int vignetteEnabledLocation;

    /**
     * Contrast scales each channel around mid grey, then brightness is added and the result is
     * clamped: 0.7 with contrast 2 becomes 0.9. The vignette then darkens each pixel by its
     * distance from the texture centre.
     */
    public Adjust() {
      super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
          + "uniform sampler2D inputImageTexture;\n"
          + "uniform lowp float contrast;\n"
          + "uniform lowp float brightness;\n"
          + "uniform highp float vignetteStart;\n"
          + "uniform highp float vignetteEnd;\n"
          + "uniform lowp float vignetteEnabled;\n"
          + "void main() {\n"
          + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
          + "  lowp vec3 rgb = clamp((c.rgb - vec3(0.5)) * contrast + vec3(0.5) + vec3(brightness), 0.0, 1.0);\n"
          + "  highp float d = distance(textureCoordinate, vec2(0.5));\n"
          + "  lowp float v = 1.0 - vignetteEnabled * smoothstep(vignetteStart, vignetteEnd, d);\n"
          + "  gl_FragColor = vec4(rgb * v, c.a);\n"
          + "}");
    }

    @Override
    public void onInit() {
      super.onInit();
      contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
      brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
      vignetteStartLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
      vignetteEndLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
      vignetteEnabledLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnabled");
    }

    @Override
    public void onInitialized() {
      super.onInitialized();
      setFloat(contrastLocation, contrast);
      setFloat(brightnessLocation, brightness);
      setFloat(vignetteStartLocation, vignetteStart);
      setFloat(vignetteEndLocation, vignetteEnd);
      // The shader multiplies by this float, so 0 turns the vignette off without changing the
      // program.
      setFloat(vignetteEnabledLocation, vignetteEnabled ? 1f : 0f);
    }
  }

  /** A nine-tap blur whose taps are blurSize pixels apart. */
  public static class Blur extends ImageFilter {
    /**
     * At 0, all nine taps land on the same pixel, which leaves the image unchanged.
     */
    public float blurSize = 0f;
    public int blurSizeLocation;
    public int texelSizeLocation;

    public Blur() {
      super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
          + "uniform sampler2D inputImageTexture;\n"
          + "uniform highp float blurSize;\n"
          + "uniform highp vec2 texelSize;\n"
          + "void main() {\n"
          + "  highp vec2 d = texelSize * blurSize;\n"
          + "  lowp vec4 sum = vec4(0.0);\n"
          + "  for (int x = -1; x <= 1; x++) {\n"
          + "    for (int y = -1; y <= 1; y++) {\n"
          + "      sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * d);\n"
          + "    }\n"
          + "  }\n"
          + "  gl_FragColor = sum / 9.0;\n"
          + "}");
    }

    @Override
    public void onInit() {
      super.onInit();
      blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "blurSize");
      texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
    }

    @Override
    public void onInitialized() {
      super.onInitialized();
      // Queued rather than set at once, so blurSize reaches the shader on the next draw; a later
      // change to blurSize takes effect only when a BlurUpdateTask runs again.
      runOnDraw(new BlurUpdateTask(this));
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
      super.onOutputSizeChanged(width, height);
      // Width 1080 gives 1/1080 per texel, so blurSize 3 puts the taps three pixels apart, a
      // footprint of 7 by 7 pixels.
      setFloatVec2(texelSizeLocation, new float[]{1f / width, 1f / height});
    }
  }
}
