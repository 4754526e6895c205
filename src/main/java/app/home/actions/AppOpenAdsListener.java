package app.home.actions;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class AppOpenAdsListener implements x8.b_2 {
    public final HomeBitmapState owner;

    public AppOpenAdsListener(HomeBitmapState homeBitmapState) {
        this.owner = homeBitmapState;
    }

    @Override
    public final void a(Object obj) {
        HomeBitmapState homeBitmapState = this.owner;
        Boolean bool = (Boolean) obj;
        r7.b_2.i(homeBitmapState, "this$0");
        r7.b_2.h(bool, "it");
        // Acts on the first true emission only, because appOpenAdShown is set below even when no
        // ad was shown.
        if (bool.booleanValue() && !homeBitmapState.appOpenAdShown) {
            AdsService adsService = AdsService.INSTANCE;
            Objects.requireNonNull(adsService);
            Activity activity = AdsService.currentActivity;
            // An ad is shown only while HomeActivity is the current activity, matched by class
            // name.
            if (activity != null && r7.b_2.b(activity.getLocalClassName(), HomeActivity.class.getName())) {
                Context context = IxveLioApplication.instance;
                if (context != null) {
                    // first_launch defaults to true when missing, so a fresh install checks the
                    // first-launch switch instead of the regular one.
                    if (context.getSharedPreferences("snap_edit", 0).getBoolean("first_launch", true)) {
                        if (b3.j_2.g(db.a_2.x).a("SHOW_APP_OPEN_ADS_STARTUP_FIRST_LAUNCH")) {
                            AdsService.showAppOpenAdIfAvailable$default(adsService, null, 1);
                        }
                    } else if (b3.j_2.g(db.a_2.x).a("SHOW_APP_OPEN_ADS_STARTUP")) {
                        AdsService.showAppOpenAdIfAvailable$default(adsService, null, 1);
                    }
                } else {
                    r7.b_2.q("instance");
                    throw null;
                }
            }
            homeBitmapState.appOpenAdShown = true;
        }
    }
}
