/*
 * Gives BlurFilter a fixed two-texture shader in which the second image's colour replaces the
 * photo's in proportion to the second image's alpha, while the photo's alpha is kept. Example: an
 * overlay alpha of 0.25 gives 75 percent photo and 25 percent overlay.
 */
package filter;

/** Lays the second image (a frame) over the photo by its alpha. */
public class BlurBackgroundFilter extends BlurFilter {

  public final int mode;

  public BlurBackgroundFilter(int mode) {
    super("varying highp vec2 textureCoordinate;\n"
        + "varying highp vec2 textureCoordinate2;\n"
        + "uniform sampler2D inputImageTexture;\n"
        + "uniform sampler2D inputImageTexture2;\n"
        + "void main() {\n"
        + "  lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
        + "  lowp vec4 over = texture2D(inputImageTexture2, textureCoordinate2);\n"
        + "  gl_FragColor = vec4(mix(base.rgb, over.rgb, over.a), base.a);\n"
        + "}");
    this.mode = mode;
  }
}
