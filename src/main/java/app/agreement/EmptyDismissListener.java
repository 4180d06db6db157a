/*
 * ActionMenu dismiss callback that does nothing when the menu closes.
 */
package app.agreement;

import app.menu.ActionMenu;

public final class EmptyDismissListener implements ActionMenu.DismissCallback {
    @Override // app.menu.ActionMenu.DismissCallback
    public final void onDismiss() {
    }
}
