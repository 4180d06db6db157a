/*
 * Pairs a title string with an icon resource id; both fields stay public and writable.
 */
package model;

/** One entry of a tool row: its title (also what the click branches compare) and icon. */
public class ToolItem {
    public String title;
    public int icon;

    public ToolItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
