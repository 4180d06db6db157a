package com.valsanor.splicingpicture.customView;

import android.graphics.Bitmap;

import app.image.OffscreenEglContext;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/** Renders a photo through a filter off screen, at the photo's size, and returns the result. */
public final class ImageProcessor {

  public static Bitmap process(Bitmap source, ImageFilter filter) {
    GPUImageRenderer renderer = new GPUImageRenderer(filter);
    // Drawn upside down, so the rows read back from GL (bottom first) come out upright.
    renderer.setRotation(Rotation.NORMAL, false, true);
    OffscreenEglContext context = new OffscreenEglContext(source.getWidth(), source.getHeight());
    context.setRenderer(renderer);
    renderer.setImageBitmap(source, false);
    Bitmap result = context.getBitmap();
    filter.destroy();
    renderer.deleteImage();
    context.destroy();
    return result;
  }
}
