package ixvelio.app.remove;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;
import ixvelio.app.remove.util.AliveMonitorService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Koin keeps one global context for the whole process, so it is stopped after each test
        // and the next test's application can start it again.
        DefaultContextExtKt.stopKoin();
    }

    private String nextService() {
        Intent i = shadowOf(app).getNextStartedService();
        // getNextStartedService removes the oldest queued start intent, so each call uses up one
        // start; null means nothing is queued.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void splashShowsLayoutAndStartsAliveMonitorUntilTaskRemoved() {
        // setup() runs create, start, postCreate, resume and visible in turn, so the first resume
        // has already happened before any assertion runs.
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity a = splash.get();
        ViewGroup content = a.findViewById(android.R.id.content);
        // The first child of the content frame is the root view of the inflated layout.
        assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
        assertTrue(a.findViewById(R.id.imvCopyright).isShown());
        assertTrue(a.findViewById(R.id.vAppName).isShown());

        // first launch: every resume starts the monitor
        assertEquals(AliveMonitorService.class.getName(), nextService());
        // The earlier assertion already used up the first start, so a match here shows that the
        // second resume queued a new one.
        splash.pause().resume();
        assertEquals(AliveMonitorService.class.getName(), nextService());

        // the user swipes the task away: first launch is over
        Robolectric.buildService(AliveMonitorService.class).create().get().onTaskRemoved(new Intent());
        // Mode 0 is MODE_PRIVATE. The default of true means this passes only if onTaskRemoved
        // actually wrote false.
        assertFalse(app.getSharedPreferences("snap_edit", 0).getBoolean("first_launch", true));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The new activity also reaches resume, but with first_launch false nothing is queued.
        assertNull(nextService());
    }
}
