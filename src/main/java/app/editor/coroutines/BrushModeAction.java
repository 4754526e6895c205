package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import databinding.MaskViewBinding;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function1;
import intrinsics.Checks;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * true selects eraser mode and false selects draw mode. The same flag is stored on the drawing
 * view.
 */
public final class BrushModeAction extends Lambda implements Function1 {
    public final EditPhotoActivity activity;

    public BrushModeAction(EditPhotoActivity editPhotoActivity) {
        super(1);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String sessionId = this.activity.getSessionId();
        // Only the event name differs between the two modes. Both log the session id, with null
        // sent as an empty string.
        if (booleanValue) {
            Bundle bundle = new Bundle();
            String str = "";
            if (sessionId != null) {
                str = sessionId;
            }
            bundle.putString("session_id", str);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_BRUSH_MODE_ERASER", bundle, false, true, null);
        } else {
            Bundle bundle2 = new Bundle();
            String str2 = "";
            if (sessionId != null) {
                str2 = sessionId;
            }
            bundle2.putString("session_id", str2);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_BRUSH_MODE_DRAW", bundle2, false, true, null);
        }
        int i = EditPhotoActivity.DEFAULT_TOOL;
        // The event is already logged before this check, so an uninitialised pad binding throws
        // after logging.
        MaskViewBinding binding = this.activity.getBinding().editPad.binding;
        if (binding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SnapDrawingView) binding.drawingView).eraseMode = booleanValue;
        return Unit.INSTANCE;
    }
}
