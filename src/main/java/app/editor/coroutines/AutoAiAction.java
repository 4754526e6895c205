/*
 * Handles a tap on the auto AI tool in the photo editor. It first logs an analytics event tagged
 * with the session id. Unless the view model is already picking up, it then shows a loading dialog
 * and launches an object-scan coroutine on the IO dispatcher within the view model's scope. In
 * every case the edit pad's mask is then made visible. It returns Unit so it can serve as a
 * no-argument Kotlin callback.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import intrinsics.Checks;
import java.util.Objects;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import androidx.lifecycle.ViewModelKt;

public final class AutoAiAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public AutoAiAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        // A null session id is logged as an empty string, so the bundle always carries the key.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_AUTO_AI", bundle, false, true, null);
        // The isPickingUp flag stops a second scan from starting while one is under way; the mask
        // is still shown below either way.
        if (!this.activity.getViewModel().isPickingUp) {
            EditPhotoActivity editPhotoActivity = this.activity;
            String loadingText = editPhotoActivity.getString(R.string.popup_loading_scan_objects);
            Checks.checkExpressionValueIsNotNull(loadingText, "getString(R.string.popup_loading_scan_objects)");
            editPhotoActivity.showTextDialog(loadingText);
            EditPhotoViewModel viewModel = this.activity.getViewModel();
            Objects.requireNonNull(viewModel);
            // The wall-clock start time is taken before launch and handed to the scan coroutine as
            // a double.
            double startTimeMillis = (double) System.currentTimeMillis();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanObjectsCoroutine(viewModel, startTimeMillis));
        }
        this.activity.getBinding().editPad.setMaskVisible(true);
        return Unit.INSTANCE;
    }
}
