package drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import shadow.ShadowInfo;

/** A filled rounded rectangle whose look is kept in state; refresh() applies state and redraws. */
public class RoundedDrawable extends Drawable {
    public final DrawableState state;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedDrawable(int color, float cornerRadius) {
        state = new DrawableState(color, cornerRadius);
        refresh();
    }

    /** Applies color and opacity from state to the paint and asks for a redraw. */
    public void refresh() {
        paint.setColor(state.color);
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, state.opacity)) * Color.alpha(state.color)));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        canvas.drawRoundRect(rect, state.cornerRadius, state.cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        state.opacity = alpha / 255f;
        refresh();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * opacity runs from 0 (clear) to 1 (the color as given); offset is the summed elevation of the
     * view's ancestors; shadowInfo, when enabled, lets AnalyticsHelper.applyAncestorOffset set it.
     */
    public static final class DrawableState {
        public final int color;
        public final float cornerRadius;
        public float opacity = 1f;
        public float offset;
        public ShadowInfo shadowInfo;

        public DrawableState(int color, float cornerRadius) {
            this.color = color;
            this.cornerRadius = cornerRadius;
        }
    }
}
