package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {
    public static Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // The float radius is truncated toward zero, so 2.9 blurs with radius 2.
        return new dauroi.photoeditor.blur.BlurProcessor(bitmap).blur((int) radius);
    }

    public static Bitmap cropToRatio(Bitmap bitmap, float ratio) {
        int top;
        int newHeight;
        int left;
        int newWidth;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Ratio is width over height; the first try keeps the width and computes the height
            // the ratio asks for.
            newHeight = (int) (width / ratio);
            top = (newHeight - height) / 2;
            // A negative offset means the source is taller than the target shape, so the height is
            // kept and the canvas widened instead. Example: a 100x200 source at ratio 1 gives
            // newHeight 100 and top -50, so the result is 200x200 with the image drawn at left 50.
            // A 200x100 source at ratio 1 gives 200x200 with the image at top 50.
            if (top < 0) {
                newWidth = (int) (height * ratio);
                // max keeps the offset from going below zero after integer truncation.
                left = Math.max((newWidth - width) / 2, 0);
                top = 0;
                newHeight = height;
            } else {
                newWidth = width;
                left = 0;
            }
            Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // The canvas is cleared to fully transparent, so the area around the drawn source
            // stays see-through.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(bitmap, left, top, new Paint());
            return result;
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }

   public static void displayImage(Context context, ImageView imageView, String path) {
    // Null paths and paths of one character or fewer are ignored, leaving the view as it was.
    if (path == null || path.length() <= 1) {
        return;
    }
    if (path.startsWith("http://") || path.startsWith("https://")) {
        // Remote images cache the fetched source data on disk (DATA strategy) and appear without a
        // fade.
        RequestManager requestManager = Glide.with(context);
        ((RequestBuilder) requestManager.load(path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                .transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition()).into(imageView);
    } else if (path.startsWith("drawable://")) {
        try {
            int resId = Integer.parseInt(path.substring(11));
            RequestManager requestManager = Glide.with(context);
            requestManager.load(resId).transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    } else if (path.startsWith("assets://")) {
        String assetPath = path.substring(9);
        RequestManager requestManager = Glide.with(context);
        // The signature is the current time, so each call gets a new cache key and the asset is
        // decoded again instead of being served from Glide's cache.
        Uri uri = Uri.parse("file:///android_asset/".concat(assetPath));
        ((RequestBuilder) requestManager.asBitmap().load(uri).transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition())
                .signature(new com.bumptech.glide.signature.ObjectKey(String.valueOf(System.currentTimeMillis())))).into(imageView);
    } else {
        // Any other path is treated as a local file.
        RequestManager requestManager = Glide.with(context);
        requestManager.asBitmap().load(new File(path)).transition(com.bumptech.glide.GenericTransitionOptions.withNoTransition()).into(imageView);
    }
}


    public static Bitmap loadBitmap(Context context, String path) {
        if (path.startsWith("drawable://")) {
            try {
                int resId = Integer.parseInt(path.substring(11));
                return BitmapFactory.decodeResource(context.getResources(), resId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if (path.startsWith("assets://")) {
            String assetPath = path.substring(9);
            // try-with-resources closes the asset stream after decoding, also when decoding fails.
            try (InputStream in = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return BitmapFactory.decodeFile(path);
        }
    }

    /**
     * The result has the size of bitmap. The mask is drawn at the origin without scaling, so mask
     * pixels beyond the result are dropped and any area the mask leaves uncovered ends up
     * transparent.
     */
    public static Bitmap applyMask(Bitmap bitmap, Bitmap mask, Matrix matrix) {
        Canvas canvas = new Canvas();
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // The matrix places and scales the source on the result; filtering and anti-aliasing
        // smooth scaled or rotated edges.
        canvas.drawBitmap(bitmap, matrix, paint);
        // DST_IN keeps the image already drawn only where the mask has alpha, scaled by that
        // alpha, so transparent parts of the mask cut the image away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return result;
    }
}
