/*
 * Starts an object removal. It takes an optional brush-mask bitmap and reads the selected mask ids
 * from the edit pad. It logs a remove event whose mode is "Brush" when a bitmap is given and
 * "AutoAI" when it is null. It then launches the erase coroutine with the bitmap and ids on the IO
 * dispatcher in the view model's scope, and returns without waiting for it.
 */
package app.editor.coroutines;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import android.graphics.Bitmap;
import android.os.Bundle;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import com.google.firebase.ktx.Firebase;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import intrinsics.Checks;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import androidx.lifecycle.ViewModelKt;

public final class EraseAction extends Lambda implements Function1 {
    public final EditPhotoActivity activity;

    public EraseAction(EditPhotoActivity editPhotoActivity) {
        super(1);
        this.activity = editPhotoActivity;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        EditPhotoViewModel viewModel = this.activity.getViewModel();
        // The selected ids are read before launch and handed to the coroutine together with the
        // bitmap.
        List selectedIds = this.activity.getBinding().editPad.getSelectedIds();
        Objects.requireNonNull(viewModel);
        Checks.checkNotNullParameter(selectedIds, "selectedIds");
        String tag = viewModel.tag;
        String message = "erase " + selectedIds + " " + bitmap;
        Checks.checkNotNullParameter(tag, "tag");
        Checks.checkNotNullParameter(message, "message");
        String sessionId = viewModel.sessionId;
        String imageId = viewModel.currentImageId;
        // Whether a bitmap is present decides the mode: a drawn mask logs Brush, a null bitmap
        // logs AutoAI.
        String mode = bitmap != null ? "Brush" : "AutoAI";
        Bundle bundle = new Bundle();
        String empty = "";
        if (sessionId == null) {
            sessionId = empty;
        }
        bundle.putString("session_id", sessionId);
        // A missing image id is logged as an empty string, as is a missing session id above.
        if (imageId == null) {
            imageId = empty;
        }
        bundle.putString("image_id", imageId);
        bundle.putString("mode", mode);
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_CLICK_REMOVE", bundle, false, true, null);
        // The coroutine runs on the IO dispatcher and belongs to the view model scope, so clearing
        // the view model cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new EraseCoroutine(viewModel, bitmap, selectedIds).run(cont));
        return Unit.INSTANCE;
    }
}
