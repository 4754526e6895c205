package app.remove.listeners;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import databinding.MaskViewBinding;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.network.model.DetectObjectModel;

import kotlin.Unit;
import intrinsics.Checks;

/**
 * Handles all touches on the pad. A tap toggles a mask or draws. A move past 20px draws strokes. A
 * second finger pans. Returns true, so it consumes every event.
 */
public final class PadTouchListener implements View.OnTouchListener {
    public final IxveLioPadView $padView;
    public final ScaleGestureDetector $scaleDetector;

    public PadTouchListener(IxveLioPadView ixveLioPadView, ScaleGestureDetector scaleGestureDetector) {
        this.$padView = ixveLioPadView;
        this.$scaleDetector = scaleGestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        IxveLioPadView this$0 = this.$padView;
        ScaleGestureDetector scaleGestureDetector = this.$scaleDetector;
        int i = IxveLioPadView.DEFAULT_MODE;
        Checks.checkParameter(this$0, "this$0");
        Checks.checkParameter(scaleGestureDetector, "$scaleDetector");
        // The low byte drops the pointer index. The masked value is 0 for down, 1 for up, 2 for
        // move and 5 for an extra pointer down.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // Only when zoomed in, this records the finger's offset from the pan saved at the last
            // up. For example, a saved translateX of -100 and a down at x 300 give 400, so a move
            // to 350 pans to -50.
            if (this$0.zoomScale > 1.0f) {
                this$0.minZoom = event.getX() - this$0.touchStartY;
                this$0.maxZoom = event.getY() - this$0.maxTranslate;
            }
            // The down point is kept here for the tap and move thresholds.
            this$0.initialZoom = event.getX();
            this$0.touchStartX = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // The current pan is saved for the next down's offset calculation.
            this$0.touchStartY = this$0.translateX;
            this$0.maxTranslate = this$0.translateY;
            float x = event.getX();
            float y = event.getY();
            if (!this$0.isGestureActive) {
                float f = this$0.initialZoom;
                float f2 = this$0.touchStartX;
                float abs = Math.abs(f - x);
                float abs2 = Math.abs(f2 - y);
                boolean z = true;
                // A release with no active gesture and within 200px of the down point on both axes
                // counts as a tap.
                if (!(abs > 200.0f) && !(abs2 > 200.0f)) {
                    z = false;
                }
                if (!z) {
                    float f3 = this$0.zoomScale;
                    // Screen to content coordinates: subtract the pan, then divide by the scale.
                    // For example, x 500, translateX -100 and scale 2 give 300.
                    float f4 = (x - this$0.translateX) / f3;
                    float f5 = (y - this$0.translateY) / f3;
                    MaskViewBinding tapBinding = this$0.binding;
                    if (tapBinding != null) {
                        SnapDrawingView drawingView = (SnapDrawingView) tapBinding.drawingView;
                        // In mask selection mode a tap toggles the first selectable object under it; otherwise it draws
                        selection:
                        {
                            if (drawingView.showMasks) {
                                Iterator<DetectObjectModel> iterator = drawingView.detectedObjects.iterator();
                                DetectObjectModel model;
                                boolean selectable;
                                boolean contains;
                                // Finds the first detected object that is not excluded and whose
                                // rect contains the point. If none matches, nothing toggles.
                                do {
                                    if (!iterator.hasNext()) {
                                        break selection;
                                    }
                                    model = iterator.next();
                                    selectable = !drawingView.hiddenMaskIds.contains(model.getMaskId());
                                    RectF rectF = model.getRectF();
                                    PointF point = new PointF(f4, f5);
                                    contains = rectF.contains(point.x, point.y);
                                } while (!selectable || !contains);
                                Function2<String, Boolean, Unit> toggleMaskSelect;
                                // Flips the mask's selection and reports its new state through
                                // toggleMaskSelect.
                                if (drawingView.getMaskSelectedIds().contains(model.getMaskId())) {
                                    drawingView.getMaskSelectedIds().remove(model.getMaskId());
                                    toggleMaskSelect = drawingView.getToggleMaskSelect();
                                    if (toggleMaskSelect != null) {
                                        toggleMaskSelect.invoke(model.getMaskId(), Boolean.FALSE);
                                    }
                                } else {
                                    drawingView.getMaskSelectedIds().add(model.getMaskId());
                                    toggleMaskSelect = drawingView.getToggleMaskSelect();
                                    if (toggleMaskSelect != null) {
                                        toggleMaskSelect.invoke(model.getMaskId(), Boolean.TRUE);
                                    }
                                }
                                drawingView.invalidate();
                            } else {
                                drawingView.drawStrokeTo(f4, f5);
                            }
                        }
                        // performClick runs for every tap, including one that hit no object.
                        this$0.performClick();
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                }
            }
            // These resets and the clearing of lastTouchPoint run on every up, whether or not
            // there was a tap.
            this$0.isGestureActive = false;
            this$0.isDragging = false;
            MaskViewBinding upBinding = this$0.binding;
            if (upBinding != null) {
                ((SnapDrawingView) upBinding.drawingView).lastTouchPoint.set(0.0f, 0.0f);
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves are ignored while scaling. While dragging, the pan follows the finger using
            // the offset stored at down.
            if (!this$0.isScaling) {
                if (this$0.isDragging) {
                    this$0.translateX = event.getX() - this$0.minZoom;
                    this$0.translateY = event.getY() - this$0.maxZoom;
                } else {
                    float abs3 = Math.abs(event.getX() - this$0.initialZoom);
                    float abs4 = Math.abs(event.getY() - this$0.touchStartX);
                    String tag = this$0.logTag;
                    StringBuilder builder = new StringBuilder("ACTION_MOVE ");
                    builder.append(this$0.isScaling);
                    builder.append(' ');
                    builder.append(abs3);
                    builder.append(' ');
                    builder.append(abs4);
                    String message = builder.toString();
                    Checks.checkParameter(tag, "tag");
                    Checks.checkParameter(message, "message");
                    // Past 20px on either axis the gesture becomes active, so the later up is not
                    // treated as a tap.
                    if (abs3 > 20.0f || abs4 > 20.0f) {
                        this$0.isGestureActive = true;
                        float x2 = (event.getX() - this$0.translateX) / this$0.zoomScale;
                        float y2 = (event.getY() - this$0.translateY) / this$0.zoomScale;
                        MaskViewBinding moveBinding = this$0.binding;
                        if (moveBinding != null) {
                            ((SnapDrawingView) moveBinding.drawingView).drawStrokeTo(x2, y2);
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger switches to dragging until the next up.
            this$0.isDragging = true;
            // A two-finger gesture is never a tap that paints.
            this$0.isGestureActive = true;
        }
        // The scale detector sees every event after this listener's own handling.
        scaleGestureDetector.onTouchEvent(event);
        // Keeps the parent from intercepting the drag. The pan is then clamped between
        // -(scale-1)*size and 0, so at width 1000 and scale 1.5, translateX stays in [-500, 0].
        if (this$0.isDragging && this$0.zoomScale >= 1.0f) {
            this$0.getParent().requestDisallowInterceptTouchEvent(true);
            float width = this$0.getContentView().getWidth();
            float f6 = this$0.zoomScale;
            float height = this$0.getContentView().getHeight();
            float f7 = this$0.zoomScale;
            IxveLioPadView ixveLioPadView = this$0;
            ixveLioPadView.translateX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(ixveLioPadView.translateX, -((f6 - 1.0f) * width)), 0.0f);
            IxveLioPadView ixveLioPadView2 = this$0;
            ixveLioPadView2.translateY = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(ixveLioPadView2.translateY, -((f7 - 1.0f) * height)), 0.0f);
            this$0.applyTransform();
        }
        return true;
    }
}
