package glide.config;

import android.content.Context;

/**
 * Combines the local base with Glide's module interface; the final applyOptions has an empty body
 * and leaves builder options unchanged.
 */
public abstract class LibraryGlideModule extends GlideModuleBase implements com.bumptech.glide.module.GlideModule
{
    @Override
    public final void applyOptions(final Context context, final com.bumptech.glide.GlideBuilder builder) {
    }
}
