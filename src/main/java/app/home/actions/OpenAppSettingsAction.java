/*
 * Opens the system app-details settings screen for this app. It builds a "package:" URI from the
 * activity's package name.
 */
package app.home.actions;

import android.content.Intent;
import android.net.Uri;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class OpenAppSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri packageUri = Uri.fromParts("package", this.activity.getPackageName(), null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageUri, "fromParts(\"package\", packageName, null)");
        intent.setData(packageUri);
        // No resolve check is made here, so a device without that settings screen makes
        // startActivity throw.
        this.activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }

    public OpenAppSettingsAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
