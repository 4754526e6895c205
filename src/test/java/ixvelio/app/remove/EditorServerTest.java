/*
 * Tests the editor's server-backed jobs, which are object detection, object removal, save and
 * revert, by clicking its views and touching its pad while the local erase server answers
 * requests. Before each test, open starts the server, then opens the editor and stores the
 * activity in a and its binding in b; close stops the server and Koin. The helpers further down
 * translate between image and view coordinates, wait for the loading dialog to close, read the
 * shown bitmap and test pixels, and find the latest event of a name. Results arrive on background
 * threads, so the checks rely on EditorHarness.waitFor.
 */
package ixvelio.app.remove;

import static ixvelio.app.remove.EditorHarness.dialog;
import static ixvelio.app.remove.EditorHarness.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import analytics.EventLog;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import databinding.EditPhotoBinding;
import ixvelio.app.remove.customview.MaskAdapter;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import remoteconfig.ConfigValues;
import savedialog.*;
import server.EraseServer;

/** The editor's server jobs, driven through its views against the detect/erase stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorServerTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();
    private EraseServer server;
    /**
     * The editor under test and its view binding, set by open and shared by all helpers.
     */
    private EditPhotoActivity a;
    private EditPhotoBinding b;

    @Before
    public void open() throws Exception {
        // The server address must be saved before the editor opens, so the server starts first.
        server = EditorHarness.startServer(ctx);
        a = EditorHarness.openEditor(ctx).get();
        b = a.getBinding();
    }

    @After
    public void close() {
        // Stops the server before Koin, even if the test already stopped it.
        server.stop();
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void autoAiOutlinesAndListsObjectsTooltipOnceOfflinePopup() {
        autoAi();
        SnapDrawingView pad = pad();
        assertTrue(pad.showMasks);
        // In the test image the tall shape is reported as a person and the wide shape as other;
        // contains maps image points into view space to check each object's box.
        DetectObjectModel tall = obj("person"), wide = obj("other");
        assertEquals(2, pad.detectedObjects.size());
        assertTrue(contains(tall, 80, 120) && !contains(tall, 260, 240) && contains(wide, 260, 240));
        // Each detected object has a mask outline stored under its mask id.
        assertNotNull(pad.maskRects.get(tall.getMaskId()).getFirst());
        assertEquals("People (1)", text(R.id.tabPeople));
        assertEquals("Other (1)", text(R.id.tabOther));
        // The People tab is open by default, so the list shows only the tall object.
        assertEquals(List.of(tall), b.vObjectDetect.selectionAdapter.items);
        assertEquals("Objects (2)", text(R.id.btnObjects));
        PopupWindow tip = shadowOf((Application) ctx).getLatestPopupWindow();
        // The first scan shows the Auto AI tooltip.
        assertEquals(a.getString(R.string.tooltip_auto_ai), ((TextView) tip.getContentView()).getText().toString());

        // A second scan replaces the results instead of adding to them, and shows no new tooltip.
        autoAi();
        assertEquals(2, pad.detectedObjects.size());
        assertSame(tip, shadowOf((Application) ctx).getLatestPopupWindow());

        // When offline, the scan brings up the popup of type 1 and leaves the earlier objects in
        // place.
        offline();
        tool(R.id.btnAutoAi);
        waitFor(() -> errorPopup() == 1);
        assertEquals(2, pad.detectedObjects.size());
    }

    @Test
    public void selectionOnPadAndListStaysInStep() {
        autoAi();
        DetectObjectModel tall = obj("person"), wide = obj("other");
        // The remove button stays hidden until something is selected.
        assertEquals(View.INVISIBLE, b.vRemove.getVisibility());
        tool(R.id.btnObjects);
        // A row's checkbox selects the object's mask on the pad and logs the checkbox event with
        // its mask id.
        row().performClick();
        assertEquals(List.of(tall.getMaskId()), pad().maskSelectedIds);
        assertEquals(View.VISIBLE, b.vRemove.getVisibility());
        assertMaskEvent("EDITOR_OBJECT_SELECT_CHECKBOX", tall);

        // A tap on the pad adds the wide object after the tall one, keeping selection order.
        tap(wide);
        assertEquals(List.of(tall.getMaskId(), wide.getMaskId()), pad().maskSelectedIds);
        assertMaskEvent("EDITOR_OBJECT_SELECT_MASK", wide);
        tool(R.id.tabOther);
        // A selection made on the pad also checks the matching row in the list.
        assertTrue(row().isChecked());

        // A second tap on the same object deselects it on the pad and unchecks its row.
        tap(wide);
        assertEquals(List.of(tall.getMaskId()), pad().maskSelectedIds);
        assertMaskEvent("EDITOR_OBJECT_DESELECT_MASK", wide);
        assertFalse(row().isChecked());
        tool(R.id.tabPeople);
        CheckBox row = row();
        assertTrue(row.isChecked());
        // Unchecking the last row empties the selection and hides the remove button again.
        row.performClick();
        assertTrue(pad().maskSelectedIds.isEmpty());
        assertMaskEvent("EDITOR_OBJECT_DESELECT_CHECKBOX", tall);
        assertEquals(View.INVISIBLE, b.vRemove.getVisibility());
    }

    @Test
    public void removeThenUndoAndRedoStepThroughResults() {
        autoAi();
        DetectObjectModel tall = obj("person");
        MaskAdapter list = b.vObjectDetect.selectionAdapter;
        Bitmap original = shown();
        // Only the tall object is selected before removal.
        tap(tall);
        remove();
        Bitmap first = shown();
        // After removal the tall shape is light and the wide one is unchanged; undo and save are
        // enabled, and redo is not.
        assertTrue(looks(first, true, false));
        assertTrue(b.btnUndo.isEnabled() && !b.btnRedo.isEnabled() && b.tvSave.isEnabled());
        // The removed mask is hidden on the pad, the selection is cleared in both places, and the
        // adapter records the mask as deleted.
        assertEquals(Set.of(tall.getMaskId()), pad().hiddenMaskIds);
        assertTrue(pad().maskSelectedIds.isEmpty() && list.selectedItems.isEmpty());
        assertEquals(Set.of(tall.getMaskId()), list.maskDeleteSelectedIds);
        // The remove event's mode is AutoAI for a mask removal and Brush for a stroke removal.
        assertEquals("AutoAI", event("EDITOR_CLICK_REMOVE").getString("mode"));

        brushWide();
        assertEquals(View.VISIBLE, b.vRemove.getVisibility());
        remove();
        assertTrue(looks(shown(), true, true));
        assertEquals("Brush", event("EDITOR_CLICK_REMOVE").getString("mode"));

        // Each undo steps back one result: first only the tall shape is gone, then the original
        // bitmap object itself is back and the hidden mask ids are cleared.
        b.btnUndo.performClick();
        waitFor(() -> b.btnRedo.isEnabled());
        assertTrue(looks(shown(), true, false));
        assertEquals(Set.of(tall.getMaskId()), pad().hiddenMaskIds);
        b.btnUndo.performClick();
        waitFor(() -> !b.btnUndo.isEnabled());
        assertSame(original, shown());
        assertTrue(pad().hiddenMaskIds.isEmpty() && list.maskDeleteSelectedIds.isEmpty());

        // Redo brings back the first result and keeps redo enabled, because the second result is
        // still ahead.
        b.btnRedo.performClick();
        waitFor(() -> b.btnUndo.isEnabled());
        assertTrue(looks(shown(), true, false));
        assertEquals(Set.of(tall.getMaskId()), pad().hiddenMaskIds);
        assertTrue(b.btnRedo.isEnabled());
        brushWide();
        // A new removal after an undo drops the redo step.
        remove();
        assertFalse(b.btnRedo.isEnabled());
    }

    @Test
    public void revertRestoresOriginalAndCancelKeepsEdit() {
        Bitmap original = shown();
        brushWide();
        remove();
        Bitmap edited = shown();
        // Cancel keeps the edited bitmap and the undo history, and logs the cancel event.
        b.imgReload.performClick();
        confirm(R.id.btnConfirmCancel);
        assertNull(dialog(a, ConfirmDialog.class));
        assertSame(edited, shown());
        assertTrue(b.btnUndo.isEnabled());
        assertNotNull(event("POPUP_REVERT_CLICK_CANCEL"));

        b.imgReload.performClick();
        // OK brings back the same original bitmap object and disables undo, redo and save.
        confirm(R.id.btnConfirmOk);
        waitFor(() -> shown() == original && !b.btnUndo.isEnabled());
        assertFalse(b.btnRedo.isEnabled() || b.tvSave.isEnabled());
        // With nothing edited after the revert, reload asks nothing.
        b.imgReload.performClick();
        assertNull(dialog(a, ConfirmDialog.class));
    }

    @Test
    public void saveWritesImageAndShowsSheetAfterInterstitial() {
        InterstitialAd ad = new InterstitialAd();
        InterstitialAd.putTestAd(ad);
        ConfigValues.put("ENABLE_INTERSTITIAL_ADS", "true");
        // Clearing the static field means no interstitial is ready at the first save.
        AdsService.interstitialAd = null;
        ShadowContentResolver resolver = shadowOf(ctx.getContentResolver());
        // The saved image is written to the MediaStore entry ending in /1, whose bytes go into
        // out.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        brushWide();
        remove();
        b.tvSave.performClick();
        // The save shows the loading dialog with the save title.
        assertLoading(R.string.popup_loading_save_image);
        waitFor(() -> dialog(a, SaveFinishDialog.class) != null);
        // no interstitial was ready: the sheet opens at once and one is loaded for the next save
        assertNull(ad.getShownActivity());
        assertSame(ad, AdsService.interstitialAd);
        // The saved file has the full image width; the wide shape is gone and the tall one
        // remains.
        Bitmap saved = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        assertEquals(EditorHarness.W, saved.getWidth());
        assertTrue(looks(saved, false, true));
        // Save stays disabled until a new edit is made.
        assertFalse(b.tvSave.isEnabled());
        dialog(a, SaveFinishDialog.class).getBinding().btnClose.performClick();
        assertNull(dialog(a, SaveFinishDialog.class));

        // The interstitial loaded at the first save is shown at the second save, before the sheet;
        // the sheet opens only once it is closed.
        brushWide();
        remove();
        assertTrue(b.tvSave.isEnabled());
        b.tvSave.performClick();
        waitFor(() -> ad.getShownActivity() == a);
        assertNull(dialog(a, SaveFinishDialog.class));
        ad.dismiss();
        assertNotNull(dialog(a, SaveFinishDialog.class));
        assertNull(AdsService.interstitialAd);
    }

    @Test
    public void serverErrorAndOfflineShowPopupsAndChangeNothing() {
        autoAi();
        DetectObjectModel tall = obj("person");
        tap(tall);
        Bitmap before = shown();
        // With the server stopped, remove brings up the popup of type 2 and logs its launch event;
        // the image, undo, selection and hidden masks all stay as they were.
        server.stop();
        b.vRemove.performClick();
        waitFor(() -> errorPopup() == 2);
        assertNotNull(event("POPUP_SOMEWTHING_WRONG_LAUNCH"));
        assertUnchanged(before, tall);

        // Offline, the same remove brings up the popup of type 1 and changes nothing.
        offline();
        b.vRemove.performClick();
        waitFor(() -> errorPopup() == 1);
        assertUnchanged(before, tall);
    }

    @Test
    public void newImageFromSavedSheetResetsEditor() throws Exception {
        autoAi();
        tap(obj("person"));
        remove();
        // The zoom fields are set by hand and applyTransform pushes them to the content view,
        // leaving the same state a pinch would.
        b.editPad.zoomScale = 2f; // as a pinch leaves it
        b.editPad.translateX = 30f;
        b.editPad.applyTransform();
        b.tvSave.performClick();
        waitFor(() -> dialog(a, SaveFinishDialog.class) != null);
        // Add new in the saved sheet starts the same options dialog and gallery pick that Home
        // uses, this time on the editor.
        dialog(a, SaveFinishDialog.class).getBinding().vAddNew.performClick();
        dialog(a, OptionsDialog.class).requireView().findViewById(R.id.vGallery).performClick();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(secondImage()));
        // The new picture is 200 wide; undo being disabled shows the history was reset. The 350 ms
        // idle then lets the placement finish.
        waitFor(() -> shown().getWidth() == 200 && !b.btnUndo.isEnabled());
        idleFor(350);

        // Zoom, objects, masks, list, counts, the Auto AI selection, buttons and the session id
        // are all reset, and the original view shows the new picture.
        assertTrue(b.editPad.zoomScale == 1f && b.editPad.translateX == 0f && b.editPad.getContentView().getScaleX() == 1f);
        SnapDrawingView pad = pad();
        assertTrue(pad.detectedObjects.isEmpty() && pad.maskRects.isEmpty() && pad.hiddenMaskIds.isEmpty());
        assertTrue(b.vObjectDetect.selectionAdapter.items.isEmpty());
        assertEquals("Objects (0)", text(R.id.btnObjects));
        assertFalse(b.getRoot().findViewById(R.id.btnAutoAi).isSelected());
        assertFalse(b.btnRedo.isEnabled() || b.tvSave.isEnabled());
        assertEquals("", a.getViewModel().sessionId);
        assertSame(shown(), bitmap(b.editPad.binding.imgOriginal));
        assertNull(dialog(a, SaveFinishDialog.class));
        // the next scan starts a new session on the new picture: its one object, placed anew
        autoAi();
        // The single dark square is found at image point (100, 100), placed with the new image
        // matrix.
        assertEquals(1, pad.detectedObjects.size());
        assertTrue(contains(pad.detectedObjects.get(0), 100, 100));
    }

    // --- steps ---

    private SnapDrawingView pad() {
        // The drawing layer that holds masks, selections and the image matrix.
        return b.editPad.binding.drawingView;
    }

    private void tool(int id) {
        // Searches the whole binding root, so tool bar buttons and object-list tabs are both
        // reached.
        b.getRoot().findViewById(id).performClick();
    }

    private void confirm(int id) {
        dialog(a, ConfirmDialog.class).requireView().findViewById(id).performClick();
    }

    /**
     * Checks that the scan's loading dialog appeared, then waits for it to close.
     */
    private void autoAi() {
        tool(R.id.btnAutoAi);
        assertLoading(R.string.popup_loading_scan_objects);
        waitFor(() -> dialog(a, TextDialog.class) == null);
    }

    /**
     * Also checks that no error popup is showing, so a failed remove fails here.
     */
    private void remove() {
        b.vRemove.performClick();
        assertLoading(R.string.popup_loading_remove_objects);
        waitFor(() -> dialog(a, TextDialog.class) == null);
        assertNull(dialog(a, SaveDialogFragment.class));
    }

    private void assertLoading(int title) {
        // The loading dialog's title is read from its dialog_title argument.
        assertEquals(a.getString(title), a.textDialog.requireArguments().getString("dialog_title"));
    }

    private void offline() {
        // No active network info makes the app see itself as offline.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private int errorPopup() {
        SaveDialogFragment d = dialog(a, SaveDialogFragment.class);
        // 0 means no error popup; otherwise it is the shown popup's dialogType.
        return d == null ? 0 : d.dialogType;
    }

    /**
     * The same bitmap object, undo still disabled, the one selection kept and no hidden masks.
     */
    private void assertUnchanged(Bitmap before, DetectObjectModel selected) {
        assertSame(before, shown());
        assertFalse(b.btnUndo.isEnabled());
        assertEquals(List.of(selected.getMaskId()), pad().maskSelectedIds);
        assertTrue(pad().hiddenMaskIds.isEmpty());
    }

    private DetectObjectModel obj(String type) {
        // Returns the first detected object of that type, and fails if none exists.
        for (DetectObjectModel o : pad().detectedObjects) {
            if (type.equals(o.getType())) {
                return o;
            }
        }
        throw new AssertionError("no " + type);
    }

    private float[] view(float x, float y) {
        float[] p = {x, y};
        // imageMatrix maps image pixels to pad view coordinates.
        pad().imageMatrix.mapPoints(p);
        return p;
    }

    private boolean contains(DetectObjectModel o, float x, float y) {
        float[] p = view(x, y);
        // Object rects are in view coordinates, so the image point is mapped before the check.
        return o.getRectF().contains(p[0], p[1]);
    }

    private void touch(int action, float x, float y) {
        // A single-pointer event, recycled after it is dispatched.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        b.editPad.dispatchTouchEvent(e);
        e.recycle();
    }

    private void tap(DetectObjectModel o) {
        RectF r = o.getRectF();
        // The centre of the rect, already in view coordinates, is touched with a down and an up,
        // giving a tap.
        touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        EditorHarness.idle();
    }

    /** Brush tool, one stroke along the wide shape (image 160..360 x 220..260). */
    private void brushWide() {
        tool(R.id.btnBrush);
        // The stroke runs at image y 245, inside 220 to 260, from x 130 to 390 in steps of 10,
        // with 27 moves that overrun both ends of the 160 to 360 shape.
        float[] p = view(130, 245);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        for (int x = 130; x <= 390; x += 10) {
            p = view(x, 245);
            touch(MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        EditorHarness.idle();
    }

    private CheckBox row() {
        // Idles 100 ms so the RecyclerView lays out its rows; the open tab must show exactly one.
        idleFor(100);
        RecyclerView rv = b.vObjectDetect.findViewById(R.id.rvObjects);
        assertEquals(1, rv.getChildCount());
        return (CheckBox) rv.getChildAt(0);
    }

    private Bitmap shown() {
        return bitmap(b.editPad.binding.imgMain);
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Whether the tall and the wide shape are gone (background-light) in the picture. */
    private static boolean looks(Bitmap bmp, boolean tallGone, boolean wideGone) {
        // Points (80, 120) and (260, 240) lie inside the tall and the wide shape. A red value
        // above 180 means the light 235 background rather than the dark 20 of the shape, and each
        // result must match its flag.
        return Color.red(bmp.getPixel(80, 120)) > 180 == tallGone && Color.red(bmp.getPixel(260, 240)) > 180 == wideGone;
    }

    private String text(int id) {
        return ((TextView) b.getRoot().findViewById(id)).getText().toString();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Bundle event(String name) {
        // Keeps the last match, so repeated events give the most recent parameters; it returns
        // null if no event of that name exists.
        Bundle last = null;
        for (EventLog.Event e : EventLog.events()) {
            if (e.name.equals(name)) {
                last = e.params;
            }
        }
        return last;
    }

    private static void assertMaskEvent(String name, DetectObjectModel o) {
        // The event stores the mask id as an int, while the model holds it as a string.
        assertEquals(Integer.parseInt(o.getMaskId()), event(name).getInt("mask_id"));
    }

    /** A 200x300 light picture with one dark square. */
    private Uri secondImage() throws Exception {
        // The default Paint fills the square 50 to 150 on a light grey background, and the test
        // expects it as one object around image point (100, 100).
        Bitmap bmp = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.LTGRAY);
        new Canvas(bmp).drawRect(50, 50, 150, 150, new Paint());
        File file = new File(ctx.getCacheDir(), "second.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
