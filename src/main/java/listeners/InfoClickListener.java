package listeners;

import android.view.View;

import app.editor.coroutines.RevertCancelAction;
import app.editor.coroutines.RevertConfirmAction;
import imagepicker.ImagePickerActivity;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import tooltip.TooltipHelper;

/**
 * id 1 (imgInfo): shows the editor's brush hint again. id 2 (imgReload): asks whether to go back
 * to the original image, when there is an erase to revert.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public InfoClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        EditPhotoActivity activity = (EditPhotoActivity) target;
        switch (id) {
            case 1:
                TooltipHelper.show(activity.getBinding().vEditor, TooltipHelper.TYPE_BRUSH);
                return;
            default:
                // RevertChangeCoroutine starts from the first erase, so there must be one.
                if (!activity.getViewModel().undoStack.isEmpty()) {
                    // Mask 4: the cancel button takes R.string.common_cancel.
                    ImagePickerActivity.showConfirmDialog(activity, activity.getString(R.string.popup_revert_title),
                            activity.getString(R.string.popup_revert_message), null, activity.getString(R.string.popup_revert_ok),
                            new RevertConfirmAction(activity), new RevertCancelAction(activity), 4, null);
                }
        }
    }
}
