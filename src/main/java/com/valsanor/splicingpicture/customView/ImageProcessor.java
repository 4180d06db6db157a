/*
 * Renders a bitmap through an ImageFilter in a temporary off-screen EGL context of the bitmap's
 * size and reads the pixels back.
 */
package com.valsanor.splicingpicture.customView;

import android.graphics.Bitmap;

import app.image.OffscreenEglContext;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

/** Renders a photo through a filter off screen, at the photo's size, and returns the result. */
public final class ImageProcessor {

  public static Bitmap process(Bitmap source, ImageFilter filter) {
    // Drawn upright as the preview draws it (y from the bottom, second images alike); the context
    // turns the rows it reads back.
    GPUImageRenderer renderer = new GPUImageRenderer(filter);
    OffscreenEglContext context = new OffscreenEglContext(source.getWidth(), source.getHeight());
    // A filter the preview set up holds ids of the preview's context: reset, so the renderer sets it
    // up again in this one.
    filter.destroy();
    context.setRenderer(renderer);
    renderer.setImageBitmap(source, false);
    Bitmap result = context.getBitmap();
    // Destroyed again so the filter holds no ids of this context, which is destroyed last; the
    // image is deleted first, while the context still exists.
    filter.destroy();
    renderer.deleteImage();
    context.destroy();
    return result;
  }
}
