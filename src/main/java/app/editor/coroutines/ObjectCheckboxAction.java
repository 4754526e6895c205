package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import databinding.MaskViewBinding;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function2;
import intrinsics.Checks;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * Arguments are the mask id string and the checkbox's new checked state.
 */
public final class ObjectCheckboxAction extends Lambda implements Function2 {
    public final EditPhotoActivity activity;

    public ObjectCheckboxAction(EditPhotoActivity editPhotoActivity) {
        super(2);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Checks.checkNotNullParameter(str, "maskId");
        if (booleanValue) {
            String sessionId = this.activity.getSessionId();
            // The mask id must be a decimal integer string. Otherwise Integer.parseInt throws
            // NumberFormatException before logging or any selection change.
            int parseInt = Integer.parseInt(str);
            Bundle bundle = new Bundle();
            String str2 = "";
            if (sessionId != null) {
                str2 = sessionId;
            }
            bundle.putString("session_id", str2);
            bundle.putInt("mask_id", parseInt);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OBJECT_SELECT_CHECKBOX", bundle, false, true, null);
        } else {
            // Same as the select branch except for the event name.
            String sessionId2 = this.activity.getSessionId();
            int parseInt2 = Integer.parseInt(str);
            Bundle bundle2 = new Bundle();
            String str3 = "";
            if (sessionId2 != null) {
                str3 = sessionId2;
            }
            bundle2.putString("session_id", str3);
            bundle2.putInt("mask_id", parseInt2);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OBJECT_DESELECT_CHECKBOX", bundle2, false, true, null);
        }
        int i = EditPhotoActivity.DEFAULT_TOOL;
        IxveLioPadView editPad = this.activity.getBinding().editPad;
        MaskViewBinding binding = editPad.binding;
        if (binding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The checked flag only chooses which event is logged. The selection is toggled by
        // membership, so it follows the current set, not the flag.
        SnapDrawingView drawingView = (SnapDrawingView) binding.drawingView;
        // Toggle the mask in the set of selected mask ids.
        if (drawingView.maskSelectedIds.contains(str)) {
            drawingView.maskSelectedIds.remove(str);
        } else {
            drawingView.maskSelectedIds.add(str);
        }
        // Redraws so the change shows, then recomputes the clear button from the new selection.
        drawingView.invalidate();
        this.activity.updateClearButtonVisibility();
        return Unit.INSTANCE;
    }
}
