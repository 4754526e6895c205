package analytics.listener;

import zoom.ZoomState;

/** A zoomable widget; it follows its zoom state through a ZoomListener. */
public class ZoomWidget {
    public final ZoomState zoomState = new ZoomState();
    /** True while the zoom is exactly 1 (not zoomed). */
    public boolean unzoomed = true;

    public ZoomWidget() {
        zoomState.addCallback(new ZoomListener(this));
    }

    public void updateZoomState(boolean unzoomed) {
        this.unzoomed = unzoomed;
    }
}
