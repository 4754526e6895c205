// Stands in for the unavailable Google Mobile Ads SDK (the full-screen ad formats): nothing is drawn.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * What app-open and interstitial ads share: show(activity) records the activity
 * (getShownActivity()) and reports the ad as shown; dismiss() closes it as the user would.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private Activity shownActivity;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownActivity = activity;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    public Activity getShownActivity() {
        return shownActivity;
    }

    public void dismiss() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
