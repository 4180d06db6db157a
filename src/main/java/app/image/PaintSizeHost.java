package app.image;

/** Marker for the paint-size dialog's host; PaintConfirmListener casts it to DrawAction. */
public interface PaintSizeHost {
}
