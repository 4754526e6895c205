package view;

import android.view.View;
import java.util.WeakHashMap;

/** View helpers; viewInfoMap keeps per-view records without keeping the views alive. */
public final class ViewCompat {
    public static final WeakHashMap<View, ViewInfo> viewInfoMap = new WeakHashMap<>();

    private ViewCompat() {
    }

    public static final class Impl {
        private Impl() {
        }

        /** The view's own elevation. */
        public static float getOffset(View view) {
            return view.getElevation();
        }
    }
}
