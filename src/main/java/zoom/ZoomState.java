/*
 * Keeps a zoom factor, starting at 1, and calls every registered callback in the order added on
 * each setZoom, even when the value does not change.
 */
package zoom;

import java.util.ArrayList;
import java.util.List;

/** A zoom factor (1 = not zoomed) that tells its callbacks when it changes. */
public final class ZoomState {
    private final List<ZoomStateCallback> callbacks = new ArrayList<>();
    private float zoom = 1.0f;

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        // Loops over a copy, so a callback that adds another cannot break the loop; the new one
        // first hears the next change.
        for (ZoomStateCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged();
        }
    }

    public void addCallback(ZoomStateCallback callback) {
        callbacks.add(callback);
    }

    public interface ZoomStateCallback {
        void onStateChanged();
    }
}
