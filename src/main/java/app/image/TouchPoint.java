/*
 * Holds a touch gesture's position, rotation and scale, the ids of up to two pointers (-1 when
 * none) and a listener whose interface has no methods.
 */
package app.image;

public final class TouchPoint {
    public float x;
    public float y;
    public float rotation;
    public float scale;

    public int firstPointerId = -1;
    public int secondPointerId = -1;

    public TouchPointListener listener;

    public TouchPoint(TouchPointListener touchPointListener) {
        this.listener = touchPointListener;
    }

    public interface TouchPointListener {
    }
}
