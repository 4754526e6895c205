/*
 * Opens the detected-object list: logs an open event with the session id and makes the object
 * panel visible. The close action reverses this by making the panel invisible.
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

public final class OpenObjectListAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public OpenObjectListAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A missing session id is logged as an empty string.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OPEN_LIST_OBJECTS", bundle, false, true, null);
        // The same vObjectDetect view that the close action hides.
        this.activity.getBinding().vObjectDetect.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
