/*
 * Zero-argument callback that looks up the pad view's brush-change callback on each invoke and
 * calls it when one is set; when it is null nothing is called, and Unit is returned either way.
 */
package app.remove.listeners;

import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.customview.IxveLioPadView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class BrushChangeListener extends Lambda implements Function0 {
    public final IxveLioPadView padView;

    public BrushChangeListener(IxveLioPadView ixveLioPadView) {
        super(0);
        this.padView = ixveLioPadView;
    }

    @Override // functions.NoArgCallback
    public Object invoke() {
        Function0<Unit> onBrushChange = this.padView.getOnBrushChange();
        if (onBrushChange != null) {
            onBrushChange.invoke();
        }
        return Unit.INSTANCE;
    }
}
