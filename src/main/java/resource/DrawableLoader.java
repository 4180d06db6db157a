/*
 * A static wrapper over ContextCompat.getDrawable. The private constructor prevents instances, and
 * an unknown id throws Resources.NotFoundException.
 */
package resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawables by id, through the support library on every API level. */
public final class DrawableLoader {
    private DrawableLoader() {}

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
