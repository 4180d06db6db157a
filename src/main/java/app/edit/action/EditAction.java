/*
 * Adds nothing to EditorContext: its two constructors forward the activity and the optional
 * pending key, so subclasses inherit the whole action lifecycle.
 */
package app.edit.action;

import com.valsanor.splicingpicture.activity.ImageEditActivity;

/** An action on the one base, EditorContext. */
public abstract class EditAction extends EditorContext {

  public EditAction(ImageEditActivity activity) {
    super(activity);
  }

  public EditAction(ImageEditActivity activity, String key) {
    super(activity, key);
  }
}
