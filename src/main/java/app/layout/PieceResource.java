/*
 * An immutable value: both fields are final and set only in the constructor, so an instance can be
 * shared freely.
 */
package app.layout;

/**
 * The mask image (a mipmap) of polygon pieceIndex of a LevelSet: the photo in that piece shows
 * only where the mask, stretched over the piece's bounds, is opaque.
 */
public final class PieceResource {
    public final int pieceIndex;
    public final int maskResId;

    public PieceResource(int pieceIndex, int maskResId) {
        this.pieceIndex = pieceIndex;
        this.maskResId = maskResId;
    }
}
