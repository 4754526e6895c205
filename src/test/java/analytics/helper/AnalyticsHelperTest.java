/*
 * Robolectric tests for AnalyticsHelper's static helpers: name mapping for events and user
 * properties, number conversions and their error messages, key generation gated by a key manager's
 * new-key flag, bitmap to Base64 encoding, and view opacity. Each test builds its own inputs, and
 * tearDown stops Koin after every test so that a Koin context started in one test does not carry
 * into the next.
 */
package analytics.helper;

import static analytics.helper.AnalyticsHelper.*;
import static org.junit.Assert.*;

import android.graphics.*;
import android.util.Base64;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.google.protobuf.ByteString;
import crypto.*;
import drawable.RoundedDrawable;
import java.security.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
    @After
    public void tearDown() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    @Test
    public void namesAndEnumNumbers() throws Exception {
        // The last name has no mapping, so it comes back unchanged.
        assertEquals(List.of("_ac", "_ssr", "_cmp", "app_store_refund"), List.of(sanitizeEventName("ad_click"),
                sanitizeEventName("session_start_with_rollout"), sanitizeEventName("firebase_campaign"), sanitizeEventName("app_store_refund")));
        assertEquals(List.of("ad_impression", "ga_campaign"), List.of(sanitizeUserProperty("_ai"), sanitizeUserProperty("_cmp")));
        // A name with no user-property entry gives null rather than the input.
        assertNull(sanitizeUserProperty("ad_click"));
        assertEquals(List.of(1, 3, 1, 3), List.of(toCurveNumber(4), toCurveNumber(6), toPointFormatNumber(3), toPointFormatNumber(5)));
        // The number in the message is not the argument passed, so the message reports a converted
        // value.
        assertEquals("unknown curve type: 5", assertThrows(GeneralSecurityException.class, () -> toCurveNumber(7)).getMessage());
        assertEquals("unknown point format: 4", assertThrows(GeneralSecurityException.class, () -> toPointFormatNumber(6)).getMessage());
        assertEquals(List.of("HmacSha1", "HmacSha256", "HmacSha224"), List.of(hmacAlgorithmName(3), hmacAlgorithmName(5), hmacAlgorithmName(7)));
        assertEquals("hash unsupported for HMAC: 0", assertThrows(NoSuchAlgorithmException.class, () -> hmacAlgorithmName(2)).getMessage());
    }

    /**
     * The url is the key type that generateKey looks up in Registry. The params and the empty
     * template value are fixed.
     */
    static KeyInfo key(String url, int pointFormat) {
        return new KeyInfo(new KeyInfo.Params(4, 5), pointFormat, new KeyInfo.TemplateInfo(new KeyTemplate(url, ByteString.EMPTY)));
    }

    @Test
    public void generateKeyHonoursTheNewKeyFlag() {
        List<ByteString> made = new ArrayList<>();
        // Both managers append to the same list, and the boolean is the new-key flag, so the list
        // size counts the keys actually made.
        Registry.registerKeyManager("t/yes", made::add, true);
        Registry.registerKeyManager("t/no", made::add, false);
        generateKey(key("t/yes", 3));
        assertEquals("newKey-operation not permitted for key type t/no",
                assertThrows(GeneralSecurityException.class, () -> generateKey(key("t/no", 3))).getMessage());
        // One entry shows that the refused manager never ran.
        assertEquals(1, made.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapToBase64DecodesBack() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(1, 2, Color.RED);
        byte[] png = Base64.decode(bitmapToBase64(bitmap, ApplicationProvider.getApplicationContext(), Bitmap.CompressFormat.PNG), 0);
        Bitmap back = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(List.of(4, 3, Color.RED, Color.WHITE), List.of(back.getWidth(), back.getHeight(), back.getPixel(1, 2), back.getPixel(0, 0)));
        // An argument of 0 gives the same bytes as the plain PNG call.
        byte[] given = Base64.decode(bitmapToBase64Default(bitmap, ApplicationProvider.getApplicationContext(), Bitmap.CompressFormat.PNG, 0), 0);
        assertArrayEquals(png, given);
        byte[] jpeg = Base64.decode(bitmapToBase64Default(bitmap, ApplicationProvider.getApplicationContext(), Bitmap.CompressFormat.PNG, 2), 0);
        // FF D8 is the JPEG start marker, so an argument of 2 gives JPEG output even though PNG
        // was passed.
        assertEquals(List.of(0xFF, 0xD8), List.of(jpeg[0] & 0xFF, jpeg[1] & 0xFF));
    }

    @Test
    public void setOpacityRefreshesOnlyOnChange() {
        // A one-element array lets the anonymous subclass change a captured counter.
        int[] refreshes = {0};
        RoundedDrawable drawable = new RoundedDrawable(Color.RED, 4f) {
            public void refresh() {
                refreshes[0]++;
                super.refresh();
            }
        };
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setBackground(drawable);
        // The counter is reset so it counts only the calls from setOpacity, not any made while the
        // background was attached.
        refreshes[0] = 0;
        setOpacity(view, 1f);
        setOpacity(view, 0.5f);
        setOpacity(view, 0.5f);
        // 1f leaves the alpha as it is and the second 0.5f repeats the value, so only the first
        // 0.5f refreshes.
        assertEquals(1, refreshes[0]);
        // 0.5 × 255 = 127.5, which gives 128.
        assertEquals(128, drawable.getAlpha());
    }
}
