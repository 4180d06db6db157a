/*
 * Builds its fragment shader at construction from type, so each instance measures distance either
 * to a point or to a line and keeps that choice. Values live in Java fields, and the setters push
 * them to GL uniforms once initialized is set. Before that the setters only store values, and
 * onInitialized resends all of them. The second texture must hold the blurred copy, given through
 * setSourceBitmap.
 */
package filter;

import android.opengl.GLES20;

/**
 * Keeps the photo sharp near a shape and shows the blurred copy away from it. Type 0 (circle) and
 * 2 (touch): within radius of center; type 1 (line): within radius of the line a*x + b*y + c = 0.
 * The blur fades in over blurSize (lineBlurSize for a line). Positions are in output pixels with
 * y counted from the bottom (gl_FragCoord).
 */
public class SelectiveBlurFilter extends BlurFilter {

  public final int type;
  public float[] center = new float[2];
  public float[] line = new float[3];
  public float radius;
  public float blurSize;
  public float lineBlurSize;
  public int centerLocation, lineLocation, radiusLocation, blurSizeLocation;

  public SelectiveBlurFilter(int type) {
    // For a line, d is |a*x + b*y + c| / sqrt(a*a + b*b); line (0, 1, -500) is y = 500, so a pixel
    // at y = 520 is 20 away. smoothstep gives 0 (sharp) up to radius and 1 (blurred) from radius +
    // blurSize; radius 100, blurSize 50 and d 125 give 0.5, an even mix.
    super("varying highp vec2 textureCoordinate;\n"
        + "varying highp vec2 textureCoordinate2;\n"
        + "uniform sampler2D inputImageTexture;\n"
        + "uniform sampler2D inputImageTexture2;\n"
        + "uniform highp vec2 center;\n"
        + "uniform highp vec3 line;\n"
        + "uniform highp float radius;\n"
        + "uniform highp float blurSize;\n"
        + "void main() {\n"
        + "  lowp vec4 sharp = texture2D(inputImageTexture, textureCoordinate);\n"
        + "  lowp vec4 blurred = texture2D(inputImageTexture2, textureCoordinate2);\n"
        + "  highp float d = " + (type == 1
        ? "abs(dot(line, vec3(gl_FragCoord.xy, 1.0))) / length(line.xy)"
        : "distance(gl_FragCoord.xy, center)") + ";\n"
        + "  gl_FragColor = mix(sharp, blurred, smoothstep(radius, radius + blurSize, d));\n"
        + "}");
    this.type = type;
  }

  /**
   * Routes the array and the blur width by type. Type 1 treats centerOrLine as a, b, c and stores
   * the width in lineBlurSize; every other type treats it as x, y and uses blurSize.
   */
  public SelectiveBlurFilter(float[] centerOrLine, float radius, float blurSize, int type) {
    this(type);
    if (type == 1) {
      setLine(centerOrLine);
      setLineBlurSize(blurSize);
    } else {
      setCenter(centerOrLine);
      setBlurSize(blurSize);
    }
    setRadius(radius);
  }

  @Override
  public void onInit() {
    super.onInit();
    // A uniform the chosen shader does not use (line for a point, center for a line) can get
    // location -1, and GL ignores uploads to -1.
    centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
    lineLocation = GLES20.glGetUniformLocation(getProgram(), "line");
    radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
    blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "blurSize");
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    setCenter(center);
    setLine(line);
    setRadius(radius);
    // Both blur widths share one uniform, so only the width that matches type is sent.
    if (type == 1) {
      setLineBlurSize(lineBlurSize);
    } else {
      setBlurSize(blurSize);
    }
  }

  /**
   * Returns a copy, so editing the result does not move the filter's center.
   */
  public float[] getCenter() {
    return new float[]{center[0], center[1]};
  }

  /**
   * Copies the first two values, so later edits to the caller's array do not move the center; an
   * array shorter than two throws.
   */
  public void setCenter(float[] center) {
    this.center = new float[]{center[0], center[1]};
    if (initialized) {
      setFloatVec2(centerLocation, this.center);
    }
  }

  public void setLine(float[] line) {
    this.line = new float[]{line[0], line[1], line[2]};
    if (initialized) {
      setFloatVec3(lineLocation, this.line);
    }
  }

  public float getRadius() {
    return radius;
  }

  public void setRadius(float radius) {
    this.radius = radius;
    if (initialized) {
      setFloat(radiusLocation, radius);
    }
  }

  public float getBlurSize() {
    return blurSize;
  }

  public void setBlurSize(float blurSize) {
    this.blurSize = blurSize;
    if (initialized) {
      setFloat(blurSizeLocation, blurSize);
    }
  }

  /**
   * Writes the same blurSize uniform as setBlurSize but keeps its own field, which onInitialized
   * resends only for type 1.
   */
  public void setLineBlurSize(float lineBlurSize) {
    this.lineBlurSize = lineBlurSize;
    if (initialized) {
      setFloat(blurSizeLocation, lineBlurSize);
    }
  }
}
