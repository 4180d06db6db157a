/*
 * Specializes EditorContext so that becoming the current action also fills the item list from the
 * current package.
 */
package app.edit.action;

import com.valsanor.splicingpicture.activity.ImageEditActivity;

/** An action with an item list (EditorContext holds the list members); it loads them when shown. */
public abstract class ListEditAction extends EditorContext {

  public ListEditAction(ImageEditActivity activity, String key) {
    super(activity, key);
  }

  @Override
  public void setupView() {
    super.setupView();
    // This runs after active is set, so the list is reloaded every time the action is set up.
    loadShades();
  }
}
