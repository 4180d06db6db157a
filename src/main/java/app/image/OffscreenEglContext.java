/*
 * Renders a GLSurfaceView.Renderer into an off-screen EGL pbuffer and reads the result back as a
 * Bitmap. The constructor creates an OpenGL ES 2 context and a width-by-height pbuffer, makes them
 * current on the calling thread and records that thread's name. setRenderer, getBitmap and
 * convertToBitmap rely on that context being current. setRenderer skips its callbacks, and
 * getBitmap returns null, on a thread with any other name. destroy draws two more frames and then
 * releases the surface, the context and the display.
 */
package app.image;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import java.nio.IntBuffer;

public final class OffscreenEglContext {
    public EGLConfig[] eglConfigs;
    public Bitmap bitmap;
    public EGLSurface eglSurface;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public int height;
    public GLSurfaceView.Renderer renderer;
    public EGLContext eglContext;
    public EGLConfig eglConfig;
    public int width;
    public String threadName;
    public GL10 gl;

    public OffscreenEglContext(int width, int height) {
        int[] version = new int[2];
        // EGL attribute lists are key-value pairs ending in EGL_NONE; the pbuffer is exactly the
        // size of the bitmap read back later.
        int[] pbufferAttrs = {EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE};
        // Requests 8-bit red, green, blue and alpha with no depth or stencil buffer, on configs
        // that can render OpenGL ES 2.
        int[] configSpec = {
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                EGL10.EGL_NONE
        };
        // EGL_CONTEXT_CLIENT_VERSION = 2
        int[] contextAttrs = {0x3098, 2, EGL10.EGL_NONE};

        this.width = width;
        this.height = height;

        this.egl = (EGL10) EGLContext.getEGL();
        this.eglDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.egl.eglInitialize(this.eglDisplay, version);

        int[] configCount = new int[1];
        // The first call passes no array and only learns how many configs match; the second call
        // fills an array of that size. At least one config must match, or eglConfigs[0] throws.
        this.egl.eglChooseConfig(this.eglDisplay, configSpec, null, 0, configCount);

        int count = configCount[0];
        this.eglConfigs = new EGLConfig[count];
        this.egl.eglChooseConfig(this.eglDisplay, configSpec, this.eglConfigs, count, configCount);
        this.eglConfig = this.eglConfigs[0];

        this.eglContext = this.egl.eglCreateContext(this.eglDisplay, this.eglConfig, EGL10.EGL_NO_CONTEXT, contextAttrs);

        this.eglSurface = this.egl.eglCreatePbufferSurface(this.eglDisplay, this.eglConfig, pbufferAttrs);
        // EGL contexts are current per thread, so the GL calls in the other methods work only on
        // this thread.
        this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext);

        this.gl = (GL10) this.eglContext.getGL();

        // Threads are told apart by name, so any other thread with the same name also passes the
        // later checks.
        this.threadName = Thread.currentThread().getName();
    }

    /** The renderer draws into the pbuffer; it is told the surface size at once. */
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // On other threads the renderer is stored but gets no surface callbacks, because the
        // context is not current there.
        if (!Thread.currentThread().getName().equals(threadName)) {
            return;
        }
        renderer.onSurfaceCreated(gl, eglConfig);
        renderer.onSurfaceChanged(gl, width, height);
    }

    /** Draws one frame and reads it back; null off the constructing thread or without a renderer. */
    public Bitmap getBitmap() {
        if (renderer == null || !Thread.currentThread().getName().equals(threadName)) {
            return null;
        }
        // The first frame runs the renderer's queued set-up (image, filter); the second draws.
        renderer.onDrawFrame(gl);
        renderer.onDrawFrame(gl);
        convertToBitmap();
        return bitmap;
    }

    public void convertToBitmap() {
        // Each int holds the four RGBA bytes of one pixel, so the buffer has width*height ints.
        IntBuffer pixels = IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // GL gives the bottom row first; the bitmap's rows run from the top, so swap them in place.
        int[] rows = pixels.array();
        int[] row = new int[width];
        // Example with height 3: rows 0 and 2 swap, then top and bottom meet at row 1 and the loop
        // stops, leaving the middle row in place.
        for (int top = 0, bottom = (height - 1) * width; top < bottom; top += width, bottom -= width) {
            System.arraycopy(rows, top, row, 0, width);
            System.arraycopy(rows, bottom, rows, top, width);
            System.arraycopy(row, 0, rows, bottom, width);
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The swapped array backs pixels, so this copy sees the flipped rows. The bytes are copied
        // without conversion, keeping GL's RGBA byte order, and each call replaces the bitmap
        // field with a new Bitmap.
        bitmap.copyPixelsFromBuffer(pixels);
    }

    public void destroy() {
        // A renderer must be set. Two last frames are drawn, then the context is unbound, and the
        // surface, context and display are released in that order; nothing here may be used
        // afterwards.
        renderer.onDrawFrame(gl);
        renderer.onDrawFrame(gl);
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(eglDisplay, eglSurface);
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglTerminate(eglDisplay);
    }
}
