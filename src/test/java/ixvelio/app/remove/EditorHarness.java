/*
 * Holds shared steps for the editor tests. makeImage writes a known W x H PNG with two dark
 * shapes. startServer runs the local erase server on a free port and saves its address as
 * api_base_url. openEditor follows the user's path from Home through the gallery pick to a
 * laid-out EditPhotoActivity. waitFor, idle and dialog let the tests reach results posted to the
 * main looper or produced on background threads. Call startServer before openEditor, because the
 * editor reads the server address when it opens.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import savedialog.OptionsDialog;
import server.EraseServer;

/** Shared editor test steps (not a test): test image, editor opened from Home, waits, server stand-in. */
public final class EditorHarness {
    /** Test image size; dark shapes: a tall one (60..100 x 40..200), a wide one (160..360 x 220..260). */
    public static final int W = 400, H = 300;

    /**
     * Only static helpers; no instances.
     */
    private EditorHarness() {
    }

    public static Uri makeImage(Context context) throws IOException {
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // A light background (235 grey) and dark shapes (20 grey), far enough apart that checking
        // a pixel's red channel tells them apart.
        canvas.drawColor(Color.rgb(235, 235, 235));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(20, 20, 20));
        canvas.drawRect(60, 40, 100, 200, paint);
        canvas.drawRect(160, 220, 360, 260, paint);
        // A fixed name in the cache directory, so each call overwrites the previous file.
        File file = new File(context.getCacheDir(), "test_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Starts the detect/erase stand-in and points api_base_url at it (before the editor opens). */
    public static EraseServer startServer(Context context) throws IOException {
        // Port 0 lets the system choose a free port, and port() reports the one chosen.
        EraseServer server = EraseServer.start(0);
        // commit writes synchronously, so the setting is in place before the editor reads it.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:" + server.port() + "/").commit();
        return server;
    }

    /** Home, Add photo, Gallery, the picked image back; builds the started editor and waits past placement. */
    public static ActivityController<EditPhotoActivity> openEditor(Context context) throws IOException {
        Uri image = makeImage(context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().vAddPhoto.performClick();
        // The gallery choice in Home's options dialog asks for a picked image and expects a
        // result.
        dialog(home, OptionsDialog.class).requireView().findViewById(R.id.vGallery).performClick();
        idle();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The pick is sent through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The picked image's Uri is returned to Home as if the user had chosen it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each started intent as it returns it, so any intent that
        // is not for the editor is skipped, and the loop keeps idling until the editor intent
        // appears.
        waitFor(() -> {
            Intent i = shadow.getNextStartedActivity();
            if (i != null && i.getComponent() != null
                    && EditPhotoActivity.class.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        ActivityController<EditPhotoActivity> editor =
                Robolectric.buildActivity(EditPhotoActivity.class, next[0]).setup();
        // Waits until the image is decoded into the view, then idles 350 ms so that work posted
        // for placing the image has run.
        waitFor(() -> editor.get().getBinding().editPad.binding.imgMain.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        return editor;
    }

    /** Idles the main looper and sleeps until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline is 10 s of wall-clock time, not looper time, because background threads
        // also take part.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before each check delivers any results that background work has posted to the
            // main looper; the 20 ms sleep gives those threads time to run.
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failed assertion.
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown (added, not removing) dialog of that class, or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Idling first commits any pending fragment transactions, so a dialog that was just shown
        // or dismissed is seen in its new state.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog being removed counts as gone, so the check is null right after a dismiss.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) {
                return type.cast(f);
            }
        }
        return null;
    }
}
