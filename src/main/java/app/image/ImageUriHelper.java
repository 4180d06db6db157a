/*
 * Resolves an image Uri to a readable file path.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.utils.PictureFileUtils;

/** Turns an image Uri into a file path. */
public final class ImageUriHelper {

  public static String getPath(Context context, Uri uri) {
    // A file: Uri already carries the path; any other scheme, such as content:, goes through the
    // picker library's resolver.
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    return PictureFileUtils.getPath(context, uri);
  }
}
