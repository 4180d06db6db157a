/*
 * Base of the wrapper chain; it holds the wrapped view in a public, reassignable field that all
 * subclasses use.
 */
package app.image;

import android.view.View;

public abstract class ViewWrapper {
    public View view;

    public ViewWrapper(View targetView) {
        view = targetView;
    }
}
