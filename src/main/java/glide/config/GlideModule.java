/*
 * Deprecated callback through which a module registers its components with the Glide registry.
 */
package glide.config;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface GlideModule
{
    void registerComponents(final Context context, final com.bumptech.glide.Glide glide, final Registry registry);
}
