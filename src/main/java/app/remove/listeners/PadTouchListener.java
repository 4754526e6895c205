/*
 * Interprets touches on the pad view using state kept in its public fields across events: the down
 * point, pan offsets, current and saved translation, zoom scale, and the gesture, drag and scaling
 * flags. One finger that moves past a small slop paints strokes, a short tap toggles a mask or
 * paints a point, and a second finger turns later moves into panning. Every event also goes to the
 * scale detector, and while panning at zoom 1 or more the translation is clamped and applied
 * afterwards.
 */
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

public final class PadTouchListener implements View.OnTouchListener {
    public final IxveLioPadView padView;
    public final ScaleGestureDetector scaleDetector;

    public PadTouchListener(IxveLioPadView ixveLioPadView, ScaleGestureDetector scaleGestureDetector) {
        this.padView = ixveLioPadView;
        this.scaleDetector = scaleGestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        IxveLioPadView padView = this.padView;
        ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        Checks.checkParameter(padView, "this$0");
        Checks.checkParameter(scaleGestureDetector, "$scaleDetector");
        // Masking drops the pointer-index bits, so a second finger's ACTION_POINTER_DOWN matches
        // below whichever pointer it is.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // When zoomed in, the gap between the finger and the saved translation is kept so a
            // pan holds the content under the finger: with saved translate -100 and a touch at 300
            // the offset is 400, and a move to 350 gives translate -50.
            if (padView.zoomScale > 1.0f) {
                padView.panOffsetX = event.getX() - padView.savedTranslateX;
                padView.panOffsetY = event.getY() - padView.savedTranslateY;
            }
            padView.downX = event.getX();
            padView.downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // The translation the pan reached becomes the base for the next down's offset.
            padView.savedTranslateX = padView.translateX;
            padView.savedTranslateY = padView.translateY;
            float x = event.getX();
            float y = event.getY();
            // Only a touch that never became a stroke or a two-finger gesture is handled as a tap.
            if (!padView.isGestureActive) {
                float startX = padView.downX;
                float startY = padView.downY;
                float distanceX = Math.abs(startX - x);
                float distanceY = Math.abs(startY - y);
                boolean outsideTap = true;
                // A release more than 200 units from the down point on either axis gets no tap
                // handling: down at (100,100) and up at (150,350) moves 250 on y and is skipped.
                if (!(distanceX > 200.0f) && !(distanceY > 200.0f)) {
                    outsideTap = false;
                }
                if (!outsideTap) {
                    float scale = padView.zoomScale;
                    // Translation is undone first and then scale, giving unscaled content
                    // coordinates: at zoom 2 and translate (-100,0), a tap at (300,50) maps to
                    // (200,25).
                    float contentX = (x - padView.translateX) / scale;
                    float contentY = (y - padView.translateY) / scale;
                    MaskViewBinding tapBinding = padView.binding;
                    if (tapBinding != null) {
                        SnapDrawingView drawingView = tapBinding.drawingView;
                        // In mask selection mode a tap toggles the first selectable object under it; otherwise it draws
                        selection:
                        {
                            if (drawingView.showMasks) {
                                Iterator<DetectObjectModel> iterator = drawingView.detectedObjects.iterator();
                                DetectObjectModel model;
                                boolean selectable;
                                boolean contains;
                                // Stops at the first object in list order that is not hidden and
                                // whose rectangle holds the point; if none matches, the labeled
                                // break skips the toggle but still reaches performClick.
                                do {
                                    if (!iterator.hasNext()) {
                                        break selection;
                                    }
                                    model = iterator.next();
                                    selectable = !drawingView.hiddenMaskIds.contains(model.getMaskId());
                                    RectF rectF = model.getRectF();
                                    PointF point = new PointF(contentX, contentY);
                                    contains = rectF.contains(point.x, point.y);
                                } while (!selectable || !contains);
                                Function2<String, Boolean, Unit> toggleMaskSelect;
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
                                drawingView.drawStrokeTo(contentX, contentY);
                            }
                        }
                        // Runs for every accepted tap, whether it toggled a mask, painted or hit
                        // no object.
                        padView.performClick();
                    } else {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                }
            }
            // Every up clears the gesture and drag flags, so the next down starts as a possible
            // tap, and sets the drawing view's last touch point back to the origin.
            padView.isGestureActive = false;
            padView.isDragging = false;
            MaskViewBinding upBinding = padView.binding;
            if (upBinding != null) {
                upBinding.drawingView.lastTouchPoint.set(0.0f, 0.0f);
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While isScaling is set, moves neither pan nor paint.
            if (!padView.isScaling) {
                if (padView.isDragging) {
                    padView.translateX = event.getX() - padView.panOffsetX;
                    padView.translateY = event.getY() - padView.panOffsetY;
                } else {
                    float moveX = Math.abs(event.getX() - padView.downX);
                    float moveY = Math.abs(event.getY() - padView.downY);
                    String tag = padView.logTag;
                    StringBuilder builder = new StringBuilder("ACTION_MOVE ");
                    builder.append(padView.isScaling);
                    builder.append(' ');
                    builder.append(moveX);
                    builder.append(' ');
                    builder.append(moveY);
                    String message = builder.toString();
                    Checks.checkParameter(tag, "tag");
                    Checks.checkParameter(message, "message");
                    // The 20-unit slop on either axis separates a tap from a stroke; once it is
                    // passed, isGestureActive makes the coming up skip tap handling, and each
                    // further move paints at the mapped content point.
                    if (moveX > 20.0f || moveY > 20.0f) {
                        padView.isGestureActive = true;
                        float strokeX = (event.getX() - padView.translateX) / padView.zoomScale;
                        float strokeY = (event.getY() - padView.translateY) / padView.zoomScale;
                        MaskViewBinding moveBinding = padView.binding;
                        if (moveBinding != null) {
                            moveBinding.drawingView.drawStrokeTo(strokeX, strokeY);
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // From now until the up clears it, moves pan instead of painting.
            padView.isDragging = true;
            // A two-finger gesture is never a tap that paints.
            padView.isGestureActive = true;
        }
        scaleGestureDetector.onTouchEvent(event);
        if (padView.isDragging && padView.zoomScale >= 1.0f) {
            padView.getParent().requestDisallowInterceptTouchEvent(true);
            float width = padView.getContentView().getWidth();
            float scaleX = padView.zoomScale;
            float height = padView.getContentView().getHeight();
            float scaleY = padView.zoomScale;
            IxveLioPadView padForX = padView;
            // Translation is clamped to the range from -(scale - 1) * size to 0: at zoom 2 and
            // width 500, translateX stays between -500 and 0, and at zoom 1 it is pinned to 0.
            padForX.translateX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(padForX.translateX, -((scaleX - 1.0f) * width)), 0.0f);
            IxveLioPadView padForY = padView;
            padForY.translateY = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(padForY.translateY, -((scaleY - 1.0f) * height)), 0.0f);
            padView.applyTransform();
        }
        // Returning true consumes every event, so this listener keeps receiving the rest of the
        // gesture.
        return true;
    }
}
