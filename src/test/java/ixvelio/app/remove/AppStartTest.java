/*
 * Checks that the application booted under Robolectric, with its Koin modules registered,
 * remote-config defaults loaded and the analytics ENV property set. It also checks that the
 * launcher intent opens the splash screen, which hands over to Home after a fixed delay. tearDown
 * stops Koin so the next test's application can start it again.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import analytics.EventLog;
import api.EraseApi;
import bitmap.BitmapHandler;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import java.time.Duration;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import remoteconfig.ConfigValues;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void launcherIntentStartsTheAppAndSplashHandsOverToHome() {
        // the application ran: Koin with its modules, remote-config defaults, the ENV property
        assertNotNull(GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(BitmapHandler.class), null, null));
        // Both objects resolve from the global Koin context, which only works if the application
        // registered its modules.
        assertNotNull(GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(EraseApi.class), null, null));
        // The remote-config default for the app-open switch is the string "false".
        assertEquals("false", ConfigValues.getString("ENABLE_APP_OPEN_ADS"));
        assertEquals("PRODUCTION", String.valueOf(EventLog.properties().get("ENV")));

        Intent launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage("ixvelio.app.remove");
        // The package manifest has to declare a launcher activity.
        assertNotNull(launcher);
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // At 799 ms the splash is still running and has not started Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertTrue(!splash.get().isFinishing());
        // Two more milliseconds take the total to 801 ms, past the splash delay, so Home has been
        // started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
