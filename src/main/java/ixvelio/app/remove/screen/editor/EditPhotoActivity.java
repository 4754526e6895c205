/*
 * Photo editor screen built on ImagePickerActivity, where the view binding and EditPhotoViewModel
 * are both created lazily on first use. onCreate wires each button, touch surface and custom view
 * to an action object that holds this activity. It then launches a lifecycle coroutine that
 * observes view-model data, asks the view model for the initial bitmap and logs an EDITOR_LAUNCH
 * analytics event. updateButtonStates turns the undo and redo stacks, plus the mask pad's
 * selection and drawing, into enabled states and the remove button's visibility. A cancelled image
 * pick starts a new-image coroutine in the view-model scope.
 */
package ixvelio.app.remove.screen.editor;

import app.editor.coroutines.AutoAiAction;
import app.editor.coroutines.BrushAction;
import app.editor.coroutines.BrushModeAction;
import app.editor.coroutines.BrushSizeAction;
import app.editor.coroutines.CloseObjectListAction;
import app.editor.coroutines.CompareTouchListener;
import app.editor.coroutines.EditPhotoViewModel;
import app.editor.coroutines.MaskSelectAction;
import app.editor.coroutines.ObjectCheckboxAction;
import app.editor.coroutines.ObserveDataCoroutine;
import app.editor.coroutines.OpenObjectListAction;
import app.editor.coroutines.OtherTabAction;
import app.editor.coroutines.PeopleTabAction;
import app.editor.coroutines.PickupNewImageCoroutine;
import app.editor.coroutines.RefreshEditorAction;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import tooltip.TooltipHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;

import listeners.BackClickListener;
import listeners.InfoClickListener;
import app.remove.listeners.OnClickDelegate;
import listeners.RedoClickListener;
import app.remove.listeners.ToolClickListener;
import listeners.UndoClickListener;

import imagepicker.ImagePickerActivity;

import databinding.EditPhotoBinding;

import databinding.MaskViewBinding;

import wire.WireCodec;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;

