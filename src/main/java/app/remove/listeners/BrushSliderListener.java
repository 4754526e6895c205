/*
 * Forwards each slider value change to the tools view's brush-size callback when one is set, with
 * the flag always true, unlike the touch listener in this package, which sends false when a drag
 * stops.
 */
package app.remove.listeners;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function2;
import com.google.android.material.slider.BaseOnChangeListener;

import ixvelio.app.remove.customview.EditToolsView;

import kotlin.Unit;
import intrinsics.Checks;

public final class BrushSliderListener implements BaseOnChangeListener {
    public final EditToolsView toolsView;

    public BrushSliderListener(EditToolsView editToolsView) {
        this.toolsView = editToolsView;
    }

    @Override // sliders.ValueChangeListener
    public final void onValueChange(Object obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        EditToolsView toolsView = this.toolsView;
        Checks.checkParameter(toolsView, "this$0");
        Function2<Boolean, Integer, Unit> callback = toolsView.onBrushSizeChanged;
        if (callback != null) {
            // The float value is truncated toward zero, so 12.9 is sent as 12.
            callback.invoke(Boolean.TRUE, Integer.valueOf((int) value));
        }
    }
}
