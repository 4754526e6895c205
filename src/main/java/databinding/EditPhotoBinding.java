/*
 * View binding holder for the photo editor: it stores the fifteen references it is given without
 * looking anything up, and getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * The views of R.layout.activity_edit_photo. The pad (id vSnapPad) is editPad and the brush
 * cursor (id vSliderSize) is brushCursor.
 */
public final class EditPhotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View aiToolTipAnchor;
    public final ImageButton btnPreview;
    public final ImageButton btnRedo;
    public final ImageButton btnUndo;
    public final ImageView imgBack;
    public final ImageView imgInfo;
    public final ImageView imgReload;
    public final TextView tvSave;
    /**
     * Of the type that OnClickDelegate's id 0 switches to ERASER_BAR and reports through
     * onModeChanged.
     */
    public final EditToolsView vEditor;
    public final ConstraintLayout vHeader;
    public final DetectedObjectsView vObjectDetect;
    public final LinearLayout vRemove;
    public final View brushCursor;
    /**
     * OnClickDelegate reaches the SnapDrawingView through editPad.binding.drawingView to turn the
     * brush strokes into a mask.
     */
    public final IxveLioPadView editPad;

    /**
     * Order matters beyond types: btnRedo and btnUndo share a type, as do imgBack, imgInfo and
     * imgReload, so swapped arguments still compile and wire the wrong views.
     */
    public EditPhotoBinding(ConstraintLayout rootView, View aiToolTipAnchor, ImageButton btnPreview, ImageButton btnRedo,
                            ImageButton btnUndo, ImageView imgBack, ImageView imgInfo, ImageView imgReload, TextView tvSave,
                            EditToolsView vEditor, ConstraintLayout vHeader, DetectedObjectsView vObjectDetect,
                            LinearLayout vRemove, View vSliderSize, IxveLioPadView vSnapPad) {
        this.rootView = rootView;
        this.aiToolTipAnchor = aiToolTipAnchor;
        this.btnPreview = btnPreview;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
        this.imgBack = imgBack;
        this.imgInfo = imgInfo;
        this.imgReload = imgReload;
        this.tvSave = tvSave;
        this.vEditor = vEditor;
        this.vHeader = vHeader;
        this.vObjectDetect = vObjectDetect;
        this.vRemove = vRemove;
        this.brushCursor = vSliderSize;
        this.editPad = vSnapPad;
    }

    /**
     * Covariant override of ViewBinding.getRoot, returning the ConstraintLayout field directly.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
