/*
 * Switches the brush between erasing and drawing. The Boolean argument picks which analytics event
 * is logged, eraser or draw, each with the session id. The same value is then written straight
 * into the drawing view's eraseMode flag. The pad's view binding must already be set, or the call
 * throws.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import databinding.MaskViewBinding;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function1;
import intrinsics.Checks;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class BrushModeAction extends Lambda implements Function1 {
    public final EditPhotoActivity activity;

    public BrushModeAction(EditPhotoActivity editPhotoActivity) {
        super(1);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // True selects eraser mode and false selects draw mode; a null argument fails when
        // unboxed.
        boolean eraseMode = ((Boolean) obj).booleanValue();
        String sessionId = this.activity.getSessionId();
        if (eraseMode) {
            Bundle bundle = new Bundle();
            String loggedSessionId = "";
            if (sessionId != null) {
                loggedSessionId = sessionId;
            }
            bundle.putString("session_id", loggedSessionId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_BRUSH_MODE_ERASER", bundle, false, true, null);
        } else {
            Bundle bundle = new Bundle();
            String loggedSessionId = "";
            if (sessionId != null) {
                loggedSessionId = sessionId;
            }
            bundle.putString("session_id", loggedSessionId);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_BRUSH_MODE_DRAW", bundle, false, true, null);
        }
        MaskViewBinding binding = this.activity.getBinding().editPad.binding;
        // The binding is a late-initialised property, so reaching this before the pad has set it
        // throws an uninitialised-property exception rather than a NullPointerException.
        if (binding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.drawingView.eraseMode = eraseMode;
        return Unit.INSTANCE;
    }
}
