/*
 * Logs the POPUP_SAVED_IMAGE_CLICK_SHARE analytics event with session_id and image_id. If an image
 * URI was given, it then opens the system share sheet for that image. With a null URI, only the
 * event is sent.
 */
package imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;

import java.util.Objects;

public final class SavedImageShareAction extends Lambda implements Function0 {
    public final ImagePickerActivity activity;
    public final Uri imageUri;
    public final String imageId;
    public final String sessionId;

    public SavedImageShareAction(String sessionId, String imageId, ImagePickerActivity imagePickerActivity, Uri imageUri) {
        super(0);
        this.sessionId = sessionId;
        this.imageId = imageId;
        this.activity = imagePickerActivity;
        this.imageUri = imageUri;
    }

    @Override
    public Object invoke() {
        String sessionId = this.sessionId;
        String imageId = this.imageId;
        Bundle bundle = new Bundle();
        // Null ids are logged as empty strings, so both keys are always present.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        if (imageId == null) {
            imageId = "";
        }
        bundle.putString("image_id", imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_SHARE", bundle, false, true, null);
        ImagePickerActivity imagePickerActivity = this.activity;
        Uri uri = this.imageUri;
        Objects.requireNonNull(imagePickerActivity);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/*");
            imagePickerActivity.startActivity(Intent.createChooser(intent, null));
        }
        return Unit.INSTANCE;
    }
}
