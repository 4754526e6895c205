/*
 * Logs a click on the people tab with the session id, or an empty string when there is none. It
 * changes no view state itself and returns Unit for use as a no-argument callback.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class PeopleTabAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public PeopleTabAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_TAB_PEOPLE", bundle, false, true, null);
        return Unit.INSTANCE;
    }
}
