/*
 * Shows the post-save dialog. It reads the exported bitmap, the saved Uri and the image id from
 * the view model, and logs a launch event with the session and image ids. It creates the dialog
 * with the bitmap, stores it on the activity and shows it. It then wires the dialog's four
 * callbacks with those ids and adds the dialog to the activity's dialog list.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import imagepicker.SavedImageCloseAction;
import imagepicker.SavedImageHomeAction;
import imagepicker.SavedImageNewImageAction;
import imagepicker.SavedImageShareAction;
import savedialog.SaveFinishDialog;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class SavedImageAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public SavedImageAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        EditPhotoActivity editPhotoActivity = this.activity;
        Bitmap bitmap = editPhotoActivity.getViewModel().exportBitmap;
        Uri uri = editPhotoActivity.getViewModel().savedUri;
        String sessionId = editPhotoActivity.getSessionId();
        String imageId = editPhotoActivity.getViewModel().currentImageId;
        Bundle bundle = new Bundle();
        // Null session and image ids are logged as empty strings, so both keys are always present.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        bundle.putString("image_id", imageId == null ? "" : imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_LAUNCH", bundle, false, true, null);
        SaveFinishDialog saveFinishDialog = new SaveFinishDialog();
        saveFinishDialog.savedBitmap = bitmap;
        editPhotoActivity.saveFinishDialog = saveFinishDialog;
        // show() commits a fragment transaction that runs later, so callbacks assigned right after
        // it are in place before the dialog appears.
        saveFinishDialog.show(editPhotoActivity.getSupportFragmentManager(), "");
        SaveFinishDialog storedDialog = editPhotoActivity.saveFinishDialog;
        if (storedDialog != null) {
            storedDialog.onCloseCallback = new SavedImageNewImageAction(sessionId, imageId, editPhotoActivity);
        }
        if (storedDialog != null) {
            // The saved Uri is passed to the SavedImageShareAction object only; the other three
            // callback objects get just the ids and, for some, the activity.
            storedDialog.onSaveCallback = new SavedImageShareAction(sessionId, imageId, editPhotoActivity, uri);
        }
        if (storedDialog != null) {
            storedDialog.onShareCallback = new SavedImageHomeAction(sessionId, imageId, editPhotoActivity);
        }
        if (storedDialog != null) {
            // The SavedImageCloseAction object is the only one built without the activity.
            storedDialog.onHomeCallback = new SavedImageCloseAction(sessionId, imageId);
        }
        editPhotoActivity.dialogs.add(storedDialog);
        return Unit.INSTANCE;
    }
}
