/*
 * Adds nothing to ViewWrapper; it only makes the abstract base instantiable for ViewHelper to
 * extend.
 */
package app.image;

import android.view.View;

public class ViewWrapperBase extends ViewWrapper {
    public ViewWrapperBase(View targetView) {
        super(targetView);
    }

}
