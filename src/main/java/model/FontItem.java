/*
 * A plain value pair; both fields are public and can be changed after construction.
 */
package model;

/** One font of the font list: its display name and the path FontUtils.getTypeface opens. */
public class FontItem {
    public String name;
    public String path;

    public FontItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
