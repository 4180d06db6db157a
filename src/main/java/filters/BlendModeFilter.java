/*
 * Splices one blend formula, chosen by mode, into a shared shader. The result is then mixed in by
 * the second image's alpha, and the photo's alpha is kept. A mode outside 0..4 throws while the
 * shader string is built.
 */
package filters;

/** Blends the second image over the photo: 0 darken, 1 lighten, 2 multiply, 3 screen, 4 overlay. */
public class BlendModeFilter extends TwoInputFilter {

  /**
   * In overlay, step chooses the doubled multiply below base 0.5 and the screen form from 0.5 up:
   * base 0.25 with over 0.5 gives 0.25, and base 0.75 with over 0.5 gives 0.75.
   */
  private static final String[] BLEND = {
      "min(base, over)",
      "max(base, over)",
      "base * over",
      "1.0 - (1.0 - base) * (1.0 - over)",
      "mix(2.0 * base * over, 1.0 - 2.0 * (1.0 - base) * (1.0 - over), step(0.5, base))",
  };

  public final int mode;

  public BlendModeFilter(int mode) {
    super("varying highp vec2 textureCoordinate;\n"
        + "varying highp vec2 textureCoordinate2;\n"
        + "uniform sampler2D inputImageTexture;\n"
        + "uniform sampler2D inputImageTexture2;\n"
        + "void main() {\n"
        + "  lowp vec4 b = texture2D(inputImageTexture, textureCoordinate);\n"
        + "  lowp vec4 o = texture2D(inputImageTexture2, textureCoordinate2);\n"
        + "  lowp vec3 base = b.rgb;\n"
        + "  lowp vec3 over = o.rgb;\n"
        + "  gl_FragColor = vec4(mix(base, " + BLEND[mode] + ", o.a), b.a);\n"
        + "}");
    this.mode = mode;
  }
}
