/*
 * Click handler for the add-photo action: it asks the home screen to request storage permission,
 * then logs the "HOMEPAGE_CLICK_ADD_PHOTO" analytics event.
 */
package app.home.actions;

import android.view.View;

import ixvelio.app.remove.screen.home.HomeActivity;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public final class AddPhotoClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public AddPhotoClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // Permission is requested before the event is logged, so the event records the tap whether
        // or not permission is granted later.
        homeActivity.requestStoragePermission();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "HOMEPAGE_CLICK_ADD_PHOTO", null, false, true, null);
    }
}
