package glide.config;

import android.content.Context;

public abstract class LibraryGlideModule extends GlideModuleBase implements OptionsApplier
{
    /**
     * Empty and final, so subclasses cannot apply builder options here.
     */
    @Override
    public final void applyOptions(final Context context, final com.bumptech.glide.c_2 builder) {
    }
}
