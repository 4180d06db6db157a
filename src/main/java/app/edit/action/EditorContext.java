/*
 * Base state and lifecycle of the editor's actions. The constructor calls init, inflates the mask
 * and calls createView before any subclass constructor body runs, so these hooks must not rely on
 * fields that the subclass sets in its constructor. The list part keeps items, the selected
 * position and a scroll row. loadShades fills the HListView through an ItemAdapter that reports to
 * this object, and selectItem moves the locked flag from the old row to the new one. State
 * survives recreation through Bundle keys: the active flag is stored under the action's name, and
 * the list indexes under keys the caller chooses.
 */
package app.edit.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.customView.HListView;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.entity.ItemInfo;

import java.util.List;

import callbacks.ItemActionListener;
import photo.picker.ItemAdapter;

/**
 * The one base of the image editor's actions (EditAction, ListEditAction and BitmapHoldingTask
 * extend it). An action owns a panel (rootView, from createView) and an optional mask over the
 * image (maskView, from getLayoutId); the activity calls setupView when it becomes current, apply
 * to commit it, and saveState/restoreState around recreation.
 */
public abstract class EditorContext implements ItemActionListener, TitleBackBar.RightClickListener1 {

  public ImageEditActivity activity;
  public LayoutInflater inflater;
  public View rootView;
  public View maskView;
  public View editView;
  public View backgroundView;
  /**
   * Set by setupView and carried across recreation by saveState and restoreState; nothing in this
   * class sets it back to false.
   */
  public boolean active = false;

  /**
   * Filled by loadShades from loadItems. While it is null, selectItem ignores taps and loadShades
   * stops early.
   */
  public List<ItemInfo> items;
  /**
   * Index of the item that carries the locked flag. loadShades resets it to 0 when it points past
   * the end of a reloaded list.
   */
  public int position = 0;
  /**
   * Together with packageFolder, chooses what loadItems reads; both are set by
   * restoreSelection(long, String) or restorePackage.
   */
  public long packageId = 0L;
  public String packageFolder;
  public String pendingKey;
  public ItemAdapter itemAdapter;
  public HListView listView;
  /**
   * The row the list scrolls to after loading. This class only saves, restores and applies it.
   */
  public int listPosition = 0;

  public EditorContext(ImageEditActivity activity) {
    // An action built this way has a null pendingKey.
    this(activity, null);
  }

  public EditorContext(ImageEditActivity activity, String key) {
    this.activity = activity;
    this.pendingKey = key;
    this.inflater = LayoutInflater.from(activity);
    // init runs before any view is inflated, so it can prepare what getLayoutId and createView
    // use.
    init();
    // The mask comes first: createView may look up views inside it.
    if (getLayoutId() != 0) {
      // The mask is inflated with no parent, so the layout params of its root are not applied
      // until it is attached somewhere.
      maskView = inflater.inflate(getLayoutId(), null);
      // Both views are optional: findViewById gives null when the mask lacks edit_view or
      // background_view.
      editView = maskView.findViewById(R.id.edit_view);
      backgroundView = maskView.findViewById(R.id.background_view);
    }
    // A null panel leaves listView null, and then loadShades shows nothing.
    rootView = createView();
    if (rootView != null) {
      // This cast throws if the panel has a list_view of another view type.
      listView = (HListView) rootView.findViewById(R.id.list_view);
    }
  }

  /**
   * The name is also the prefix of the saveState key, so two actions with the same name overwrite
   * each other's flag.
   */
  public abstract String getActionName();

  public abstract View createView();

  public abstract void apply(boolean save, boolean finish);

  public void init() {
  }

  /** The mask layout shown over the image; 0 for none. */
  public int getLayoutId() {
    return 0;
  }

  /**
   * Subclasses with a list override this; the null default makes loadShades return early.
   */
  public List<? extends ItemInfo> loadItems(long packageId, String folder) {
    return null;
  }

  /**
   * Called at the end of selectItem, after the locked flag and the adapter are updated.
   */
  public void onItemClick(int position) {
  }

  /** The action becomes the current one. */
  public void setupView() {
    active = true;
  }

  /** The activity shows the action again (after recreation or a pause). */
  public void restoreView() {
  }

  public void initViews() {
  }

  public void saveState(Bundle outState) {
    // For example, an action named "crop" stores its flag under "crop.active".
    outState.putBoolean(getActionName() + ".active", active);
  }

  public void restoreState(Bundle inState) {
    // The current value is the default, so a Bundle without the key leaves active unchanged.
    active = inState.getBoolean(getActionName() + ".active", active);
  }

  /** Commits the action: the activity closes its panel. */
  public void applyChanges() {
    activity.closeAction(this);
  }

  /** Writes the edited image out (title bar's first right button). */
  public void exportImage(boolean save, boolean finish) {
    // Hands the work to a SaveImageTask that holds this action, started with no arguments.
    new SaveImageTask(this).execute();
  }

  public void onDestroy() {
  }

  /** Loads the items of the current package into the list. */
  public void loadShades() {
    items = (List<ItemInfo>) loadItems(packageId, packageFolder);
    // With no items or no list view there is nothing to show, so the previous adapter stays in
    // place.
    if (items == null || listView == null) {
      return;
    }
    // For example, a saved position of 5 with 3 loaded items goes back to 0.
    if (position >= items.size()) {
      position = 0;
    }
    // An empty list has no row to lock, and position is then 0.
    if (!items.isEmpty()) {
      // The selected row gets the locked flag, which selectItem later moves.
      items.get(position).locked = true;
    }
    itemAdapter = new ItemAdapter(activity, items, true);
    // This object receives the adapter's row actions.
    itemAdapter.actionListener = this;
    listView.setAdapter(itemAdapter);
    // The list scrolls to the saved row only after the adapter is set, because before that the
    // list has no rows.
    listView.setSelection(listPosition);
  }

  /** Called by the item adapter when a row is tapped. */
  public void selectItem(int pos) {
    // Out-of-range taps, and taps before the list has loaded, are ignored.
    if (items == null || pos < 0 || pos >= items.size()) {
      return;
    }
    // The old row is cleared before the new one is set, so tapping the current row leaves it
    // locked.
    items.get(position).locked = false;
    items.get(pos).locked = true;
    position = pos;
    // The rows are redrawn so the moved flag shows, and then the subclass reacts.
    itemAdapter.notifyDataSetChanged();
    onItemClick(pos);
  }

  /**
   * Switches to another package and reloads it; position is kept, and loadShades clamps it.
   */
  public void restoreSelection(long packageId, String folder) {
    this.packageId = packageId;
    this.packageFolder = folder;
    loadShades();
  }

  public void restorePackage(Bundle inState, String positionKey, String packageKey, String folderKey) {
    // Each field keeps its current value when its key is missing from the Bundle.
    position = inState.getInt(positionKey, position);
    packageId = inState.getLong(packageKey, packageId);
    packageFolder = inState.getString(folderKey, packageFolder);
  }

  public void saveSelection(Bundle outState, String indexKey, String listKey) {
    // The same keys must be passed to restoreSelection(Bundle, String, String) to read these
    // values back.
    outState.putInt(indexKey, position);
    outState.putInt(listKey, listPosition);
  }

  public void restoreSelection(Bundle inState, String indexKey, String listKey) {
    position = inState.getInt(indexKey, position);
    listPosition = inState.getInt(listKey, listPosition);
  }
}
