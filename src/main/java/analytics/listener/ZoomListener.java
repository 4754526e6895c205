/*
 * Relays each zoom-state change to the wrapped widget, telling it whether the zoom is exactly 1.0.
 */
package analytics.listener;

import zoom.ZoomState.ZoomStateCallback;

public final class ZoomListener implements ZoomStateCallback {

    public final ZoomWidget widget;

    @Override
    public final void onStateChanged() {

        ZoomWidget self = widget;

        self.updateZoomState(self.zoomState.getZoom() == 1.0f);

    }

    public ZoomListener(ZoomWidget zoomWidget) {
        widget = zoomWidget;
    }
}
