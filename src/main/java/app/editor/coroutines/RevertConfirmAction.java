/*
 * Confirms a revert: logs the revert choice with the session id, then launches the revert
 * coroutine for the view model on the IO dispatcher within the view model's scope. The action
 * returns at once; the revert completes asynchronously and is cancelled if the view model is
 * cleared first.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.os.Bundle;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import java.util.Objects;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import androidx.lifecycle.ViewModelKt;

public final class RevertConfirmAction extends Lambda implements Function0 {
    public final EditPhotoActivity activity;

    public RevertConfirmAction(EditPhotoActivity editPhotoActivity) {
        super(0);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_REVERT_CLICK_REVERT", bundle, false, true, null);
        EditPhotoViewModel viewModel = this.activity.getViewModel();
        Objects.requireNonNull(viewModel);
        // Running on IO keeps the revert work off the main thread; the view model is handed to the
        // coroutine, which does the revert.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new RevertChangeCoroutine(viewModel).run(cont));
        return Unit.INSTANCE;
    }
}
