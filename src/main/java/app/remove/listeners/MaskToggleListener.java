/*
 * Two-argument callback that unpacks a mask id and a selection flag and passes both unchanged to
 * the pad view's current toggle-mask callback, if one is set, returning Unit either way.
 */
package app.remove.listeners;

import intrinsics.Checks;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.customview.IxveLioPadView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class MaskToggleListener extends Lambda implements Function2 {
    public final IxveLioPadView padView;

    public MaskToggleListener(IxveLioPadView ixveLioPadView) {
        super(2);
        this.padView = ixveLioPadView;
    }

    @Override // functions.TwoArgCallback
    public Object invoke(Object obj, Object obj2) {
        String maskId = (String) obj;
        // Unboxing means a null flag throws NullPointerException, and a non-Boolean argument fails
        // the cast.
        boolean selected = ((Boolean) obj2).booleanValue();
        Checks.checkParameter(maskId, "masId");
        Function2<String, Boolean, Unit> toggleMaskSelect = this.padView.getToggleMaskSelect();
        if (toggleMaskSelect != null) {
            toggleMaskSelect.invoke(maskId, Boolean.valueOf(selected));
        }
        return Unit.INSTANCE;
    }
}
