/*
 * For a tools view, a click sets bar type 1, rebuilds the bar and reports false to the mode
 * callback when one is set. For the editor activity, it shows a loading dialog, logs a save-click
 * analytics event carrying the session and image ids, and then launches the save coroutine.
 */
package app.remove.listeners;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import intrinsics.Checks;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.editor.coroutines.EditPhotoViewModel;
import app.editor.coroutines.SaveImageCoroutine;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

/**
 * One listener class serves two targets, chosen by id: 0 switches the bar of an EditToolsView,
 * and any other value starts a save from an EditPhotoActivity. target must match the type for that
 * id, or the cast throws ClassCastException.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ToolClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (id) {
            case 0:
                EditToolsView toolsView = (EditToolsView) target;
                Checks.checkParameter(toolsView, "this$0");
                toolsView.barType = 1;
                toolsView.setupBarView();
                Function1<Boolean, Unit> callback = toolsView.onModeChanged;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            default:
                EditPhotoActivity activity = (EditPhotoActivity) target;
                Checks.checkParameter(activity, "this$0");
                String loadingText = activity.getString(R.string.popup_loading_save_image);
                Checks.checkExpression(loadingText, "getString(R.string.popup_loading_save_image)");
                // The dialog is shown before the save is launched, so it is up before any save
                // work begins.
                activity.showTextDialog(loadingText);
                EditPhotoViewModel viewModel = activity.getViewModel();
                String sessionId = viewModel.sessionId;
                String imageId = viewModel.currentImageId;
                Checks.checkParameter(imageId, "imageId");
                Bundle bundle = new Bundle();
                // A null session id is logged as an empty string, while the image id goes through
                // the check above instead.
                bundle.putString("session_id", sessionId != null ? sessionId : "");
                bundle.putString("image_id", imageId);
                // Lazily create the shared analytics instance
                if (AnalyticsKt.instance == null) {
                    // The second null test inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp app = FirebaseApp.getInstance();
                            app.checkNotDeleted();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                        }
                    }
                }
                FirebaseAnalytics analytics = AnalyticsKt.instance;
                Checks.checkNotNull(analytics);
                analytics.logger.logEvent(null, "EDITOR_CLICK_SAVE", bundle, false, true, null);
                // The save runs on the IO dispatcher, off the main thread, in the view model's
                // scope, so it outlives this click but is cancelled when the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new SaveImageCoroutine(viewModel).run(cont));
                return;
        }
    }
}
