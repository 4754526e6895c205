/*
 * Holds the banner layout's ConstraintLayout root and its four child views, each passed in once
 * and kept in a final field. getRoot hands back that root, so the holder can be used wherever a
 * ViewBinding is expected.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of R.layout.home_banner, included in activity_home as imgBanner.
 */
public final class HomeBannerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout containerAutomatic;
    public final LinearLayout containerFree;
    public final LinearLayout containerQuality;
    public final ImageView imvBanner;

    public HomeBannerBinding(ConstraintLayout root, LinearLayout containerAutomatic, LinearLayout containerFree, LinearLayout containerQuality, ImageView imvBanner) {
        this.root = root;
        this.containerAutomatic = containerAutomatic;
        this.containerFree = containerFree;
        this.containerQuality = containerQuality;
        this.imvBanner = imvBanner;
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
