/*
 * Reacts to brush-size changes, given whether to show the size cursor and the brush diameter in
 * pixels. When shown, the cursor view is resized to a square of that diameter and the drawing
 * view's brush radius is set to half of it. When hidden, only the cursor is removed from the
 * layout, and the radius keeps its last value.
 */
package app.editor.coroutines;

import android.view.View;
import android.view.ViewGroup;
import databinding.MaskViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import intrinsics.Checks;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class BrushSizeAction extends Lambda implements Function2 {
    public final EditPhotoActivity activity;

    public BrushSizeAction(EditPhotoActivity editPhotoActivity) {
        super(2);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean showCursor = ((Boolean) obj).booleanValue();
        int diameter = ((Number) obj2).intValue();
        if (showCursor) {
            this.activity.getBinding().brushCursor.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = this.activity.getBinding().brushCursor.getLayoutParams();
            // Width and height both take the diameter, so the cursor is square: 40 gives a 40 by
            // 40 view.
            layoutParams.width = diameter;
            layoutParams.height = diameter;
            this.activity.getBinding().brushCursor.setLayoutParams(layoutParams);
            this.activity.getBinding().brushCursor.invalidate();
            IxveLioPadView editPad = this.activity.getBinding().editPad;
            float size = diameter;
            MaskViewBinding binding = editPad.binding;
            if (binding == null) {
                Checks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Float division keeps odd sizes exact: a diameter of 25 gives a radius of 12.5.
            binding.drawingView.brushRadius = size / 2;
        } else {
            // GONE rather than INVISIBLE, so the hidden cursor takes no layout space.
            this.activity.getBinding().brushCursor.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
