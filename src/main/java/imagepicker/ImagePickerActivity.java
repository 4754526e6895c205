/*
 * Screen that lets the user pick an image from the gallery or the camera, and that manages the
 * dialogs shown over it. showImagePicker opens an options dialog whose two callbacks log an
 * analytics event and start the gallery or the camera. They do this through launchers registered
 * when the activity is built, and the results go to GalleryResultListener and
 * ImagePickerResultListener. Each dialog shown by the show methods is appended to dialogs, so
 * dismissDialogs can close them in one pass. The EditorViewModel is looked up through Koin on the
 * first getViewModel call, and onCreate starts ObserveEventsAction on the main dispatcher.
 */
package imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import bitmap.BitmapHandler;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import intrinsics.Checks;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import kotlin.LazyKt;
import com.google.firebase.ktx.Firebase;
import results.GalleryResultListener;
import savedialog.ConfirmDialog;
import savedialog.SaveDialogFragment;
import savedialog.OptionsDialog;
import savedialog.SaveFinishDialog;
import savedialog.TextDialog;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import wire.WireCodec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImagePickerActivity extends AppCompatActivity {
    public static final int REQUEST_NONE = 0;
    /**
     * These fields hold the last text, options and confirm dialog shown. showTextDialog,
     * showImagePicker and showConfirmDialog overwrite their own field on each call, so an older
     * dialog stays reachable only through dialogs.
     */
    public DialogFragment textDialog;
    public SaveDialogFragment currentDialog;
    public OptionsDialog optionsDialog;
    public SaveFinishDialog saveFinishDialog;
    public ConfirmDialog confirmDialog;
    /**
     * The lookup is deferred to the first getViewModel call, and later calls return the same
     * instance.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new OwnerViewModelInit(this, null, null));
    /**
     * Holds the dialogs shown since the last dismissDialogs call. An entry can be null, because
     * showImagePicker adds its field without a check, and dismissDialogs skips such entries.
     */
    public final List<DialogFragment> dialogs = new ArrayList();
    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, and
     * registering them as field initializers meets that rule. Gallery results go to
     * GalleryResultListener and camera results go to ImagePickerResultListener.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryResultListener(this));
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImagePickerResultListener(this));

    /**
     * Static defaults helper driven by the bitmask flags. Bit 1 sets the title to "", bit 4 takes the
     * cancel label from common_cancel, bit 8 sets okText to "OK", and bit 32 clears onCancel.
     */
    public static void showConfirmDialog(ImagePickerActivity imagePickerActivity, String title, String message, String cancelLabel, String okText, Function0 onConfirm, Function0 onCancel, int flags, Object unused) {
        String cancelText;
        // Example: flags 45 (1+4+8+32) replaces the title, cancel label, ok text and onCancel,
        // while flags 0 keeps every argument as passed. Bits 2 and 16 are not read, so message and
        // onConfirm are always used as given.
        if ((flags & 1) != 0) {
            title = "";
        }
        if ((flags & 4) != 0) {
            cancelText = imagePickerActivity.getString(R.string.common_cancel);
            Checks.checkExpressionValue(cancelText, "fun showConfirmDialog(\n ….add(confirmDialog)\n    }");
        } else {
            cancelText = cancelLabel;
        }
        if ((flags & 8) != 0) {
            okText = "OK";
        }
        if ((flags & 32) != 0) {
            onCancel = null;
        }
        // These checks run after the defaults are applied, so they see the final values. message,
        // onConfirm and onCancel are not checked.
        Checks.checkParameter(title, "title");
        Checks.checkParameter(cancelText, "cancelText");
        Checks.checkParameter(okText, "okText");
        ConfirmDialog confirmDialog = new ConfirmDialog(null);
        confirmDialog.title = title;
        confirmDialog.message = message;
        confirmDialog.cancelText = cancelText;
        confirmDialog.okText = okText;
        confirmDialog.onConfirm = onConfirm;
        confirmDialog.onCancel = onCancel;
        // The dialog is kept in the field and also added to dialogs, so dismissDialogs closes it
        // along with the others.
        imagePickerActivity.confirmDialog = confirmDialog;
        confirmDialog.show(imagePickerActivity.getSupportFragmentManager(), "");
        imagePickerActivity.dialogs.add(imagePickerActivity.confirmDialog);
    }

    public final void showTextDialog(String title) {
        Checks.checkParameter(title, "withTitle");
        // Every dialog already open is closed first, so the text dialog appears alone.
        dismissDialogs();
        TextDialog textDialog = new TextDialog(null);
        // The title reaches TextDialog only as the dialog_title argument. Fragment arguments are
        // restored when the fragment is recreated, and constructor values are not.
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", title);
        textDialog.setArguments(bundle);
        this.textDialog = textDialog;
        textDialog.show(getSupportFragmentManager(), "");
        this.dialogs.add(this.textDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lifecycle lifecycle = getLifecycle();
        Checks.checkExpressionValue(lifecycle, "lifecycle");
        // A new coroutine starts on each onCreate, so a recreated activity starts its own. It runs
        // in the scope that WireCodec derives from this activity's lifecycle.
        BuildersKt.launch(WireCodec.getLifecycleScope(lifecycle), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveEventsAction(this, null));
    }

    public void onPickerFinished() {
    }

    public void onPickerCancelled() {
    }

    public final void showImagePicker() {
        final class OpenGallery extends Lambda implements Function0 {
            public OpenGallery() {
                super(0);
            }

            @Override
            public Object invoke() {
                Firebase firebase = Firebase.INSTANCE;
                AnalyticsKt.getAnalytics(firebase).logger.logEvent(null, "IMAGE_PICKER_GALLERY", null, false, true, null);
                ImagePickerActivity imagePickerActivity = ImagePickerActivity.this;
                Objects.requireNonNull(imagePickerActivity);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                imagePickerActivity.galleryLauncher.launch(Intent.createChooser(intent, ""), null);
                return Unit.INSTANCE;
            }
        }

        final class OpenCamera extends Lambda implements Function0 {
            public OpenCamera() {
                super(0);
            }

            @Override
            public Object invoke() {
                File file;
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "IMAGE_PICKER_CAMERA", null, false, true, null);
                ImagePickerActivity imagePickerActivity = ImagePickerActivity.this;
                Objects.requireNonNull(imagePickerActivity);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // A null result means no app can handle IMAGE_CAPTURE. In that case only the
                // analytics event is sent.
                if (intent.resolveActivity(imagePickerActivity.getPackageManager()) != null) {
                    try {
                        BitmapHandler bitmapHandler = imagePickerActivity.getViewModel().getBitmapHandler();
                        // A null suffix gives the file a .tmp ending. If getExternalFilesDir
                        // returns null, createTempFile falls back to the default temporary
                        // directory. The path is stored on the shared BitmapHandler before the
                        // camera starts, so it outlives this lambda.
                        File tempFile = File.createTempFile("snap_edit_camera", null, bitmapHandler.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                        String absolutePath = tempFile.getAbsolutePath();
                        Checks.checkExpressionValue(absolutePath, "this.absolutePath");
                        bitmapHandler.cameraPath = absolutePath;
                        file = tempFile;
                    } catch (IOException unused) {
                        file = null;
                    }
                    if (file != null) {
                        // The camera app gets a content URI from the FileProvider named by
                        // file_provider instead of a raw path. The output extra makes the camera
                        // write the full-size photo into the temp file rather than into the result
                        // intent.
                        Uri uri = FileProvider.getUriForFile(imagePickerActivity, imagePickerActivity.getString(R.string.file_provider), file);
                        Checks.checkExpressionValue(uri, "getUriForFile(\n         \u2026 it\n                    )");
                        intent.putExtra("output", uri);
                        imagePickerActivity.cameraLauncher.launch(intent, null);
                    }
                }
                return Unit.INSTANCE;
            }
        }

        OptionsDialog optionsDialog = new OptionsDialog();
        this.optionsDialog = optionsDialog;
        optionsDialog.show(getSupportFragmentManager(), "");
        // The dialog is read back from the field. The null checks guard only the callback
        // assignments, and shownDialog is added to dialogs either way.
        OptionsDialog shownDialog = this.optionsDialog;
        if (shownDialog != null) {
            shownDialog.onGalleryCallback = new OpenGallery();
        }
        if (shownDialog != null) {
            shownDialog.onCameraCallback = new OpenCamera();
        }
        this.dialogs.add(shownDialog);
        AdsService adsService = AdsService.INSTANCE;
        Objects.requireNonNull(adsService);
        AdsService.isAppOpenAdLoading = true;
    }

    public EditorViewModel getViewModel() {
        // The cast is needed because the Lazy is raw. The first call runs OwnerViewModelInit, and
        // later calls reuse its result.
        return (EditorViewModel) this.viewModelLazy.getValue();
    }

    public final void dismissDialogs() {
        // Dialogs are dismissed in the order they were added, skipping nulls. The list is then
        // emptied so a later call does not dismiss them again.
        for (DialogFragment dialogFragment : this.dialogs) {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
        this.dialogs.clear();
    }

    /**
     * Resolves EditorViewModel through Koin from the given owner's ViewModelStore. The qualifier
     * and parameters are accepted but not stored, and null is passed in their place.
     */
    public static final class OwnerViewModelInit extends Lambda implements Function0 {
        public final ViewModelStoreOwner owner;

        public OwnerViewModelInit(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
        }

        @Override
        public Object invoke() {
            return ViewModelStoreOwnerExtKt.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(EditorViewModel.class), null);
        }
    }
}
