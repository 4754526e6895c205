package ixvelio.app.remove;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditorCanvasTest {
    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void open() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        ActivityController<EditPhotoActivity> c = EditorHarness.openEditor(ctx);
        System.out.println("RECT " + c.get().getBinding().vSnapPad.binding.vIxveLio.imageRect);
    }
}
