/*
 * A FrameLayout that stacks a main image, an original image and a SnapDrawingView inflated from a
 * layout, and lets pinch gestures zoom and pan that stack. The constructor wires a
 * ScaleGestureDetector into a PadTouchListener and hands mask-toggle and brush-change listeners to
 * the drawing layer. setImageBitmap puts each bitmap into imgMain. The first bitmap is also copied
 * into imgOriginal, and after a 300 ms delay ImagePositionUpdater fits the drawing layer to the
 * image's rendered area; later bitmaps only clear the strokes. onScale updates zoomScale and
 * translateX/translateY, which applyTransform then writes onto the content view.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import view.ViewHelpers;

import kotlin.Unit;

import databinding.MaskViewBinding;

import app.remove.listeners.BrushChangeListener;
import app.remove.listeners.MaskToggleListener;
import app.remove.listeners.PadTouchListener;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import intrinsics.Checks;

import math.ScaleMath;


import ixvelio.app.remove.R;

public final class IxveLioPadView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    public MaskViewBinding binding;
    /**
     * Current zoom, starting at 1 and held between 1 and 4 by onScale.
     */
    public float zoomScale;
    public float panOffsetY;
    public float panOffsetX;
    public float savedTranslateY;
    /**
     * Content translation in pixels, written by onScale and applied by applyTransform.
     */
    public float translateX;
    public float translateY;
    /**
     * Last scale factor accepted by onScale; 0 means no factor is being tracked.
     */
    public float lastScaleFactor;
    public boolean isGestureActive;
    /**
     * Set by onScaleBegin and cleared by onScaleEnd.
     */
    public boolean isScaling;
    public boolean isDragging;
    /**
     * True until the first bitmap arrives, choosing which branch setImageBitmap takes.
     */
    public boolean isFirstImage;
    public float downY;
    public float savedTranslateX;
    public float downX;
    /**
     * Stored and returned as-is by the brush-change accessors.
     */
    public Function0<Unit> brushChangeCallback;
    public Function2<? super String, ? super Boolean, Unit> maskToggleCallback;
    public final String logTag;

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.logTag = "IxveLioPadView";
        this.zoomScale = 1.0F;

        this.isFirstImage = true;

        // The detector reports pinch events to this view's OnScaleGestureListener methods, and the
        // touch listener receives both this view and the detector.
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(new PadTouchListener(this, scaleDetector));
        // Inflated with attachToRoot false so it can be added explicitly as the single child that
        // getContentView reads at index 0.
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.snap_edit_pad_view, this, false);
        this.addView(contentView);
        // missingId always holds the id of the lookup about to run, so a failure reports the first
        // child that was not found.
        int missingId = R.id.imgMain;
        ImageView imgMain = ViewBindings.findChildViewById(contentView, R.id.imgMain);
        if (imgMain != null) {
            missingId = R.id.imgOriginal;
            ImageView imgOriginal = ViewBindings.findChildViewById(contentView, R.id.imgOriginal);
            if (imgOriginal != null) {
                missingId = R.id.vIxveLio;
                SnapDrawingView drawingView = ViewBindings.findChildViewById(contentView, R.id.vIxveLio);
                if (drawingView != null) {
                    this.binding = new MaskViewBinding((FrameLayout) contentView, imgMain, imgOriginal, drawingView);
                    drawingView.setToggleMaskSelect(new MaskToggleListener(this));
                    MaskViewBinding binding = this.binding;
                    // binding was assigned just above, so this check cannot fail here.
                    if (binding == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }

                    binding.drawingView.setOnBrushChange(new BrushChangeListener(this));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; for example, if imgOriginal is absent,
        // missingId is R.id.imgOriginal and its resource name appears in the message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires a non-null bitmap and a binding set by the constructor.
     */
    public final void setImageBitmap(Bitmap bitmap) {
        Checks.checkParameter(bitmap, "bitmap");
        MaskViewBinding binding = this.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        binding.imgMain.setImageBitmap(bitmap);
        // Only the first bitmap becomes the reference image and triggers positioning of the
        // drawing layer.
        if (this.isFirstImage) {
            binding = this.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }

            binding.imgOriginal.setImageBitmap(bitmap);
            this.isFirstImage = false;
            binding = this.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }

            ImageView imgMain = binding.imgMain;
            Checks.checkValue(imgMain, "binding.imgMain");
            // The first image also hands ImagePositionUpdater to ViewHelpers.runDelayed with 300L.
            ViewHelpers.runDelayed(imgMain, 300L, null, new ImagePositionUpdater(), 2);
        } else {
            // Later bitmaps keep the original image and the existing rect mapping, and only wipe
            // the drawn strokes.
            binding = this.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }

            binding.drawingView.clearDrawing();
        }

    }

    // Maps the drawing layer onto the area the image occupies inside imgMain
    final class ImagePositionUpdater extends Lambda implements Function0 {

        ImagePositionUpdater() {
            super(0);
        }

        /**
         * Runs once, after the delay, so that imgMain has a size and an image matrix when the
         * rects are computed.
         */
        @Override
        public Object invoke() {
            IxveLioPadView padView = IxveLioPadView.this;
            MaskViewBinding binding = padView.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }

            SnapDrawingView drawingView = binding.drawingView;
            ImageView imgMain = binding.imgMain;
            Checks.checkValue(imgMain, "binding.imgMain");
            RectF viewRect = new RectF();
            // viewRect is the drawable's own bounds, the box before the image matrix scales it.
            viewRect.set(imgMain.getDrawable().getBounds());
            binding = padView.binding;
            if (binding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }

            ImageView imageView = binding.imgMain;
            Checks.checkValue(imageView, "binding.imgMain");
            RectF imageRect = new RectF();
            if (imageView.getDrawable() != null) {
                // Matrix values index 0 and 4 are the x and y scale factors (MSCALE_X and
                // MSCALE_Y).
                float[] values = new float[9];
                imageView.getImageMatrix().getValues(values);
                float scaleX = values[0];
                float scaleY = values[4];
                int intrinsicWidth = imageView.getDrawable().getIntrinsicWidth();
                int intrinsicHeight = imageView.getDrawable().getIntrinsicHeight();
                float scaledWidth = intrinsicWidth * scaleX;
                if (Float.isNaN(scaledWidth)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                int renderedWidth = Math.round(scaledWidth);
                float scaledHeight = intrinsicHeight * scaleY;
                if (Float.isNaN(scaledHeight)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                int renderedHeight = Math.round(scaledHeight);
                int width = imageView.getWidth();
                // Centers the rendered size in the view: a 1000x500 drawable at scale 0.5 in a
                // 600x400 view renders at 500x250, giving left (600-500)/2 = 50, top (400-250)/2 =
                // 75 and a rect of (50,75,550,325).
                int top = (imageView.getHeight() - renderedHeight) / 2;
                int left = (width - renderedWidth) / 2;
                imageRect.set(left, top, left + renderedWidth, top + renderedHeight);
            }
            Objects.requireNonNull(drawingView);
            drawingView.viewRect = viewRect;
            drawingView.imageRect = imageRect;
            // Maps drawable coordinates onto the rendered area while keeping the aspect ratio and
            // centering.
            drawingView.imageMatrix.setRectToRect(viewRect, imageRect, Matrix.ScaleToFit.CENTER);
            // Must follow the imageRect assignment, because ensureBitmaps sizes the new stroke
            // bitmaps from imageRect.
            drawingView.clearDrawing();
            String tag = drawingView.logTag;
            String message = "setSnapImagePosition " + viewRect + " " + imageRect;
            Checks.checkParameter(tag, "tag");
            Checks.checkParameter(message, "message");
            return Unit.INSTANCE;
        }
    }

    /**
     * Returns the drawing layer's own list object, so changes made by either side are visible to
     * the other.
     */
    public final List<String> getSelectedIds() {
        MaskViewBinding binding = this.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        return binding.drawingView.getMaskSelectedIds();
    }

    public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return (Function2<String, Boolean, Unit>) this.maskToggleCallback;
    }

    /**
     * Only updates fields; the screen changes once applyTransform runs.
     */
    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        Checks.checkParameter(scaleDetector, "scaleDetector");
        float scaleFactor = scaleDetector.getScaleFactor();
        // A scale factor whose sign flips against the previous one is skipped and resets the tracking
        if (this.lastScaleFactor != 0.0F && Math.signum(scaleFactor) != Math.signum(this.lastScaleFactor)) {
            this.lastScaleFactor = 0.0F;
        } else {
            float previousScale = this.zoomScale;
            this.zoomScale = previousScale * scaleFactor;
            // Clamped to [1,4]; for example, 3.5 × 1.2 = 4.2 becomes 4.
            float newScale = this.zoomScale = Math.max(1.0F, Math.min(this.zoomScale, 4.0F));
            this.lastScaleFactor = scaleFactor;
            float focusX = scaleDetector.getFocusX();
            float focusY = scaleDetector.getFocusY();
            float startX = this.translateX;
            // Uses the clamped change, so translation stops once a bound is hit. Example: going
            // from 2 to 2.4 gives scaleChange 0.2, and translateX 0 with focusX 100 becomes
            // (0-100)*0.2+0 = -20, which keeps the focus point under the fingers when scaling from
            // pivot (0,0).
            float scaleChange = newScale / previousScale - 1;
            this.translateX = (startX - focusX) * scaleChange + startX;
            float startY = this.translateY;
            // The y offset is derived by ScaleMath.offsetScaled from the same start, focus and
            // change values.
            this.translateY = ScaleMath.offsetScaled(startY, focusY, scaleChange, startY);
        }

        // Returning true marks the event as handled, so the detector measures the next factor from
        // this point and onScale can multiply factors incrementally.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        Checks.checkParameter(scaleDetector, "scaleDetector");
        this.isScaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
        Checks.checkParameter(scaleDetector, "scaleDetector");
        this.isScaling = false;
    }

    /**
     * Child 0 is the inflated layout added in the constructor.
     */
    public final View getContentView() {
        View child = this.getChildAt(0);
        Checks.checkValue(child, "getChildAt(0)");
        return child;
    }

    /**
     * Toggles the outline pass in the drawing layer's onDraw; drawStrokeTo also ignores strokes
     * while this is on.
     */
    public final void setMaskVisible(boolean visible) {
        MaskViewBinding binding = this.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        SnapDrawingView drawingView = binding.drawingView;
        drawingView.showMasks = visible;
        drawingView.invalidate();
    }

    public final void setOriginalVisible(boolean visible) {
        MaskViewBinding binding = this.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        ImageView imgOriginal = binding.imgOriginal;
        imgOriginal.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Pivot (0,0) matches the translation formula in onScale, which assumes scaling from the
     * top-left corner.
     */
    public final void applyTransform() {
        this.getContentView().setScaleX(this.zoomScale);
        this.getContentView().setScaleY(this.zoomScale);
        this.getContentView().setPivotX(0.0F);
        this.getContentView().setPivotY(0.0F);
        this.getContentView().setTranslationX(this.translateX);
        this.getContentView().setTranslationY(this.translateY);
    }

    public final Function0<Unit> getOnBrushChange() {
        return this.brushChangeCallback;
    }

    public final void setOnBrushChange(Function0<Unit> callback) {
        this.brushChangeCallback = callback;
    }

    public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> callback) {
        this.maskToggleCallback = callback;
    }

}
