/*
 * Logs the POPUP_SAVED_IMAGE_CLICK_CLOSE analytics event with the session_id and image_id given at
 * construction, and does nothing else. It is built as a no-argument function so it can be handed
 * over as a callback.
 */
package imagepicker;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;

public final class SavedImageCloseAction extends Lambda implements Function0 {
    public final String imageId;
    public final String sessionId;

    public SavedImageCloseAction(String sessionId, String imageId) {
        super(0);
        this.sessionId = sessionId;
        this.imageId = imageId;
    }

    @Override
    public Object invoke() {
        String sessionId = this.sessionId;
        String imageId = this.imageId;
        Bundle bundle = new Bundle();
        // A null id is logged as an empty string, so both keys are always present in the bundle.
        if (sessionId == null) {
            sessionId = "";
        }
        bundle.putString("session_id", sessionId);
        if (imageId == null) {
            imageId = "";
        }
        bundle.putString("image_id", imageId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_CLOSE", bundle, false, true, null);
        return Unit.INSTANCE;
    }
}
