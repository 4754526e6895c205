package imagepicker;

import android.os.Bundle;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.ktx.Firebase;

/**
 * Handles the saved-image popup's close click. It only logs the click with session and image ids
 * and does nothing else.
 */
public final class SavedImageCloseAction extends Lambda implements Function0 {
    public final String imageId;
    public final String sessionId;

    public SavedImageCloseAction(String str, String str2) {
        super(0);
        this.sessionId = str;
        this.imageId = str2;
    }

    @Override
    public Object invoke() {
        String str = this.sessionId;
        String str2 = this.imageId;
        Bundle bundle = new Bundle();
        // Null ids become "", so both keys are always present.
        if (str == null) {
            str = "";
        }
        bundle.putString("session_id", str);
        if (str2 == null) {
            str2 = "";
        }
        bundle.putString("image_id", str2);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_SAVED_IMAGE_CLICK_CLOSE", bundle, false, true, null);
        return Unit.INSTANCE;
    }
}
