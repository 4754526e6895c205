package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_splash_screen.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imvCopyright;
    public final LinearLayout vAppName;

    public ActivitySplashScreenBinding(ConstraintLayout root, ImageView imvCopyright, LinearLayout vAppName) {
        this.root = root;
        this.imvCopyright = imvCopyright;
        this.vAppName = vAppName;
    }

    /**
     * Returns plain View, unlike the home binding's ConstraintLayout override, so layout-specific
     * calls need a cast.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
