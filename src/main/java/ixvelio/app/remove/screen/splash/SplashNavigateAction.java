package ixvelio.app.remove.screen.splash;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Leaves the splash screen for the home screen; the splash is finished so back does not return to it.
 */
public final class SplashNavigateAction extends Lambda implements Function0 {
    public final SplashScreenActivity activity;

    public SplashNavigateAction(SplashScreenActivity splashScreenActivity) {
        super(0);
        this.activity = splashScreenActivity;
    }

    @Override
    public Object invoke() {
        SplashScreenActivity splashScreenActivity = this.activity;
        splashScreenActivity.startActivity(new Intent(splashScreenActivity, HomeActivity.class));
        splashScreenActivity.finish();
        return Unit.INSTANCE;
    }
}
