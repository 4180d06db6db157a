/*
 * Holds the id, title and icon one action-menu entry is built from, as public fields the menu
 * reads directly.
 */
package app.menu;

import android.graphics.drawable.Drawable;

/** One entry of an ActionMenu: the id its listener branches on, a title and an icon. */
public class ActionMenuItem {
    public int id;
    public String title;
    public Drawable icon;

    public ActionMenuItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
