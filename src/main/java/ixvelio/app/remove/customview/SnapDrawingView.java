/*
 * A View overlay for the displayed image that outlines detected objects, draws bitmaps for
 * selected masks, and keeps an offscreen bitmap the user paints or erases with a round brush.
 * imageRect, set by the pad view, gives the image's rendered area. drawStrokeTo subtracts its
 * top-left corner to turn view coordinates into bitmap pixels, and onDraw draws the bitmap back at
 * that corner. clearDrawing discards the bitmaps and recreates them at imageRect's size. Each
 * accepted stroke fires the brush callback and triggers a redraw.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import image.BitmapLoader;
import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import intrinsics.Checks;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

public final class SnapDrawingView extends View{
    public final String logTag;
    public Function2<? super String, ? super Boolean, Unit> maskToggleCallback;
    /**
     * Ids whose maskRects entries onDraw paints; getMaskSelectedIds returns this list itself.
     */
    public List<String> maskSelectedIds;
    /**
     * When true, strokes use the CLEAR paints, which remove pixels from drawnBitmap instead of
     * painting red.
     */
    public boolean eraseMode;
    public final Paint maskPaint;
    public final Paint brushPaint;
    public final Paint fillPaint;
    public final Paint eraserFillPaint;
    public final Paint eraserStrokePaint;
    /**
     * Dot radius; lines use twice this as their width, so both cover the same breadth.
     */
    public float brushRadius;
    /**
     * Holds the user's strokes at imageRect's size; drawCanvas writes into it.
     */
    public Bitmap drawnBitmap;
    public Bitmap maskBitmap;
    /**
     * Rendered image area in view coordinates; its left and top convert touch points into
     * drawnBitmap pixels.
     */
    public RectF imageRect;
    public RectF viewRect;
    public Matrix imageMatrix;
    public List<DetectObjectModel> detectedObjects;
    public Function0<Unit> brushChangeCallback;
    public boolean showMasks;
    public boolean isDirty;
    public Canvas drawCanvas;

    /**
     * Mask id mapped to a (url, rect) pair; onDraw reads it for each selected id and skips ids
     * that have no entry.
     */
    public final Map<String, Pair<String, RectF>> maskRects;

    /**
     * Ids whose detected-object outline onDraw skips.
     */
    public final Set<String> hiddenMaskIds;

    /**
     * Previous stroke point; the initial (0,0) makes the first call stamp a dot.
     */
    public PointF lastTouchPoint;
    
    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.logTag = "SnapDrawingView";
        this.maskSelectedIds = new ArrayList<>();
        this.maskPaint = new Paint();
        this.brushPaint = new Paint();
        this.fillPaint = new Paint();
        this.eraserFillPaint = new Paint();
        this.eraserStrokePaint = new Paint();
        this.brushRadius = 35.0F;
        this.imageRect = new RectF();
        this.viewRect = new RectF();
        this.imageMatrix = new Matrix();
        this.detectedObjects = new ArrayList<>();
        this.maskRects = new LinkedHashMap<>();
        this.hiddenMaskIds = new LinkedHashSet<>();
        this.lastTouchPoint = new PointF(0.0F, 0.0F);

        this.maskPaint.setAntiAlias(true);
        Context snapViews = this.getContext();
        this.maskPaint.setColor(ContextCompat.getColor(snapViews, R.color.blue));
        this.maskPaint.setStyle(Paint.Style.STROKE);
        this.maskPaint.setStrokeWidth(3.0F);
        this.fillPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.red));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(1.0F);
        this.fillPaint.setAntiAlias(true);
        this.brushPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.red));
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setAntiAlias(true);
        // Color 0 is transparent, and the CLEAR xfermode makes both eraser paints remove existing
        // pixels rather than add color.
        this.eraserFillPaint.setColor(0);
        this.eraserFillPaint.setStyle(Paint.Style.FILL);
        this.eraserFillPaint.setStrokeWidth(1.0F);
        this.eraserFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraserFillPaint.setAntiAlias(true);
        this.eraserStrokePaint.setColor(0);
        this.eraserStrokePaint.setStyle(Paint.Style.STROKE);
        this.eraserStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraserStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraserStrokePaint.setAntiAlias(true);
    }

    public final List<String> getMaskSelectedIds() {
        return this.maskSelectedIds;
    }

    public final void setMaskSelectedIds(List<String> ids) {
        Checks.checkParameter(ids, "<set-?>");
        this.maskSelectedIds = ids;
    }

    public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return (Function2<String, Boolean, Unit>) this.maskToggleCallback;
    }

    public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> callback) {
        this.maskToggleCallback = callback;
    }

    public final Function0<Unit> getOnBrushChange() {
        return this.brushChangeCallback;
    }

    public final void setOnBrushChange(Function0<Unit> callback) {
        this.brushChangeCallback = callback;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Outlines are drawn only while showMasks is on and only for ids not in hiddenMaskIds.
        if (this.showMasks) {
            for (DetectObjectModel model : this.detectedObjects) {
                if (!this.hiddenMaskIds.contains(model.getMaskId()) && c != null) {
                    c.drawRoundRect(model.getRectF(), 8.0F, 8.0F, this.maskPaint);
                }
            }
        }

        for (String id : this.maskSelectedIds) {
            Pair<String, RectF> pair = this.maskRects.get(id);
            if (pair == null) {
                continue;
            }
            // A selected id with no url or no rect is skipped.
            String url = pair.getFirst();
            if (url == null) {
                continue;
            }
            Pair<String, RectF> rectPair = this.maskRects.get(id);
            if (rectPair == null) {
                continue;
            }
            RectF rect = rectPair.getSecond();
            if (rect == null || c == null) {
                continue;
            }
            Context context = this.getContext();
            Checks.checkValue(context, "context");
            // The mask bitmap is decoded from its url each time this pass draws it.
            Bitmap bitmap = BitmapLoader.decode(url, context);
            this.setAlpha(0.4F);
            c.drawBitmap(bitmap, null, rect, this.maskPaint);
        }

        Bitmap bitmap = this.drawnBitmap;
        if (bitmap != null && c != null) {
            this.setAlpha(0.4F);
            RectF rect = this.imageRect;
            // Draws the strokes at imageRect's corner, reversing the offset that drawStrokeTo
            // subtracts.
            c.drawBitmap(bitmap, rect.left, rect.top, this.fillPaint);
        }
    }

    /**
     * Creates only the bitmaps that are null, so a repeat call keeps existing strokes. Size is
     * imageRect truncated to int, e.g. 500.7x250.2 becomes 500x250, and imageRect must be at least
     * one pixel each way because Bitmap.createBitmap rejects zero sizes.
     */
    public final void ensureBitmaps() {
        if (this.drawnBitmap == null) {
            Bitmap bitmap = Bitmap.createBitmap((int) this.imageRect.width(), (int) this.imageRect.height(), Bitmap.Config.ARGB_8888);
            this.drawnBitmap = bitmap;
            if (bitmap != null) {
                this.drawCanvas = new Canvas(bitmap);
            }
        }

        if (this.maskBitmap == null) {
            this.maskBitmap = Bitmap.createBitmap((int) this.imageRect.width(), (int) this.imageRect.height(), Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Nulling both bitmaps first forces ensureBitmaps to rebuild them at the current imageRect
     * size, discarding all strokes.
     */
    public final void clearDrawing() {
        this.drawnBitmap = null;
        this.maskBitmap = null;
        this.ensureBitmaps();
        this.invalidate();
    }

    /**
     * x and y are in this view's coordinates.
     */
    public final void drawStrokeTo(float x, float y) {
        // Painting is disabled while mask outlines are shown, and lastTouchPoint is not updated
        // either.
        if (this.showMasks) {
            return;
        }
        PointF last = this.lastTouchPoint;
        float lastX = last.x;
        float lastY = last.y;
        // With a last point of (100,100), a move to (106,108) is exactly 10 away and stamps a dot,
        // while (110,110) is about 14.1 away and draws a line. A last point with x or y at 0 or
        // below always stamps a dot.
        double exponent = 2;
        // Far from the previous point: connect with a line, otherwise stamp a dot
        if ((float) Math.sqrt((float) Math.pow(x - lastX, exponent) + (float) Math.pow(y - lastY, exponent)) > 10.0F
                && this.lastTouchPoint.x > 0.0F && this.lastTouchPoint.y > 0.0F) {
            // Line width equals the dot diameter: radius 35 gives a 70-pixel round-capped line,
            // matching a 70-pixel dot.
            float strokeScale = 2;
            this.brushPaint.setStrokeWidth(this.brushRadius * strokeScale);
            this.eraserStrokePaint.setStrokeWidth(this.brushRadius * strokeScale);
            Canvas canvas = this.drawCanvas;
            if (canvas != null) {
                PointF start = this.lastTouchPoint;
                float left = this.imageRect.left;
                // Subtracting imageRect's corner turns view coordinates into drawnBitmap pixels.
                float top = this.imageRect.top;
                canvas.drawLine(start.x - left, start.y - top, x - left, y - top,
                        this.eraseMode ? this.eraserStrokePaint : this.brushPaint);
            }
        } else {
            Checks.checkParameter(this.logTag, "tag");
            Canvas canvas = this.drawCanvas;
            if (canvas != null) {
                RectF rect = this.imageRect;
                canvas.drawCircle(x - rect.left, y - rect.top, this.brushRadius,
                        this.eraseMode ? this.eraserFillPaint : this.fillPaint);
            }
        }
        // Recorded after drawing so the next call measures its distance from this point.
        this.lastTouchPoint.set(x, y);
        // Fires after every stroke that is not blocked by showMasks, even when there was no canvas
        // to draw on.
        Function0<Unit> callback = this.brushChangeCallback;
        if (callback != null) {
            callback.invoke();
        }
        this.invalidate();
    }
}
