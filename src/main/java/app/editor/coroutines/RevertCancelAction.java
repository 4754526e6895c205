/*
 * Logs the cancel choice of the revert-confirmation popup with the session id. No edit state is
 * touched, so the current image is left as it is.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class RevertCancelAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public RevertCancelAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id becomes an empty string in the event.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_REVERT_CLICK_CANCEL", bundle, false, true, null);
        return Unit.INSTANCE;
    }
}