import kotlinx.coroutines.Dispatchers;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class EditPhotoActivity extends ImagePickerActivity {
    public final String tag = "EditPhotoActivityLog";
    /**
     * Synchronized lazy: the first getViewModel call resolves EditPhotoViewModel through
     * ViewModelLazyInitializer from this activity's view-model store, and every later call returns
     * that same object.
     */
    private final kotlin.Lazy viewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLazyInitializer(this, null, null));
    /**
     * Inflated on the first getBinding call, which in onCreate is setContentView; BindingInflater
     * throws if a required child view is missing from the layout.
     */
    private final kotlin.Lazy binding = kotlin.LazyKt.lazy(new BindingInflater());

    public final EditPhotoBinding getBinding() {
        return (EditPhotoBinding) this.binding.getValue();
    }

    @Override
    public EditPhotoViewModel getViewModel() {
        return (EditPhotoViewModel) this.viewModel.getValue();
    }

    /**
     * This accessor and getSessionId both read through the view model, so calling either one
     * creates the view model if it does not exist yet.
     */
    public final String getImagePath() {
        return getViewModel().getBitmapHandler().getImagePath();
    }

    public final String getSessionId() {
        return getViewModel().sessionId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView comes first, so the binding is inflated and installed before any of its
        // views is used below.
        setContentView(getBinding().rootView);
        // Runs before the listeners are wired, so undo, redo, save and remove start out matching
        // the view model's current state.
        updateButtonStates();

        Context context = IxveLioApplication.instance;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // show_brush defaults to false, so the hint appears on the first editor launch. The flag
        // is set to true in this same onCreate, before the posted tooltip has run.
        boolean showBrush = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getBoolean("show_brush", false);

        // The brush hint is shown only once.
        if (!showBrush) {
            // post queues the tooltip to run on the UI thread after the rest of onCreate has
            // finished, instead of showing it during setup.
            getBinding().vEditor.post(() -> TooltipHelper.show(getBinding().vEditor, 1));
            Context appContext = IxveLioApplication.instance;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // apply stores the flag asynchronously, so onCreate does not wait on the disk write.
            appContext.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("show_brush", true)
                    .apply();
        }

        getBinding().imgBack.setOnClickListener(new BackClickListener(this, 1));
        getBinding().btnUndo.setOnClickListener(new UndoClickListener(this, 1));
        getBinding().btnRedo.setOnClickListener(new RedoClickListener(this, 1));
        getBinding().imgInfo.setOnClickListener(new InfoClickListener(this, 1));
        // imgInfo and imgReload share InfoClickListener, constructed with the arguments 1 and 2.
        getBinding().imgReload.setOnClickListener(new InfoClickListener(this, 2));
        getBinding().tvSave.setOnClickListener(new ToolClickListener(this, 1));
        getBinding().vRemove.setOnClickListener(new OnClickDelegate(this, 1));
        // The preview button uses a touch listener rather than a click listener, so it receives
        // press and release events separately.
        getBinding().btnPreview.setOnTouchListener(new CompareTouchListener(this));
        getBinding().vEditor.setOnAIClicked(new AutoAiAction(this));
        getBinding().vEditor.setOnBrushClicked(new BrushAction(this));
        getBinding().vEditor.setOnObjectDetect(new OpenObjectListAction(this));
        getBinding().vEditor.setOnBrushSizeChanged(new BrushSizeAction(this));
        getBinding().vEditor.setOnEraserModeChanged(new BrushModeAction(this));
        // The detected-objects panel reports checkbox changes, closing, and the people and other
        // tabs, each through its own action object bound to this activity.
        getBinding().vObjectDetect.setOnObjectSelect(new ObjectCheckboxAction(this));
        getBinding().vObjectDetect.setOnClose(new CloseObjectListAction(this));
        getBinding().vObjectDetect.setOnPeopleSelect(new PeopleTabAction(this));
        getBinding().vObjectDetect.setOnOtherSelect(new OtherTabAction(this));

        getBinding().editPad.setToggleMaskSelect(new MaskSelectAction(this));
        getBinding().editPad.setOnBrushChange(new RefreshEditorAction(this));

        Intrinsics.checkNotNullParameter(this.tag, "tag");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // The coroutine runs in the lifecycle scope on the main dispatcher, so it is cancelled
        // when this activity is destroyed and can touch views on the UI thread.
        LifecycleCoroutineScope lifecycleCoroutineScope = WireCodec.getLifecycleScope(lifecycle);
        kotlinx.coroutines.BuildersKt.launch(lifecycleCoroutineScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveDataCoroutine(this));
        Intrinsics.checkNotNullParameter(this.tag, "tag");
        getViewModel().loadInitialBitmap();
        // Logged on every onCreate, including when the activity is re-created, not just once per
        // session.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "EDITOR_LAUNCH", null, false, true, null);
    }

    @Override
    public void onPickerFinished() {
        showTextDialog("");
    }

    /**
     * The new-image coroutine runs on the IO dispatcher in the view-model scope, so its lifetime
     * follows the view model rather than this activity.
     */
    @Override
    public void onPickerCancelled() {
        EditPhotoViewModel viewModel = getViewModel();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new PickupNewImageCoroutine(viewModel).run(cont));
    }

    /**
     * Refreshes the remove button first, then enables undo and redo only when their stacks are
     * non-empty. Call it after any change to the stacks, the mask selection or the drawing.
     */
    public final void updateButtonStates() {
        updateClearButtonVisibility();
        boolean uiEnable = false;
        getBinding().btnUndo.setEnabled(!getViewModel().undoStack.isEmpty());
        getBinding().btnRedo.setEnabled(!getViewModel().redoStack.isEmpty());
        // Save is disabled whenever canUndo returns false, independently of how the undo button
        // was set just above.
        if (getViewModel().canUndo()) {
            uiEnable = true;
        }
        getBinding().tvSave.setEnabled(uiEnable);
    }

    /**
     * The remove button is visible when at least one mask id is selected or the drawn bitmap
     * differs from the mask bitmap. Example: 0 selected ids and identical bitmaps give 4
     * (View.INVISIBLE, which keeps its layout space); 2 selected ids give 0 (View.VISIBLE).
     */
    public final void updateClearButtonVisibility() {
        int maskCount = getBinding().editPad.getSelectedIds().size();
        MaskViewBinding padBinding = getBinding().editPad.binding;
        SnapDrawingView drawingView = padBinding.drawingView;
        boolean manualDirty = false;
        // isDirty is reset before being recomputed, so when there is no drawn bitmap it reads back
        // as false, and only the selected ids decide.
        drawingView.isDirty = false;
        Bitmap drawnBitmap = drawingView.drawnBitmap;
        if (drawnBitmap == null) {
            manualDirty = drawingView.isDirty;
        } else {
            // sameAs compares dimensions, configuration and pixels; XOR with true negates the
            // result, so any difference marks the drawing dirty and is stored in isDirty.
            boolean changed = drawnBitmap.sameAs(drawingView.maskBitmap) ^ true;
            drawingView.isDirty = changed;
            manualDirty = changed;
        }

        LinearLayout removeButton = getBinding().vRemove;
        int visibility = maskCount > 0 || manualDirty ? 0 : 4;
        removeButton.setVisibility(visibility);
    }

    /**
     * Inflates activity_edit_photo and looks up each required child in a fixed order. id always
     * holds the view currently being looked up, so the exception names the first missing one.
     */
    private final class BindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public BindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // With no parent and attachToRoot false, the inflated root itself is returned;
            // setContentView attaches it later.
            View rootView = getLayoutInflater().inflate(R.layout.activity_edit_photo, null, false);
            int id = R.id.aiToolTipAnchor;
            View aiToolTipAnchor = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.aiToolTipAnchor);
            if (aiToolTipAnchor != null) {
                id = R.id.btnPreview;
                ImageButton btnPreview = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnPreview);
                if (btnPreview != null) {
                    id = R.id.btnRedo;
                    ImageButton btnRedo = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnRedo);
                    if (btnRedo != null) {
                        id = R.id.btnUndo;
                        ImageButton btnUndo = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnUndo);
                        if (btnUndo != null) {
                            id = R.id.imgBack;
                            ImageView imgBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgBack);
                            if (imgBack != null) {
                                id = R.id.imgInfo;
                                ImageView imgInfo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgInfo);
                                if (imgInfo != null) {
                                    id = R.id.imgReload;
                                    ImageView imgReload = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.imgReload);
                                    if (imgReload != null) {
                                        id = R.id.tvSave;
                                        TextView tvSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvSave);
                                        if (tvSave != null) {
                                            id = R.id.vEditor;
                                            EditToolsView vEditor = (EditToolsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vEditor);
                                            if (vEditor != null) {
                                                id = R.id.vHeader;
                                                ConstraintLayout vHeader = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vHeader);
                                                if (vHeader != null) {
                                                    id = R.id.vObjectDetect;
                                                    DetectedObjectsView vObjectDetect = (DetectedObjectsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vObjectDetect);
                                                    if (vObjectDetect != null) {
                                                        id = R.id.vRemove;
                                                        LinearLayout vRemove = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vRemove);
                                                        if (vRemove != null) {
                                                            id = R.id.vSliderSize;
                                                            View vSliderSize = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vSliderSize);
                                                            if (vSliderSize != null) {
                                                                id = R.id.vSnapPad;
                                                                IxveLioPadView vSnapPad = (IxveLioPadView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vSnapPad);
                                                                if (vSnapPad != null) {
                                                                    // Reached only when all fourteen children were
                                                                    // found; the root view itself is cast to
                                                                    // ConstraintLayout.
                                                                    return new EditPhotoBinding((ConstraintLayout) rootView, aiToolTipAnchor, btnPreview, btnRedo, btnUndo, imgBack, imgInfo, imgReload, tvSave, vEditor, vHeader, vObjectDetect, vRemove, vSliderSize, vSnapPad);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if btnRedo is absent, id is still R.id.btnRedo when the chain stops, so the
            // message ends with that id's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }
}
