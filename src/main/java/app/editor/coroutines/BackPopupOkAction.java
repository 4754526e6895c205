/*
 * Logs the OK choice of the back-press popup with the session id, then finishes the editor
 * activity. The event is logged before finish() is called.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class BackPopupOkAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public BackPopupOkAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id becomes an empty string, so the event always has the key.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_BACK_CLICK_OK", bundle, false, true, null);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
