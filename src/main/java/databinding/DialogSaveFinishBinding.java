/*
 * Binding for the save-finished sheet, built through inflate or bind: bind looks up seven required
 * child views by id, fails on the first one missing, and passes them in id order to the
 * constructor, which stores them alongside the given root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.NativeAdView;

/**
 * The views of R.layout.dialog_save_finish (SaveFinishDialog).
 */
public final class DialogSaveFinishBinding implements ViewBinding {
    public final View rootView;
    public final View btnClose;
    public final ImageView imgResult;
    public final ImageView imgShare;
    public final NativeAdView miniNativeAd;
    public final TextView tvShare;
    public final View vAddNew;
    public final View vShare;

    public DialogSaveFinishBinding(View rootView, View btnClose, ImageView imgResult, ImageView imgShare, NativeAdView miniNativeAd, TextView tvShare, View vAddNew, View vShare) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imgResult = imgResult;
        this.imgShare = imgShare;
        this.miniNativeAd = miniNativeAd;
        this.tvShare = tvShare;
        this.vAddNew = vAddNew;
        this.vShare = vShare;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static DialogSaveFinishBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // gets no layout params from a container.
        return bind(inflater.inflate(R.layout.dialog_save_finish, null, false));
    }

    public static DialogSaveFinishBinding bind(View view) {
        // This order must match the indexes below: views[0] is btnClose, views[3] the mini native
        // ad, views[6] vShare.
        int[] ids = {R.id.btnClose, R.id.imgResult, R.id.imgShare, R.id.miniNativeAd, R.id.tvShare, R.id.vAddNew, R.id.vShare};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Reports the missing id by its resource name, e.g. a layout without vShare fails
                // at index 6 naming that id.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new DialogSaveFinishBinding(view, views[0], (ImageView) views[1], (ImageView) views[2], (NativeAdView) views[3], (TextView) views[4], views[5], views[6]);
    }
}
