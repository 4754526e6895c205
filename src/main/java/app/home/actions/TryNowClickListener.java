/*
 * Click handler for the "try now" button. It requests storage permission, then logs
 * "HOMEPAGE_CLICK_TRY_NOW".
 */
package app.home.actions;

import android.view.View;

import ixvelio.app.remove.screen.home.HomeActivity;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class TryNowClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public TryNowClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        homeActivity.requestStoragePermission();
        // The event name matches the banner listener's, so both taps count as one event in
        // analytics.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "HOMEPAGE_CLICK_TRY_NOW", null, false, true, null);
    }
}
