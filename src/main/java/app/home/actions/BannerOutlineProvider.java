package app.home.actions;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of the home banner; the view must also clip to its outline.
 */
public final class BannerOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public BannerOutlineProvider(Context context) {
        this.radius = 16 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
