/*
 * Logs the POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE analytics event with session_id and image_id. It then
 * reopens the options dialog on the same ImagePickerActivity so the user can choose another image.
 */
package imagepicker;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;

public final class SavedImageNewImageAction extends Lambda implements Function0 {
    public final ImagePickerActivity activity;
    public final String imageId;
    public final String sessionId;

    public SavedImageNewImageAction(String sessionId, String imageId, ImagePickerActivity imagePickerActivity) {
        super(0);
        this.sessionId = sessionId;
        this.imageId = imageId;
        this.activity = imagePickerActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.sessionId;
        String imageId = this.imageId;
        Bundle bundle = new Bundle();
        // Null ids are logged as empty strings, which keeps both bundle keys present.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        if (imageId == null) {
            imageId = "";
        }
        bundle.putString("image_id", imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", bundle, false, true, null);
        // showImagePicker adds a new options dialog to the activity's dialogs list and does not
        // close the dialogs already open.
        this.activity.showImagePicker();
        return Unit.INSTANCE;
    }
}
