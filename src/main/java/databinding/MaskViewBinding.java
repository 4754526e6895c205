/*
 * Holds the edit pad's FrameLayout root, the main and original image views and the drawing
 * overlay, each set once in the constructor. getRoot returns the FrameLayout, so the holder can
 * serve as a ViewBinding.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import ixvelio.app.remove.customview.SnapDrawingView;

/**
 * The views of R.layout.snap_edit_pad_view; the drawing overlay (id vIxveLio) is drawingView.
 */
public final class MaskViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imgMain;
    public final ImageView imgOriginal;
    public final SnapDrawingView drawingView;

    public MaskViewBinding(FrameLayout rootView, ImageView imgMain, ImageView imgOriginal, SnapDrawingView drawingView) {
        this.rootView = rootView;
        this.imgMain = imgMain;
        this.imgOriginal = imgOriginal;
        this.drawingView = drawingView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
