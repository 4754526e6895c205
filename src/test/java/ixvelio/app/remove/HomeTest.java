/*
 * Robolectric tests drive the home screen and the photo editor through their views, dialogs and
 * activity results. They check which activities start, which image ends up in the editor's working
 * file or the saved album entry, and which analytics events are logged. Shared helpers pump the
 * paused main looper, poll for work that finishes on background threads, and find dialogs that are
 * still live. A generated test picture has a dark bar at a known spot, so a single pixel check
 * shows both size and orientation after decoding, rotation or saving.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.EventLog;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.*;
import android.provider.*;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.lifecycle.ViewModelKt;
import androidx.test.core.app.ApplicationProvider;
import app.editor.coroutines.SaveImageCoroutine;
import com.karumi.dexter.DexterActivity;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import savedialog.*;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the picture and pixel checks depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Stops the global Koin context after each test so that no definitions carry over into the
        // next test's application.
        DefaultContextExtKt.stopKoin();
    }

    void idle() {
        // Runs every task already queued on the paused main looper, such as posted clicks, dialog
        // transactions and observer deliveries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitFor(BooleanSupplier cond) throws Exception {
        // Polls up to 500 times with a 20 ms sleep, about ten seconds in all, and idles the main
        // looper each round so results posted from background threads get delivered.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // Asserts again after the loop, so a timeout fails the test instead of passing silently.
        assertTrue(cond.getAsBoolean());
    }

    <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Idling first commits pending fragment transactions, so a dialog dismissed or shown just
        // before counts correctly; returns null when no live fragment of the type exists.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) return type.cast(f);
        }
        return null;
    }

    long logged(String name) {
        return EventLog.events().stream().filter(e -> e.name.equals(name)).count();
    }

    HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // observers are ready for clicks.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Add photo, then Gallery or Camera; the launched request, if any. */
    IntentForResult choose(HomeActivity home, int option) {
        home.getBinding().vAddPhoto.performClick();
        // The option id is a view inside OptionsDialog, such as R.id.vGallery or R.id.vCamera.
        shown(home, OptionsDialog.class).requireView().findViewById(option).performClick();
        idle();
        shadowOf(home).getNextStartedActivity(); // also listed as started
        // Returns null when the option launched nothing, as with the camera when no app handles
        // the capture intent.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    void installApp(String action, String scheme) throws Exception {
        // The class name joins action and scheme, so repeated installs for different intents stay
        // distinct components.
        var app = new ComponentName("other.app", "A" + action + scheme);
        var filter = new IntentFilter(action);
        // Implicit intents sent through startActivity resolve only to filters with
        // CATEGORY_DEFAULT; a null scheme leaves the filter matching intents without data.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Light, with a dark bar over x in [w/10, w/4], y in [h/4, 3h/4]. */
    Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(230, 230, 230));
        Paint p = new Paint();
        p.setColor(Color.rgb(20, 20, 20));
        // For picture(440, 400) the bar covers x 44 to 110 and y 100 to 300, so (80, 200) is dark
        // while (435, 395) stays light.
        new Canvas(b).drawRect(w / 10f, h / 4f, w / 4f, h * 3 / 4f, p);
        return b;
    }

    void assertPicture(Bitmap b, int w, int h, int darkX, int darkY) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        // The red channel is under 60 at the dark point and over 200 near the bottom-right corner,
        // which lies outside the bar for every size used here; the margins leave room for JPEG
        // error.
        assertTrue(Color.red(b.getPixel(darkX, darkY)) < 60 && Color.red(b.getPixel(w - 5, h - 5)) > 200);
    }

    void assertEditorStarted(ShadowActivity home) throws Exception {
        // The editor starts only after the image has been decoded off the main thread, so this
        // polls instead of checking once.
        waitFor(() -> home.peekNextStartedActivity() != null);
        assertEquals(EditPhotoActivity.class.getName(), home.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsItsRoundedBannerAndLogsLaunch() { // the splash's hand-over: AppStartTest
        var b = home().getBinding();
        Outline outline = new Outline();
        b.containerBanner.getOutlineProvider().getOutline(b.containerBanner, outline);
        // The corner radius is 16 dp converted to pixels with the screen density.
        assertEquals(16 * ctx.getResources().getDisplayMetrics().density, outline.getRadius(), 0.01);
        assertTrue(b.containerBanner.getClipToOutline());
        for (View v : new View[]{b.imgLogo, b.lottieBanner, b.imgBanner.imvBanner, b.txtCleanFirst, b.txtCleanLast}) {
            assertTrue(v.isShown());
        }
        assertEquals(View.GONE, b.nativeAdView.getVisibility()); // until an ad arrives
        assertEquals(1, logged("HOMEPAGE_LAUNCH"));
    }

    @Test
    public void aRecreatedOrDestroyedHomeNoLongerListensToItsViewModel() {
        var controller = Robolectric.buildActivity(HomeActivity.class).setup();
        var results = controller.get().getViewModel().nativeAds;
        // Recreating keeps the ViewModelStore, so the new activity gets the same view model and
        // the same nativeAds LiveData.
        controller.recreate();
        assertSame(results, controller.get().getViewModel().nativeAds);
        controller.pause().stop().destroy();
        // No observers remain after destroy, so neither the instance replaced by recreate nor the
        // destroyed one still observes.
        assertFalse(results.hasObservers());
    }

    @Test
    public void addPhotoTryNowAndBannerOpenThePickerChoiceAtOnce() {
        HomeActivity home = home();
        var b = home.getBinding();
        for (View v : new View[]{b.vAddPhoto, b.btnTryNow, b.containerBanner}) {
            v.performClick();
            // Each view opens the OptionsDialog directly, without a permission screen on this SDK;
            // it is dismissed so the next click opens a fresh one.
            shown(home, OptionsDialog.class).dismiss();
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, logged("HOMEPAGE_CLICK_ADD_PHOTO"));
        // The three clicks produce one add-photo event and two try-now events between them.
        assertEquals(2, logged("HOMEPAGE_CLICK_TRY_NOW"));
    }

    @Test
    public void permissionDeniedForGoodOffersTheAppsSettings() {
        HomeActivity home = home();
        int sdk = Build.VERSION.SDK_INT;
        // the Dexter branch is taken below API 29 only; the runtime stays SDK 35
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            home.getBinding().vAddPhoto.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The intent Dexter started is used to build its DexterActivity, so that activity's
        // permission request is recorded and can be answered.
        var dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        var asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked.requestedPermissions[0]);
        // denied with no rationale to show: denied for good
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        // With the permission refused, the picker choice never appears and the permission dialog
        // is shown instead.
        assertNull(shown(home, OptionsDialog.class));
        assertEquals(1, logged("POPUP_PERMISSION_LAUNCH"));
        shown(home, PermissionDialog.class).requireView().findViewById(R.id.btnPermissionSettings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        // The settings intent targets this app's own details page through a package: uri.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:ixvelio.app.remove",
                settings.getAction() + " " + settings.getDataString());
    }

    @Test
    public void galleryPickBecomesTheWorkingImageAndOpensTheEditor() throws Exception {
        HomeActivity home = home();
        var sh = shadowOf(home);
        // The working image path is read before any pick, so later checks can see whether the file
        // was created.
        var working = new File(home.getViewModel().getBitmapHandler().getImagePath());
        var pick = choose(home, R.id.vGallery);
        Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", get.getAction() + " " + get.getType());
        assertTrue(logged("IMAGE_PICKER_GALLERY") > 0);
        // Result code 0 is RESULT_CANCELED, which must start nothing, show no loading dialog and
        // write no working file.
        sh.receiveResult(pick.intent, 0, null); // cancelled
        idle();
        assertTrue(sh.peekNextStartedActivity() == null && home.textDialog == null && !working.exists());
        var file = new File(ctx.getCacheDir(), "pick.png");
        try (var out = new FileOutputStream(file)) {
            picture(440, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Result code -1 is RESULT_OK, and the picked image comes back as the data uri.
        sh.receiveResult(choose(home, R.id.vGallery).intent, -1, new Intent().setData(Uri.fromFile(file)));
        assertEditorStarted(sh);
        // textDialog keeps the last loading dialog after it is dismissed, so it is non-null while
        // no TextDialog is still shown.
        assertTrue(home.textDialog instanceof TextDialog); // the loading popup, closed again
        assertNull(shown(home, TextDialog.class));
        assertPicture(BitmapFactory.decodeFile(working.getPath()), 440, 400, 80, 200);
    }

    @Test
    public void cameraPhotoBecomesTheUprightWorkingImageAndOpensTheEditor() throws Exception {
        // The camera option launches only when some app handles ACTION_IMAGE_CAPTURE; the next
        // test shows null without one.
        installApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
        HomeActivity home = home();
        var sh = shadowOf(home);
        var shot = choose(home, R.id.vCamera).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written through a file-provider uri into a temporary file under the app's
        // external Pictures directory.
        assertEquals(ctx.getString(R.string.file_provider), output.getAuthority());
        var temp = new File(home.getViewModel().getBitmapHandler().cameraPath);
        assertEquals(ctx.getExternalFilesDir("Pictures"), temp.getParentFile());
        assertTrue(logged("IMAGE_PICKER_CAMERA") > 0);
        // the camera app writes a photo taken sideways through the given uri
        try (var out = ctx.getContentResolver().openOutputStream(output)) {
            picture(400, 300).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        var exif = new ExifInterface(temp.getPath());
        // ORIENTATION_ROTATE_90 marks the 400x300 shot as sideways, so the loader has to rotate it
        // to come out 300x400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        var working = new File(home.getViewModel().getBitmapHandler().getImagePath());
        sh.receiveResult(shot, 0, null);
        idle();
        assertTrue(sh.peekNextStartedActivity() == null && !working.exists());
        // The capture result carries no data intent, because the photo is already at the
        // EXTRA_OUTPUT uri.
        sh.receiveResult(shot, -1, null);
        assertEditorStarted(sh);
        // After a clockwise turn, point (150, 70) of the 300x400 image comes from (70, 149) of the
        // 400x300 shot, inside its bar at x 40 to 100 and y 75 to 225.
        assertPicture(BitmapFactory.decodeFile(working.getPath()), 300, 400, 150, 70);
    }

    @Test
    public void noCameraAppAnUnreadablePickOrAnEmptyPhotoOpenNoEditor() throws Exception {
        HomeActivity home = home();
        var sh = shadowOf(home);
        assertNull(choose(home, R.id.vCamera)); // no camera app
        sh.receiveResult(choose(home, R.id.vGallery).intent, -1, new Intent().setData(Uri.parse("file:///none")));
        waitFor(home.dialogs::isEmpty); // the loading popup came and went
        installApp(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // This camera result reports success, but nothing was written to the temporary file.
        sh.receiveResult(choose(home, R.id.vCamera).intent, -1, null);
        waitFor(home.dialogs::isEmpty);
        assertNull(sh.peekNextStartedActivity());
        assertFalse(new File(home.getViewModel().getBitmapHandler().getImagePath()).exists());
    }

    Intent rate(HomeActivity home, int stars) {
        // While no rating has been sent, back shows the RatingDialog instead of finishing.
        home.onBackPressed();
        RatingDialog dialog = shown(home, RatingDialog.class);
        assertFalse(home.isFinishing());
        dialog.requireView().<RatingBar>findViewById(R.id.ratingBar).setRating(stars);
        dialog.requireView().findViewById(R.id.btnRatingSubmit).performClick();
        assertNull(shown(home, RatingDialog.class));
        // Returns the intent the submit started, or null when none could be started.
        return shadowOf(home).getNextStartedActivity();
    }

    boolean ratingSent(boolean reset) {
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the cleared flag is already in
        // place when the next back press checks it.
        var prefs = ctx.getSharedPreferences("snap_edit", 0);
        boolean sent = prefs.getBoolean("submitted_rating", false);
        if (reset) prefs.edit().clear().commit();
        return sent;
    }

    @Test
    public void backAsksForARatingUntilFeedbackOrAStoreRatingIsSent() throws Exception {
        // With activity checking on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf((android.app.Application) ctx).checkActivities(true);
        HomeActivity home = home();
        // Three stars lead to a feedback mail; with no mail app nothing starts and the submitted
        // flag stays false.
        assertNull(rate(home, 3)); // no mail app: nothing sent
        assertFalse(ratingSent(false));
        installApp(Intent.ACTION_SENDTO, "mailto");
        Intent mail = rate(home, 3);
        assertEquals(Intent.ACTION_SENDTO + " mailto:", mail.getAction() + " " + mail.getDataString());
        assertEquals("Feedback on Remove 1.1.4", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(ratingSent(true));
        // Four and five stars lead to the store; only the https filter is installed here, so the
        // web page opens.
        installApp(Intent.ACTION_VIEW, "https"); // no store app: its web page
        assertEquals("https://play.google.com/store/apps/details?id=ixvelio.app.remove", rate(home, 4).getDataString());
        assertTrue(ratingSent(true));
        installApp(Intent.ACTION_VIEW, "market");
        // Once a market app is installed, the market uri opens instead of the web page.
        assertEquals("market://details?id=ixvelio.app.remove", rate(home, 5).getDataString());
        assertTrue(ratingSent(false));
        home.onBackPressed();
        // With the rating sent, back finishes the activity.
        assertTrue(home.isFinishing());
    }

    /** The system's media store. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Rows are keyed by the uri that insert returned.
         */
        final Map<Uri, ContentValues> rows = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.put(uri = ContentUris.withAppendedId(uri, rows.size() + 1), values);
            return uri;
        }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            // Merges values into an existing row, the way a saver clears is_pending after writing.
            rows.get(uri).putAll(values);
            return 1;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each uri maps to a cache file named by its last segment, the row id, so the saver's
            // writes and the test's reads meet in the same file.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.parseMode(mode));
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void editorSaveWritesAnAlbumJpegAndItsSheetOffersNewImageShareAndClose() throws Exception {
        // Registered under the authority "media", which MediaStore uris use, so the saver's
        // inserts land in this provider.
        var media = Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
        // The editor loads its image from the working file, so a 300x200 JPEG is written there
        // before the editor starts.
        try (var out = new FileOutputStream(home().getViewModel().getBitmapHandler().getImagePath())) {
            picture(300, 200).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        var editor = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();
        var vm = editor.getViewModel();
        // The initial bitmap is decoded in the background, so saving waits until it is set.
        waitFor(() -> vm.getInitialBitmap() != null);
        // what the editor's Save starts: export, BitmapHandler.saveToFile, the sheet
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> new SaveImageCoroutine(vm).run(cont));
        waitFor(() -> shown(editor, SaveFinishDialog.class) != null);
        var row = media.rows.get(vm.savedUri);
        assertEquals("Pictures/Remove image/jpeg 0", row.get("relative_path") + " " + row.get("mime_type")
                + " " + row.get("is_pending"));
        var options = new BitmapFactory.Options();
        try (var in = ctx.getContentResolver().openInputStream(vm.savedUri)) {
            // Point (50, 100) lies in the bar at x 30 to 75 and y 50 to 150.
            assertPicture(BitmapFactory.decodeStream(in, null, options), 300, 200, 50, 100);
        }
        assertEquals("image/jpeg", options.outMimeType);

        var b = shown(editor, SaveFinishDialog.class).getBinding();
        // The result preview shows the editor's initial bitmap instance itself.
        assertSame(vm.getInitialBitmap(), ((BitmapDrawable) b.imgResult.getDrawable()).getBitmap());
        assertEquals(1, logged("POPUP_SAVED_IMAGE_LAUNCH"));
        b.vShare.performClick();
        // Share starts a chooser wrapping an ACTION_SEND intent for the saved uri.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(vm.savedUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        b.vAddNew.performClick();
        shown(editor, OptionsDialog.class).dismiss();
        b.btnClose.performClick();
        assertNull(shown(editor, SaveFinishDialog.class));
        for (String event : new String[]{"SHARE", "NEW_IMAGE", "CLOSE"}) {
            assertEquals(1, logged("POPUP_SAVED_IMAGE_CLICK_" + event));
        }
    }
}
