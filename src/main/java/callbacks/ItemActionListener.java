package callbacks;

/**
 * Marker for the item adapter's listener; the adapter casts it to app.edit.action.ListEditAction.
 */
public interface ItemActionListener {
}
