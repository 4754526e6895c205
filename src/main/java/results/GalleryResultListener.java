package results;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import imagepicker.EditorLoadAction;
import imagepicker.EditorViewModel;
import imagepicker.ImagePickerActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Handles the gallery launcher's result. Only a successful pick with a Uri starts an editor load on
 * the IO dispatcher; a cancelled pick changes nothing.
 */
public final class GalleryResultListener implements ActivityResultCallback<ActivityResult> {
    public final ImagePickerActivity activity;

    public GalleryResultListener(ImagePickerActivity imagePickerActivity) {
        this.activity = imagePickerActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // -1 is RESULT_OK
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        if (uri != null) {
            EditorViewModel viewModel = this.activity.getViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new EditorLoadAction(viewModel, uri));
        }
    }
}
