/*
 * Groups unrelated static helpers behind one ActionSource singleton: event-name tables handed to
 * two sanitizers, a codec factory, two view-background updaters for RoundedDrawable, key-parameter
 * checks followed by registry-gated key generation, HMAC-name and enum-number mappings, and
 * bitmap-to-Base64 encoding. In the crypto path, generateKey calls toCurveNumber and
 * hmacAlgorithmName purely to validate, then consults the shared Registry under its class lock.
 * Checked failures on that path leave as undeclared throws through rethrowUnchecked. The view
 * helpers write into the drawable's shared state and call refresh only when the stored value
 * actually changes.
 */
package analytics.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;

import text.StringSanitizer;

import validation.Validators;

import crypto.ExtensionRegistry;
import crypto.HashType;
import crypto.KeyInfo;
import crypto.KeyManager;
import crypto.KeyTemplate;
import crypto.MessageLite;
import crypto.Registry;

import shadow.ShadowInfo;

import androidx.core.view.ViewCompat;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import actions.ActionRegistry;
import actions.ActionSource;
import actions.ActionTag;

import drawable.AlternateWireCodec;
import drawable.DefaultWireCodec;
import drawable.RoundedDrawable;

import intrinsics.Checks;

import wire.WireCodec;

import flags.Flags;

public class AnalyticsHelper implements ActionSource {

    /**
     * Shared singleton; getFlagValue is its only instance method, everything else is static.
     */
    public static final AnalyticsHelper instance = new AnalyticsHelper();

    /**
     * One of the two tables passed to StringSanitizer; reordering it breaks the pairing
     * INTERNAL_EVENT_NAMES relies on.
     */
    public static final String EVENT_NAMES[] = {
            "ad_activeview",
            "ad_click",
            "ad_exposure",
            "ad_query",
            "ad_reward",
            "adunit_exposure",
            "app_background",
            "app_clear_data",
            "app_exception",
            "app_remove",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "app_upgrade",
            "app_update",
            "ga_campaign",
            "error",
            "first_open",
            "first_visit",
            "in_app_purchase",
            "notification_dismiss",
            "notification_foreground",
            "notification_open",
            "notification_receive",
            "os_update",
            "session_start",
            "session_start_with_rollout",
            "user_engagement",
            "ad_impression",
            "screen_view",
            "ga_extra_parameter",
            "firebase_campaign"
    };

    public static final String AD_IMPRESSION_EVENTS[] = {"ad_impression"};

    // Internal short names, index-aligned with EVENT_NAMES.
    public static final String INTERNAL_EVENT_NAMES[] = {"_aa",

            "_ac",

            "_xa",

            "_aq",

            "_ar",

            "_xu",

            "_ab",

            "_cd",

            "_ae",

            "_ui",

            "app_store_refund",

            "app_store_subscription_cancel",

            "app_store_subscription_convert",

            "app_store_subscription_renew",

            "_ug",

            "_au",

            "_cmp",

            "_err",

            "_f",

            "_v",

            "_iap",

            "_nd",

            "_nf",

            "_no",

            "_nr",

            "_ou",

            "_s",

            "_ssr",

            "_e",

            "_ai",

            "_vs",

            "_ep",

            "_cmp"};

    public static final String[] ECOMMERCE_EVENT_NAMES =  {"purchase",

            "refund",

            "add_payment_info",

            "add_shipping_info",

            "add_to_cart",

            "add_to_wishlist",

            "begin_checkout",

            "remove_from_cart",

            "select_item",

            "select_promotion",

            "view_cart",

            "view_item",

            "view_item_list",

            "view_promotion",

            "ecommerce_purchase",

            "purchase_refund",

            "set_checkout_option",

            "checkout_progress",

            "select_content",

            "view_search_results"};

    public static WireCodec createByType(int i) {
        // Type 1 selects AlternateWireCodec; 0 and every other value, negatives included, fall
        // back to DefaultWireCodec.
        if (i != 0) return i != 1 ? new DefaultWireCodec() : new AlternateWireCodec();
        return new DefaultWireCodec();
    }

    public static void setOpacity(View view, float opacityF) {
        // A background that is not a RoundedDrawable, including null, leaves the view untouched.
        Drawable drawable = view.getBackground();
        if (drawable instanceof RoundedDrawable) {
            RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;
            RoundedDrawable.DrawableState state = roundedDrawable.state;
            // Skips refresh when the same opacity is set again.
            if (state.opacity != opacityF) {
                state.opacity = opacityF;
                roundedDrawable.refresh();
            }
        }
    }

    public static void applyAncestorOffset(View view, RoundedDrawable roundedDrawable) {
        ShadowInfo shadowInfo = roundedDrawable.state.shadowInfo;
        // A missing shadowInfo counts as disabled, so no offset is computed or stored.
        boolean isOffsetEnabled =
                (shadowInfo != null && shadowInfo.enabled);

        if (isOffsetEnabled) {
            float offset = 0.0f;
            ViewParent parent = view.getParent();
            // Walk up the ancestor tree until we reach a non-View ancestor.
            while (parent instanceof View) {
                View ancestor = (View) parent;
                // Elevations add up over every View ancestor: a parent at 2 and a grandparent at 4
                // give 6, and a view with no View parent gets 0.
                offset += ViewCompat.getElevation(ancestor);
                parent = parent.getParent();
            }
            RoundedDrawable.DrawableState state = roundedDrawable.state;
            // As in setOpacity, refresh runs only when the summed offset differs from the stored
            // one.
            if (state.offset != offset) {
                state.offset = offset;
                roundedDrawable.refresh();
            }
        }
    }

