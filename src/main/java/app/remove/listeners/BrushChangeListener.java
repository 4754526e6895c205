package app.remove.listeners;

import functions.NoArgCallback;

import ixvelio.app.remove.customview.IxveLioPadView;

import core.UnitValue;
import lambdas.BaseLambda;

/**
 * Forwards a brush change to the pad view's onBrushChange when one is set. The result is always
 * UnitValue.INSTANCE.
 */
public final class BrushChangeListener extends BaseLambda implements NoArgCallback {
    public final IxveLioPadView $padView;

    public BrushChangeListener(IxveLioPadView ixveLioPadView) {
        super(0);
        this.$padView = ixveLioPadView;
    }

    @Override // functions.NoArgCallback
    public Object call() {
        NoArgCallback<UnitValue> onBrushChange = this.$padView.getOnBrushChange();
        if (onBrushChange != null) {
            onBrushChange.call();
        }
        return UnitValue.INSTANCE;
    }
}
