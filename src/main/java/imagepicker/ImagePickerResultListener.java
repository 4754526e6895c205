/*
 * Receives the camera activity's result for ImagePickerActivity. When the result code is
 * RESULT_OK, it starts EditorLoadAction on the IO dispatcher in the view model's scope. Any other
 * code, such as a cancel, is ignored.
 */
package imagepicker;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import intrinsics.Checks;
import androidx.lifecycle.ViewModelKt;

public final class ImagePickerResultListener implements ActivityResultCallback {
    public final ImagePickerActivity activity;

    public ImagePickerResultListener(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ImagePickerActivity imagePickerActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        Checks.checkParameter(imagePickerActivity, "this$0");
        Checks.checkParameter(activityResult, "result");
        // -1 is RESULT_OK: the camera stored a photo
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            EditorViewModel viewModel = imagePickerActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            // viewModelScope keeps the load running across activity recreation and cancels it when
            // the view model is cleared. The IO dispatcher keeps file work off the main thread.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new EditorLoadAction(viewModel, null));
        }
    }
}
