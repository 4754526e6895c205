/*
 * Drives the editor's drawing pad and tool bar with made-up touch events and clicks, then checks
 * what is drawn, the pad's zoom and pan, tooltips, dialogs and logged events. Native graphics mode
 * is needed because the tests read real pixels from the drawing layer. Each test opens the editor
 * from Home through EditorHarness. Only the tool-bar test needs the local erase server for Auto
 * AI; tearDown stops that server if it was started, then stops Koin. The helpers ev, drag, two and
 * pinch build single-finger and two-finger gestures in the pad's view coordinates.
 */
package ixvelio.app.remove;

import static ixvelio.app.remove.EditorHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import analytics.EventLog;
import com.google.android.material.slider.Slider;
import databinding.EditPhotoBinding;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.network.model.DetectObjectModel;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import savedialog.ConfirmDialog;
import server.EraseServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorCanvasTest {
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Set only by tests that need detection; otherwise null.
     */
    private EraseServer server;

    @After
    public void tearDown() {
        // Stays null unless a test started a server.
        if (server != null) {
            server.stop();
        }
        DefaultContextExtKt.stopKoin();
    }

    private static boolean logged(String name) {
        // True if any event recorded so far has this name, regardless of its parameters.
        return EventLog.events().stream().anyMatch(e -> name.equals(e.name));
    }

    private static PopupWindow hint() {
        // Robolectric's most recent popup window for the application; the editor's tooltips show
        // up here.
        return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getLatestPopupWindow();
    }

    /** A touch event; xy holds one (x, y) pair per finger. */
    private static MotionEvent ev(int action, float... xy) {
        // Each pair of values becomes one pointer, so four floats give pointers 0 and 1; an odd
        // trailing value is ignored.
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Builds the event from the pointer arrays with down and event times 0, no meta or button
        // state, precision 1, device 0, no edge flags, touchscreen source and no flags.
        return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Drags one finger along y from x 100 over 130 to 200. */
    private static void drag(View v, float y) {
        // Two moves after the down produce a real stroke rather than a tap; the up ends it at x
        // 200.
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, y));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, y));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 200, y));
        v.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 200, y));
    }

    private static MotionEvent two(int action, float h) {
        // The fingers sit at (160 - h, 200 - h) and (160 + h, 200 + h), so their midpoint is
        // always (160, 200) and their span grows in step with h.
        return ev(action, 160 - h, 200 - h, 160 + h, 200 + h);
    }

    /** Two fingers on a diagonal about the focus (160, 200), h[i] from it: down, moves, up. */
    private static void pinch(View pad, float... h) {
        // e is the final distance, used for the lifts.
        float e = h[h.length - 1];
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 160 - h[0], 200 - h[0]));
        pad.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | 256, h[0]));
        // h[0] is moved to again first, so the gesture begins at the span both fingers started
        // from.
        for (float x : h) {
            pad.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, x));
        }
        pad.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_UP | 256, e));
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 160 - e, 200 - e));
    }

    @Test
    public void openShowsImageMapsDrawingLayerAndHintOnlyOnce() throws Exception {
        EditPhotoBinding b = openEditor(ctx).get().getBinding();
        IxveLioPadView pad = b.editPad;
        // The image view holds the full test bitmap, W pixels wide, not a scaled-down copy.
        assertEquals(W, ((BitmapDrawable) pad.binding.imgMain.getDrawable()).getBitmap().getWidth());
        // fitCenter: full width, centred vertically; the drawing layer covers exactly that rect
        int w = pad.binding.imgMain.getWidth(), h = Math.round(H * w / (float) W);
        int top = (pad.binding.imgMain.getHeight() - h) / 2;
        SnapDrawingView layer = pad.binding.drawingView;
        // The drawing layer's image rect is exactly where the picture appears on screen.
        assertEquals(new RectF(0, top, w, top + h), layer.imageRect);
        float[] corner = {W, H};
        // Mapping the image's far corner (W, H) through imageMatrix must land on the rect's
        // bottom-right corner.
        layer.imageMatrix.mapPoints(corner);
        assertArrayEquals(new float[] {w, top + h}, corner, 0.01f);
        // The drawn bitmap has the on-screen size of the image rect, not the source size.
        assertEquals(w * h, layer.drawnBitmap.getWidth() * layer.drawnBitmap.getHeight());

        PopupWindow first = hint();
        assertEquals(ctx.getString(R.string.tooltip_brush), ((TextView) first.getContentView()).getText().toString());
        assertTrue(logged("EDITOR_LAUNCH"));
        // Nothing has been edited yet, so undo, redo and save are all disabled, and the remove
        // button is hidden.
        assertFalse(b.btnUndo.isEnabled() || b.btnRedo.isEnabled() || b.tvSave.isEnabled());
        assertEquals(View.INVISIBLE, b.vRemove.getVisibility());

        // A second editor opening creates no new popup, so the brush tooltip appears only once.
        openEditor(ctx);
        assertSame(first, hint());
    }

    @Test
    public void brushDrawsRedAtImageCoordinatesEraserClearsSliderSizesBrush() throws Exception {
        EditPhotoBinding b = openEditor(ctx).get().getBinding();
        SnapDrawingView layer = b.editPad.binding.drawingView;
        // The drawn bitmap's origin is the image rect's top-left corner, so a stroke at view y top
        // + 95 paints row 95 of it.
        int top = (int) layer.imageRect.top;
        drag(b.editPad, top + 95);
        idle();
        // Pixel (165, 95) lies on the stroke's path from view x 100 to 200 and has the asserted
        // brush colour; 50 rows lower, the pixel is still clear.
        assertEquals(0xFFE53935, layer.drawnBitmap.getPixel(165, 95));
        assertEquals(0, layer.drawnBitmap.getPixel(165, 145));
        assertEquals(View.VISIBLE, b.vRemove.getVisibility());

        // The brush button is clicked first, and then the eraser button.
        b.vEditor.findViewById(R.id.btnBrush).performClick();
        b.vEditor.findViewById(R.id.btnEraser).performClick();
        assertTrue(logged("EDITOR_CLICK_BRUSH_MODE_ERASER"));
        // Erasing along the same path clears the pixels painted before.
        drag(b.editPad, top + 95);
        assertEquals(0, layer.drawnBitmap.getPixel(165, 95));

        // Runs the work posted over 100 ms before the slider's size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Slider slider = b.vEditor.findViewById(R.id.sliderBrushSize);
        // A touch at a quarter of the slider's width picks a value low in its range, which is
        // below 70 here.
        float x = slider.getWidth() / 4f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, x, y));
        slider.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, x + 5, y));
        int size = (int) slider.getValue();
        assertTrue(size < 70);
        // During the drag the brush cursor is visible, its width equals the size in pixels, and
        // the layer's radius is half that size.
        assertEquals(View.VISIBLE, b.brushCursor.getVisibility());
        assertEquals(size, b.brushCursor.getLayoutParams().width);
        assertEquals(size / 2f, layer.brushRadius, 0f);
        slider.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, x + 5, y));
        // Lifting the finger hides the cursor again.
        assertEquals(View.GONE, b.brushCursor.getVisibility());
    }

    @Test
    public void pinchZoomsAboutFocusBetween1And4AndSecondFingerPansClamped() throws Exception {
        EditPhotoBinding b = openEditor(ctx).get().getBinding();
        IxveLioPadView pad = b.editPad;
        // The pad scales from the span at the 62 move to the span at the 140 move, so s = 140 / 62
        // ≈ 2.26, not 140 / 40.
        pinch(pad, 40, 62, 140);
        assertEquals(View.INVISIBLE, b.vRemove.getVisibility()); // a pinch paints nothing
        // Scaling about the focus means translation = -focus * (s - 1); with s ≈ 2.26 that gives x
        // ≈ -201.3 and y ≈ -251.6.
        float s = 140f / 62f;
        assertEquals(s, pad.zoomScale, 0.01f);
        // the focus (160, 200) stays in place
        assertEquals(-160 * (s - 1), pad.translateX, 0.5f);
        assertEquals(-200 * (s - 1), pad.translateY, 0.5f);
        // The content view is scaled by the same factor.
        assertEquals(s, pad.getContentView().getScaleX(), 0.01f);

        float tx = pad.translateX, ty = pad.translateY;
        // Both fingers move by +30 in x and -20 in y, and the pad's translation moves by exactly
        // that amount, so two fingers pan.
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | 256, 100, 100, 160, 100));
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, 80, 190, 80));
        assertEquals(tx + 30, pad.translateX, 0.5f);
        assertEquals(ty - 20, pad.translateY, 0.5f);
        // A very large move is clamped: x stops where the right edge of the scaled content meets
        // the view, at -(s - 1) * width, and y cannot rise above 0.
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, -900, 2000, -840, 2000));
        assertEquals(-(s - 1) * pad.getContentView().getWidth(), pad.translateX, 0.5f);
        assertEquals(0, pad.translateY, 0f);
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP | 256, -900, 2000, -840, 2000));
        pad.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, -900, 2000));

        // Another pinch would take the scale to about 2.26 * 2.26 ≈ 5.1; it is held at the maximum
        // of 4.
        pinch(pad, 40, 62, 140);
        assertEquals(4f, pad.zoomScale, 0f);
        for (int i = 0; i < 3; i++) {
            // By the same rule, each pinch scales by 61 / 110 ≈ 0.55: 4 becomes 2.22, then 1.23,
            // then 0.68, which is held at the minimum of 1.
            pinch(pad, 140, 110, 61);
        }
        assertEquals(1f, pad.zoomScale, 0f);
        // At scale 1 there is nothing to pan, so both translations are back to zero.
        assertEquals(0f, Math.abs(pad.translateX) + Math.abs(pad.translateY), 0f);
    }

    @Test
    public void compareBackInfoAndReload() throws Exception {
        EditPhotoActivity editor = openEditor(ctx).get();
        EditPhotoBinding b = editor.getBinding();
        View original = b.editPad.binding.imgOriginal;
        // The original image is shown only while the compare button is held, from the down event
        // to the up event.
        b.btnPreview.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(View.VISIBLE, original.getVisibility());
        assertTrue(logged("EDITOR_CLICK_COMPARE"));
        b.btnPreview.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(View.GONE, original.getVisibility());

        PopupWindow launchHint = hint();
        // The info button shows the brush tooltip again as a new popup, even though the launch
        // tooltip was shown once already.
        b.imgInfo.performClick();
        idle();
        assertNotSame(launchHint, hint());
        assertEquals(ctx.getString(R.string.tooltip_brush), ((TextView) hint().getContentView()).getText().toString());
        // With no edits there is nothing to revert, so reload opens no confirm dialog.
        b.imgReload.performClick();
        assertNull(dialog(editor, ConfirmDialog.class));
        // with mask bit 4 clear the given cancel text is the one shown
        imagepicker.ImagePickerActivity.showConfirmDialog(editor, "", "", "Stay", "OK", null, null, 0, null);
        // The cancel button shows the cancel text that was passed in.
        TextView stay = dialog(editor, ConfirmDialog.class).requireView().findViewById(R.id.btnConfirmCancel);
        assertEquals("Stay", stay.getText().toString());
        dialog(editor, ConfirmDialog.class).dismiss();

        b.imgBack.performClick();
        dialog(editor, ConfirmDialog.class).requireView().findViewById(R.id.btnConfirmCancel).performClick();
        assertNull(dialog(editor, ConfirmDialog.class));
        assertTrue(logged("POPUP_BACK_CLICK_CANCEL"));
        assertFalse(editor.isFinishing());
        b.imgBack.performClick();
        dialog(editor, ConfirmDialog.class).requireView().findViewById(R.id.btnConfirmOk).performClick();
        assertTrue(logged("POPUP_BACK_CLICK_OK"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void toolBarBrushHidesOutlinesObjectsListAndTabs() throws Exception {
        // Auto AI needs the detection server, and api_base_url must point at it before the editor
        // opens.
        server = startServer(ctx);
        EditPhotoBinding b = openEditor(ctx).get().getBinding();
        SnapDrawingView layer = b.editPad.binding.drawingView;
        b.vEditor.findViewById(R.id.btnAutoAi).performClick();
        // The server finds two objects in the test image.
        waitFor(() -> b.vObjectDetect.objects.size() == 2);
        assertTrue(layer.showMasks);
        // Switching to the brush hides the detected-object outlines.
        b.vEditor.findViewById(R.id.btnBrush).performClick();
        assertFalse(layer.showMasks);
        assertTrue(logged("EDITOR_CLICK_BRUSH"));

        View list = b.vObjectDetect;
        // The test keeps this adapter list reference and reads it after each tab click, which
        // works because the tabs replace its contents in place.
        List<DetectObjectModel> shown = b.vObjectDetect.selectionAdapter.items;
        b.vEditor.findViewById(R.id.btnObjects).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("person", shown.get(0).getType());
        list.findViewById(R.id.tabOther).performClick();
        // The Other tab holds only the wide shape; the People tab brings back the tall one.
        assertEquals(1, shown.size());
        assertEquals("other", shown.get(0).getType());
        list.findViewById(R.id.tabPeople).performClick();
        assertEquals("person", shown.get(0).getType());
        assertTrue(logged("EDITOR_CLICK_TAB_OTHER") && logged("EDITOR_CLICK_TAB_PEOPLE"));
        list.findViewById(R.id.btnClose).performClick();
        // Close makes the list INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
    }
}
