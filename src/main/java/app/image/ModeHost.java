package app.image;

/** Marker for the blend-mode dialog's host; the listeners cast it to DrawAction. */
public interface ModeHost {
}
