/*
 * On picking the brush tool, logs an analytics event with the session id and hides the edit pad's
 * mask. This is the reverse of the auto AI action, which makes the mask visible.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class BrushAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public BrushAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is logged as an empty string.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_BRUSH", bundle, false, true, null);
        this.activity.getBinding().editPad.setMaskVisible(false);
        return Unit.INSTANCE;
    }
}
