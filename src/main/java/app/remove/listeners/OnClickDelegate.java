package app.remove.listeners;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.editor.coroutines.EraseAction;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One listener class for two targets, chosen by id: 0 switches an EditToolsView's brush to
 * eraser mode, 1 starts the removal from an EditPhotoActivity.
 */
public final class OnClickDelegate implements View.OnClickListener {
    public final int id;
    public final Object target;

    public OnClickDelegate(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (id) {
            case 0:
                EditToolsView toolsView = (EditToolsView) target;
                toolsView.barType = EditToolsView.ERASER_BAR;
                toolsView.setupBarView();
                if (toolsView.onModeChanged != null) {
                    toolsView.onModeChanged.invoke(Boolean.TRUE);
                }
                return;
            default:
                EditPhotoActivity activity = (EditPhotoActivity) target;
                activity.showTextDialog(activity.getString(R.string.popup_loading_remove_objects));
                SnapDrawingView drawingView = activity.getBinding().editPad.binding.drawingView;
                // The brush strokes become a mask at image size (null when nothing is drawn, which
                // erases the selected objects only), then the erase starts.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, cont) -> new BrushBitmapCoroutine(drawingView, bitmap -> {
                            new EraseAction(activity).invoke(bitmap);
                            return Unit.INSTANCE;
                        }).run(cont));
        }
    }
}
