/*
 * Handles a mask being selected or deselected, given a mask id string and a Boolean. It logs a
 * select or deselect event with the session id and the id parsed as an integer. It then marks
 * every detected object with that mask id as selected or not, tells the selection adapter, and has
 * the activity recompute its clear button. The mask id must be a decimal integer string, or
 * parsing throws before any state changes.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.functions.Function2;
import intrinsics.Checks;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class MaskSelectAction extends Lambda implements Function2 {
    public final EditPhotoActivity activity;

    public MaskSelectAction(EditPhotoActivity editPhotoActivity) {
        super(2);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String maskId = (String) obj;
        boolean selected = ((Boolean) obj2).booleanValue();
        Checks.checkNotNullParameter(maskId, "masId");
        String sessionId = this.activity.getSessionId();
        // Parsing comes before logging and before any view update: "7" logs mask_id 7, while a
        // non-numeric id throws NumberFormatException and leaves the selection untouched.
        int maskNumber = Integer.parseInt(maskId);
        if (selected) {
            Bundle bundle = new Bundle();
            String loggedSessionId = "";
            if (sessionId != null) {
                loggedSessionId = sessionId;
            }
            bundle.putString("session_id", loggedSessionId);
            bundle.putInt("mask_id", maskNumber);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OBJECT_SELECT_MASK", bundle, false, true, null);
        } else {
            Bundle bundle = new Bundle();
            String loggedSessionId = "";
            if (sessionId != null) {
                loggedSessionId = sessionId;
            }
            bundle.putString("session_id", loggedSessionId);
            bundle.putInt("mask_id", maskNumber);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_OBJECT_DESELECT_MASK", bundle, false, true, null);
        }
        DetectedObjectsView detectedObjectsView = this.activity.getBinding().vObjectDetect;
        Objects.requireNonNull(detectedObjectsView);
        // Every object whose mask id matches is updated, not just the first.
        Iterator<DetectObjectModel> iterator = detectedObjectsView.objects.iterator();
        while (iterator.hasNext()) {
            DetectObjectModel model = iterator.next();
            if (Checks.areEqual(model.getMaskId(), maskId)) {
                model.setSelected(selected);
            }
        }
        // The adapter is told after the model list has been updated, so both carry the new
        // selection.
        detectedObjectsView.selectionAdapter.setMaskSelected(maskId, selected);
        // The clear button is recomputed last, after the selection has changed.
        this.activity.updateClearButtonVisibility();
        return Unit.INSTANCE;
    }
}
