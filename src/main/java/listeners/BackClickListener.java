/*
 * Opens the leave-editor confirmation for the EditPhotoActivity held in target. Title, message and
 * OK text come from the popup_back strings; OK runs BackPopupOkAction and Cancel runs
 * BackPopupCancelAction, both given the same activity.
 */
package listeners;

import android.view.View;

import app.editor.coroutines.BackPopupCancelAction;
import app.editor.coroutines.BackPopupOkAction;
import imagepicker.ImagePickerActivity;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * id 1: the editor's back button asks before leaving; OK finishes the editor, Cancel stays.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public BackClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Throws ClassCastException if target is anything but an EditPhotoActivity.
        EditPhotoActivity activity = (EditPhotoActivity) target;
        // Mask 4: the cancel button takes R.string.common_cancel.
        ImagePickerActivity.showConfirmDialog(activity, activity.getString(R.string.popup_back_title),
                activity.getString(R.string.popup_back_message), null, activity.getString(R.string.popup_back_ok),
                new BackPopupOkAction(activity), new BackPopupCancelAction(activity), 4, null);
    }
}
