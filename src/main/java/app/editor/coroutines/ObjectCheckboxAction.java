/*
 * Handles a checkbox on the detected-object list. The Boolean picks a select or deselect analytics
 * event, each logged with the session id and the mask id as an integer. The drawing view's set of
 * selected mask ids is toggled by membership alone: an id already present is removed, and one not
 * present is added. The drawing view is then redrawn and the clear button recomputed. The pad's
 * binding must be set, or the call throws.
 */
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

public final class ObjectCheckboxAction extends Lambda implements Function2 {
    public final EditPhotoActivity activity;

    public ObjectCheckboxAction(EditPhotoActivity editPhotoActivity) {
        super(2);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String maskId = (String) obj;
        boolean checked = ((Boolean) obj2).booleanValue();
        Checks.checkNotNullParameter(maskId, "maskId");
        if (checked) {
            String sessionId = this.activity.getSessionId();
            // The id must be a decimal string: "12" logs mask_id 12, and anything else throws
            // before the selection changes.
            int maskNumber = Integer.parseInt(maskId);
            Bundle bundle = new Bundle();
            String loggedSessionId = "";
            if (sessionId != null) {
                loggedSessionId = sessionId;
            }
            bundle.putString("session_id", loggedSessionId);
            bundle.putInt("mask_id", maskNumber);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OBJECT_SELECT_CHECKBOX", bundle, false, true, null);
        } else {
            String sessionId = this.activity.getSessionId();
            int maskNumber = Integer.parseInt(maskId);
            Bundle bundle = new Bundle();
            String loggedSessionId = "";
            if (sessionId != null) {
                loggedSessionId = sessionId;
            }
            bundle.putString("session_id", loggedSessionId);
            bundle.putInt("mask_id", maskNumber);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OBJECT_DESELECT_CHECKBOX", bundle, false, true, null);
        }
        IxveLioPadView editPad = this.activity.getBinding().editPad;
        MaskViewBinding binding = editPad.binding;
        if (binding == null) {
            Checks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The toggle below ignores the checked flag; the set's current contents alone decide
        // whether the id is added or removed.
        SnapDrawingView drawingView = binding.drawingView;
        // Toggle the mask in the set of selected mask ids.
        if (drawingView.maskSelectedIds.contains(maskId)) {
            drawingView.maskSelectedIds.remove(maskId);
        } else {
            drawingView.maskSelectedIds.add(maskId);
        }
        // invalidate() schedules a redraw so the changed selection shows on the canvas.
        drawingView.invalidate();
        // The clear button is recomputed after the set has changed.
        this.activity.updateClearButtonVisibility();
        return Unit.INSTANCE;
    }
}
