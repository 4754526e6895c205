/*
 * Closes the detected-object list: logs an analytics event with the session id, then sets the
 * object panel to INVISIBLE. The open action sets the same view back to VISIBLE.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.view.View;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class CloseObjectListAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public CloseObjectListAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLOSE_LIST_OBJECTS", bundle, false, true, null);
        // INVISIBLE keeps the panel's layout space, unlike GONE, so surrounding views do not
        // shift.
        this.activity.getBinding().vObjectDetect.setVisibility(View.INVISIBLE);
        return Unit.INSTANCE;
    }
}
