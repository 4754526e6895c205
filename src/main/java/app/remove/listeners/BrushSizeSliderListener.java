package app.remove.listeners;

import com.google.android.material.slider.Slider;

import functions.TwoArgCallback;
import sliders.TrackingListener;

import ixvelio.app.remove.customview.EditToolsView;

import core.UnitValue;

/**
 * Reports the brush size with true when slider tracking starts and false when it stops. The value
 * is truncated, so 7.6 becomes 7. Nothing is sent without a callback.
 */
public final class BrushSizeSliderListener implements TrackingListener {
    public final EditToolsView $toolsView;

    public BrushSizeSliderListener(EditToolsView editToolsView) {
        this.$toolsView = editToolsView;
    }

    @Override // sliders.TrackingListener
    public void onTrackingStarted(Object obj) {
        Slider slider = (Slider) obj;
        TwoArgCallback<Boolean, Integer, UnitValue> onBrushSizeChanged = this.$toolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.call(Boolean.TRUE, Integer.valueOf((int) slider.getValue()));
        }
    }

    @Override // sliders.TrackingListener
    public void onTrackingStopped(Object obj) {
        Slider slider = (Slider) obj;
        TwoArgCallback<Boolean, Integer, UnitValue> onBrushSizeChanged = this.$toolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.call(Boolean.FALSE, Integer.valueOf((int) slider.getValue()));
        }
    }
}
