/*
 * View binding holder for the home screen: it only keeps the references it is handed, and getRoot
 * returns the top ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.customview.NativeAdView;

/**
 * The views of R.layout.activity_home (HomeActivity.HomeBindingInflater looks them up).
 */
public final class ActivityHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView btnTryNow;
    public final ConstraintLayout containerBanner;
    /**
     * A nested binding rather than a view, for the banner's own layout.
     */
    public final HomeBannerBinding imgBanner;
    public final ImageView imgLogo;
    public final LottieAnimationView lottieBanner;
    /**
     * NativeAdObserver calls setNativeAd on this view for each ad it receives.
     */
    public final NativeAdView nativeAdView;
    public final TextView txtCleanFirst;
    public final TextView txtCleanLast;
    public final LinearLayout vAddPhoto;

    /**
     * Arguments are stored exactly as given, with no null checks of their own.
     */
    public ActivityHomeBinding(ConstraintLayout root, TextView btnTryNow, ConstraintLayout containerBanner, HomeBannerBinding imgBanner, ImageView imgLogo, LottieAnimationView lottieBanner, NativeAdView nativeAdView, TextView txtCleanFirst, TextView txtCleanLast, LinearLayout vAddPhoto) {
        this.root = root;
        this.btnTryNow = btnTryNow;
        this.containerBanner = containerBanner;
        this.imgBanner = imgBanner;
        this.imgLogo = imgLogo;
        this.lottieBanner = lottieBanner;
        this.nativeAdView = nativeAdView;
        this.txtCleanFirst = txtCleanFirst;
        this.txtCleanLast = txtCleanLast;
        this.vAddPhoto = vAddPhoto;
    }

    /**
     * Narrows ViewBinding.getRoot to ConstraintLayout so callers get the concrete type without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
