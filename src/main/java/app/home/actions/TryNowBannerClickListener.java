/*
 * Click handler for the "try now" banner. It requests storage permission on the home screen, then
 * logs "HOMEPAGE_CLICK_TRY_NOW".
 */
package app.home.actions;

import android.view.View;

import ixvelio.app.remove.screen.home.HomeActivity;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class TryNowBannerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public TryNowBannerClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        homeActivity.requestStoragePermission();
        // TryNowClickListener logs this same event name, so analytics cannot tell the banner tap
        // apart from that button.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "HOMEPAGE_CLICK_TRY_NOW", null, false, true, null);
    }
}
