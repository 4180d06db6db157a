/*
 * Extends a single-image filter with a second texture, bound to texture unit 3 and sampled through
 * its own coordinate attribute. setBitmap records the image and queues its upload with runOnDraw,
 * so the upload runs on the GL side before the next draw. onInitialized queues it again for a
 * bitmap that was set before the program existed. Each draw binds the texture and feeds the fixed
 * coordinate buffer. onDestroy deletes the texture and resets the id, so a later setBitmap can
 * upload again.
 */
package filters;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.valsanor.splicingpicture.customView.ImageFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A filter with a second image (inputImageTexture2, sampled at textureCoordinate2), set with
 * setBitmap; useBitmap marks that the spec gave one.
 */
public class TwoInputFilter extends ImageFilter {

  public static final String VERTEX_SHADER = "attribute vec4 position;\n"
      + "attribute vec4 inputTextureCoordinate;\n"
      + "attribute vec4 inputTextureCoordinate2;\n"
      + "varying vec2 textureCoordinate;\n"
      + "varying vec2 textureCoordinate2;\n"
      + "void main() {\n"
      + "  gl_Position = position;\n"
      + "  textureCoordinate = inputTextureCoordinate.xy;\n"
      + "  textureCoordinate2 = inputTextureCoordinate2.xy;\n"
      + "}";

  /**
   * Four texture-coordinate pairs, two floats per vertex, to match the 2-component attribute
   * pointer set in onDrawArraysPre.
   */
  private static final float[] TEXTURE_2 = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

  public boolean useBitmap = false;
  public Bitmap bitmap;
  public int texture2Id = OpenGlUtils.NO_TEXTURE;
  public int texture2CoordinateLocation;
  public int texture2Location;
  public FloatBuffer texture2Buffer;

  public TwoInputFilter(String fragmentShader) {
    super(VERTEX_SHADER, fragmentShader);
    // A direct buffer in native byte order (4 bytes per float) is what glVertexAttribPointer needs
    // for a client-side array. Rewinding to 0 makes reads start at the first pair.
    texture2Buffer = ByteBuffer.allocateDirect(TEXTURE_2.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    texture2Buffer.put(TEXTURE_2).position(0);
  }

  @Override
  public void onInit() {
    super.onInit();
    texture2CoordinateLocation = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
    texture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
    GLES20.glEnableVertexAttribArray(texture2CoordinateLocation);
  }

  @Override
  public void onInitialized() {
    super.onInitialized();
    // Only a bitmap that is still live is queued again here.
    if (bitmap != null && !bitmap.isRecycled()) {
      setBitmap(bitmap);
    }
  }

  public void setBitmap(final Bitmap bitmap) {
    this.bitmap = bitmap;
    if (bitmap == null) {
      return;
    }
    runOnDraw(new Runnable() {
      @Override
      public void run() {
        // Uploads at most once: while texture2Id holds a texture, later setBitmap calls store the
        // new bitmap but leave the texture as it is. The recycled check runs again because the
        // bitmap can be recycled between queuing and the draw.
        if (texture2Id == OpenGlUtils.NO_TEXTURE && !bitmap.isRecycled()) {
          // Uploads with unit 3 active, the same unit that onDrawArraysPre binds this texture to.
          GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
          texture2Id = OpenGlUtils.loadTexture(bitmap, OpenGlUtils.NO_TEXTURE, false);
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    GLES20.glDeleteTextures(1, new int[]{texture2Id}, 0);
    // Back to NO_TEXTURE so the upload guard lets the next queued upload through.
    texture2Id = OpenGlUtils.NO_TEXTURE;
  }

  @Override
  protected void onDrawArraysPre() {
    GLES20.glEnableVertexAttribArray(texture2CoordinateLocation);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
    // The sampler uniform takes the unit index 3, matching GL_TEXTURE3 above.
    GLES20.glUniform1i(texture2Location, 3);
    // Rewinds on every draw because glVertexAttribPointer reads from the buffer's current
    // position.
    texture2Buffer.position(0);
    GLES20.glVertexAttribPointer(texture2CoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, texture2Buffer);
  }
}
