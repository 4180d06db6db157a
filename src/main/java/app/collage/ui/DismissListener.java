/*
 * Answers the action menu's dismiss callback with an empty handler, so a dismissal triggers no
 * work.
 */
package app.collage.ui;

import app.menu.ActionMenu;

public final class DismissListener implements ActionMenu.DismissCallback {
    @Override
    public final void onDismiss() {
    }
}
