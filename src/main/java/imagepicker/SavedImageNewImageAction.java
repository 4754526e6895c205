package imagepicker;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;

/**
 * Handles the saved-image popup's new-image click. It logs the click with session and image ids,
 * then reopens the picker.
 */
public final class SavedImageNewImageAction extends Lambda implements Function0 {
    public final ImagePickerActivity activity;
    public final String imageId;
    public final String sessionId;

    public SavedImageNewImageAction(String str, String str2, ImagePickerActivity imagePickerActivity) {
        super(0);
        this.sessionId = str;
        this.imageId = str2;
        this.activity = imagePickerActivity;
    }

    @Override
    public Object invoke() {
        String str = this.sessionId;
        String str2 = this.imageId;
        Bundle bundle = new Bundle();
        // Null ids are logged as "", so the bundle always carries both keys.
        if (str == null) {
            str = "";
        }
        bundle.putString("session_id", str);
        if (str2 == null) {
            str2 = "";
        }
        bundle.putString("image_id", str2);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", bundle, false, true, null);
        this.activity.showImagePicker();
        return Unit.INSTANCE;
    }
}
