package app.home.actions;

import android.content.Intent;
import android.net.Uri;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class OpenAppSettingsAction extends p9.i_2 implements o9.a_2 {
    public final HomeActivity activity;

    @Override
    public Object d() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI points the settings screen at this app's own details page, where
        // permissions can be granted by hand.
        Uri fromParts = Uri.fromParts("package", this.activity.getPackageName(), null);
        r7.b_2.h(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        this.activity.startActivity(intent);
        return f9.l_2.a;
    }

    public OpenAppSettingsAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
