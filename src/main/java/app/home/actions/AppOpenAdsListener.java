/*
 * Reacts to app-open ad load results and shows that ad at startup at most once per owner state.
 * Nothing happens until a true value arrives. The ad is shown only while the home screen is the
 * current activity, and remote-config flags control it. A "first_launch" preference picks which
 * flag applies. The owner's appOpenAdShown flag records that the startup check has run.
 */
package app.home.actions;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.home.HomeActivity;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

public final class AppOpenAdsListener implements io.reactivex.functions.Consumer {
    public final HomeBitmapState owner;

    public AppOpenAdsListener(HomeBitmapState homeBitmapState) {
        this.owner = homeBitmapState;
    }

    @Override
    public final void accept(Object obj) {
        HomeBitmapState homeBitmapState = this.owner;
        Boolean adLoaded = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeBitmapState, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adLoaded, "it");
        // A false value is ignored and leaves appOpenAdShown unset, so a later true value can
        // still trigger the check.
        if (adLoaded.booleanValue() && !homeBitmapState.appOpenAdShown) {
            AdsService adsService = AdsService.INSTANCE;
            Objects.requireNonNull(adsService);
            Activity activity = AdsService.currentActivity;
            // Classes are compared by fully qualified name, so any other foreground activity skips
            // the ad but still marks the check as done.
            if (activity != null && kotlin.jvm.internal.Intrinsics.areEqual(activity.getClass().getName(), HomeActivity.class.getName())) {
                Context context = IxveLioApplication.instance;
                if (context != null) {
                    // The preference defaults to true when unset, so a fresh install reads the
                    // first-launch flag, and a later start reads SHOW_APP_OPEN_ADS_STARTUP.
                    if (context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("first_launch", true)) {
                        if (RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("SHOW_APP_OPEN_ADS_STARTUP_FIRST_LAUNCH")) {
                            AdsService.showAppOpenAdIfAvailable$default(adsService, null, 1);
                        }
                    } else if (RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("SHOW_APP_OPEN_ADS_STARTUP")) {
                        AdsService.showAppOpenAdIfAvailable$default(adsService, null, 1);
                    }
                } else {
                    // A missing application instance throws here; the following throw only
                    // satisfies the compiler.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
            }
            // Set after the first true value even when no ad was shown, so later load results
            // never show a startup ad.
            homeBitmapState.appOpenAdShown = true;
        }
    }
}
