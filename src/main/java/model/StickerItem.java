/*
 * Holds a single public path string that the sticker list reads.
 */
package model;

/** One sticker of the sticker grid: "assets://sticker/<name>". */
public class StickerItem {
    public String path;
}
