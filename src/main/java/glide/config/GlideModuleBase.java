package glide.config;

import android.content.Context;

import com.bumptech.glide.Registry;

/**
 * Base module whose final registerComponents has an empty body, so subclasses cannot add registry
 * components through it.
 */
public abstract class GlideModuleBase implements GlideModule
{
    @Override
    public final void registerComponents(final Context context, final com.bumptech.glide.Glide glide, final Registry registry) {
    }
}
