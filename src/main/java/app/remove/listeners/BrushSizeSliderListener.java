/*
 * Reports the brush size to the tools view's size callback at the start and at the end of a slider
 * drag. Start sends true and stop sends false, each with the slider value truncated toward zero,
 * so 7.8 is reported as 7. The callback is read again on each event and skipped when null.
 */
package app.remove.listeners;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function2;
import com.google.android.material.slider.BaseOnSliderTouchListener;

import ixvelio.app.remove.customview.EditToolsView;

import kotlin.Unit;

public final class BrushSizeSliderListener implements BaseOnSliderTouchListener {
    public final EditToolsView toolsView;

    public BrushSizeSliderListener(EditToolsView editToolsView) {
        this.toolsView = editToolsView;
    }

    @Override // sliders.TrackingListener
    public void onStartTrackingTouch(Object obj) {
        // The slider arrives as Object, so any other type throws ClassCastException.
        Slider slider = (Slider) obj;
        Function2<Boolean, Integer, Unit> onBrushSizeChanged = this.toolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.invoke(Boolean.TRUE, Integer.valueOf((int) slider.getValue()));
        }
    }

    @Override // sliders.TrackingListener
    public void onStopTrackingTouch(Object obj) {
        Slider slider = (Slider) obj;
        Function2<Boolean, Integer, Unit> onBrushSizeChanged = this.toolsView.getOnBrushSizeChanged();
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.invoke(Boolean.FALSE, Integer.valueOf((int) slider.getValue()));
        }
    }
}
