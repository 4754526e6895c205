package app.remove.listeners;

import intrinsics.Checks;
import functions.TwoArgCallback;

import ixvelio.app.remove.customview.IxveLioPadView;

import core.UnitValue;
import lambdas.BaseLambda;

/**
 * Relays a mask toggle to the pad view's toggleMaskSelect unchanged. maskId must be non-null, and
 * without a callback the toggle is dropped. Always returns UnitValue.INSTANCE.
 */
public final class MaskToggleListener extends BaseLambda implements TwoArgCallback {
    public final IxveLioPadView $padView;

    public MaskToggleListener(IxveLioPadView ixveLioPadView) {
        super(2);
        this.$padView = ixveLioPadView;
    }

    @Override // functions.TwoArgCallback
    public Object call(Object obj, Object obj2) {
        String maskId = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Checks.checkParameter(maskId, "masId");
        TwoArgCallback<String, Boolean, UnitValue> toggleMaskSelect = this.$padView.getToggleMaskSelect();
        if (toggleMaskSelect != null) {
            toggleMaskSelect.call(maskId, Boolean.valueOf(booleanValue));
        }
        return UnitValue.INSTANCE;
    }
}
