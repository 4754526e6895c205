/*
 * Press-and-hold compare for the editor. When a finger goes down, it logs a compare event with the
 * session and image ids and shows the original image on the edit pad. When the finger lifts or the
 * gesture is cancelled, it hides the original again. Every touch event is consumed.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import com.google.firebase.ktx.Firebase;
import intrinsics.Checks;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

public final class CompareTouchListener implements View.OnTouchListener {
    public final EditPhotoActivity activity;

    public CompareTouchListener(EditPhotoActivity editPhotoActivity) {
        this.activity = editPhotoActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditPhotoActivity editPhotoActivity = this.activity;
        Checks.checkNotNullParameter(editPhotoActivity, "this$0");
        // Masking with ACTION_MASK strips the pointer index bits, so the comparison is by action
        // alone; 0 is ACTION_DOWN.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != 0) {
            // Handling CANCEL as well as UP means the original does not stay shown when the
            // gesture is taken away; MOVE and other actions change nothing.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                editPhotoActivity.getBinding().editPad.setOriginalVisible(false);
            }
        } else {
            String sessionId = editPhotoActivity.getSessionId();
            String imageId = editPhotoActivity.getViewModel().currentImageId;
            Bundle bundle = new Bundle();
            // The same empty string stands in for a missing session id and a missing image id.
            String imageIdOrEmpty = "";
            if (sessionId == null) {
                sessionId = imageIdOrEmpty;
            }
            bundle.putString("session_id", sessionId);
            if (imageId != null) {
                imageIdOrEmpty = imageId;
            }
            bundle.putString("image_id", imageIdOrEmpty);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_COMPARE", bundle, false, true, null);
            editPhotoActivity.getBinding().editPad.setOriginalVisible(true);
        }
        // Returning true consumes the event, which keeps the gesture's later UP or CANCEL events
        // coming to this listener.
        return true;
    }
}
