package app.image;

/**
 * The app's shared media helpers: paths of picked media, the template list, fonts, and the
 * filter panel's images.
 */
public final class FontUtils {
    private FontUtils() {}

    // ---- picked media paths

    // ---- templates

    // ---- fonts

    // ---- filter panel images
}