    public static void generateKey(KeyInfo keyInfo)  {
        try {
            // Called only to validate: an unsupported curve throws here, before any registry work.
            Validators.validateCurve(toCurveNumber(keyInfo.getParams().getCurve()));
            // The returned name is discarded; the call only rejects hash types that have no HMAC
            // mapping.
            hmacAlgorithmName(keyInfo.getParams().getHashType());
            // Point format value 2 is rejected outright, after curve and hash have passed.
            if (keyInfo.getEcPointFormat() == 2) {
                throw new GeneralSecurityException("unknown EC point format");
            }
            KeyTemplate keyTemplate = keyInfo.getTemplateInfo().getKeyTemplate();
            Logger logger = Registry.logger;
            // Holding the Registry class lock keeps the manager lookup, the permission check and
            // key creation together against other code that locks Registry.
            synchronized (Registry.class) {
                KeyManager keyManager = Registry.getKeyManagerContainer(keyTemplate.getTypeUrl())
                        .getKeyManager();
                ConcurrentMap<String, Boolean> newKeyAllowedMap = Registry.newKeyAllowedMap;
                String typeUrl = keyTemplate.getTypeUrl();
                // A key type whose newKeyAllowedMap entry is false may not create new keys.
                if (!newKeyAllowedMap.get(typeUrl)) {
                    throw new GeneralSecurityException(
                            "newKey-operation not permitted for key type " + typeUrl);
                }
                keyManager.newKey(keyTemplate.getValue());
            }
        } catch (Throwable t) {
            // Checked exceptions such as GeneralSecurityException leave this method without a
            // throws clause.
            throw rethrowUnchecked(t);
        }
    }

    public static int toCurveNumber(int curveType)
            {
        try {
            // Inputs 4, 5 and 6 map to 1, 2 and 3; 1 raises IllegalArgumentException, and any
            // other value raises GeneralSecurityException whose message shows the input minus 2,
            // so 7 reports 5.
            switch (curveType) {
                case 4:
                    return 1;
                case 5:
                    return 2;
                case 6:
                    return 3;
                case 1:
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                default:
                    throw new GeneralSecurityException(
                            "unknown curve type: " + Integer.toString(curveType - 2));
            }
        } catch (Throwable t) {
            // Both exception kinds propagate unchanged, the checked one undeclared.
            throw rethrowUnchecked(t);
        }
    }

    public static int toPointFormatNumber(int pointFormatType)
            {
        try {
            // Same shape as toCurveNumber, shifted down by one: 3, 4 and 5 map to 1, 2 and 3, and
            // an input of 6 is reported as 4.
            switch (pointFormatType) {
                case 3:
                    return 1;
                case 4:
                    return 2;
                case 5:
                    return 3;
                case 1:
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                default:
                    throw new GeneralSecurityException(
                            "unknown point format: " + Integer.toString(pointFormatType - 2));
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public Object getFlagValue() {
        ActionTag tag = ActionRegistry.tag;
        // Reads the current value from the shared Flags holder, casts it to int and returns it
        // boxed.
        return (int) Flags.instance.get().getValue();
    }

    public static final String bitmapToBase64(Bitmap bitmap,Context context, Bitmap.CompressFormat compress) {
        // Context and format must be non-null; bitmap alone may be null.
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(compress, "compress");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // A null bitmap leaves the stream empty, so the result is the Base64 of zero bytes rather
        // than a failure.
        if (bitmap != null) {
            // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
            bitmap.compress(compress, 100, byteArrayOutputStream);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps output lines with newlines.
        String encodeToString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Checks.checkNotNullExpressionValue(encodeToString, "encodeToString(byteArray, Base64.DEFAULT)");
        return encodeToString;
    }

    public static String bitmapToBase64Default(Bitmap bitmap,  Context context, Bitmap.CompressFormat format, int i) {
        // The bit with value 2 in i forces JPEG whatever format is: i of 2 or 3 gives JPEG, while
        // 0 or 1 keeps the caller's format.
        return bitmapToBase64(bitmap, context, (i & 2) != 0 ? Bitmap.CompressFormat.JPEG : format);
    }

    public static int lookupFlags(MessageLite message,  ExtensionRegistry extensionRegistry, int value, boolean flag) {
        // Forwards to MessageLite.lookup with a fixed last argument of 0.
        return message.lookup(extensionRegistry, value, flag, 0);
    }

    public static String sanitizeUserProperty(String s) {
        // Passes INTERNAL_EVENT_NAMES first and EVENT_NAMES second; sanitizeEventName differs only
        // in reversing this order.
        return StringSanitizer.sanitize(s, INTERNAL_EVENT_NAMES, EVENT_NAMES);
    }

    public static String hmacAlgorithmName(int i) throws NoSuchAlgorithmException {
        // Only hash codes 3 through 7 are accepted; any other raises NoSuchAlgorithmException,
        // which generateKey lets through undeclared.
        switch (i) {
            case 3:
                return "HmacSha1";
            case 4:
                return "HmacSha384";
            case 5:
                return "HmacSha256";
            case 6:
                return "HmacSha512";
            case 7:
                return "HmacSha224";
            default:
                throw new NoSuchAlgorithmException(
                        "hash unsupported for HMAC: " + HashType.getNumber(i));
        }
    }

    public static String sanitizeEventName(String s) {
        return StringSanitizer.sanitize(s, EVENT_NAMES, INTERNAL_EVENT_NAMES);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets the original throwable pass unchanged; the RuntimeException return
        // type lets callers write throw rethrowUnchecked(t), so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }
}
