package callback;

/** Marker for the object a FilePathAdapter hands its clicks to (an ImageResultHostCallback). */
public interface ResultCallback {
}
