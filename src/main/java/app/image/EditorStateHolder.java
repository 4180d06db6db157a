/*
 * Process-wide holder for the editor's working data: touch entities, stickers, frames, the current
 * image Uri and a cache of bitmaps by string key. Callers reach the one shared instance through
 * getInstance and empty everything at once with clear.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.valsanor.splicingpicture.entity.FrameEntity;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;

import java.util.ArrayList;
import java.util.HashMap;

public final class EditorStateHolder {
    public ArrayList<MultiTouchEntity> touchEntities = new ArrayList<>();
    public Uri imageUri = null;

    public ArrayList<MultiTouchEntity> stickerEntities = new ArrayList<>();
    public ArrayList<FrameEntity> frameEntities = new ArrayList<>();
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    public static EditorStateHolder instance;

    public static EditorStateHolder getInstance() {
        // The instance is created lazily on the first call; there is no locking around this check.
        if (instance == null) {
            instance = new EditorStateHolder();
        }
        return instance;
    }

    public final void clear() {
        touchEntities.clear();
        imageUri = null;
        stickerEntities.clear();
        frameEntities.clear();
        bitmapCache.clear();
    }

    /**
     * Returns null for a key never stored or already wiped by clear; putBitmap with a repeated key
     * replaces the earlier bitmap.
     */
    public final Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public final void putBitmap(String key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }
}
