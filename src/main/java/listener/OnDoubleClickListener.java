/*
 * A single-method callback; it receives both the view and the entity, so one listener can serve
 * several PhotoViews.
 */
package listener;

import com.valsanor.splicingpicture.multitouch.PhotoView;
import com.valsanor.splicingpicture.multitouch.controller.MultiTouchEntity;

/** Told when an entity on a PhotoView is tapped twice. */
public interface OnDoubleClickListener {
    void onEntityDoubleClick(PhotoView parent, MultiTouchEntity entity);
}
