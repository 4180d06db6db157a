/*
 * Plain holder for a text entity's text, colour and font; nothing here fills it.
 */
package app.text;

/** What a text entity was made from, so the text popup can be filled again for an edit. */
public class TextStyle {
    public String text;
    public int color;
    public String fontName;
}
