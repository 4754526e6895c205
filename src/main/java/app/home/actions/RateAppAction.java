/*
 * Sends the user to the store page for this app, then records in the "snap_edit" preferences that
 * a rating was submitted. It tries the store app's market: scheme first. If no activity handles
 * that, it falls back to the web store page.
 */
package app.home.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class RateAppAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        HomeActivity homeActivity = this.activity;
        Objects.requireNonNull(homeActivity);
        try {
            // ActivityNotFoundException from this call, meaning no installed app handles market:,
            // triggers the https fallback below.
            homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("market://details?id=", "ixvelio.app.remove"))));
        } catch (ActivityNotFoundException e) {
            // If this fallback also has no handler, its exception propagates and the rating flag
            // below is not written.
            homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", "ixvelio.app.remove"))));
        }
        Context context = IxveLioApplication.instance;
        if (context != null) {
            // Written after either intent starts; apply() saves asynchronously.
            context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("submitted_rating", true).apply();
            return kotlin.Unit.INSTANCE;
        }
        // A missing application instance throws here; the following throw only satisfies the
        // compiler.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public RateAppAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
