/*
 * Logs the POPUP_SAVED_IMAGE_CLICK_GO_HOME analytics event with session_id and image_id, then
 * finishes the given ImagePickerActivity. Finishing returns the user to the screen below it in the
 * task.
 */
package imagepicker;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;

public final class SavedImageHomeAction extends Lambda implements Function0 {
    public final ImagePickerActivity activity;
    public final String imageId;
    public final String sessionId;

    public SavedImageHomeAction(String sessionId, String imageId, ImagePickerActivity imagePickerActivity) {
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
        // Null ids become empty strings, so the bundle always carries both keys.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        if (imageId == null) {
            imageId = "";
        }
        bundle.putString("image_id", imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_GO_HOME", bundle, false, true, null);
        // The event is logged before finish, so it is recorded even though the activity then ends.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
