package tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ixvelio.app.remove.R;

/**
 * Editor hints shown in a small popup next to a view. Type 1 is the brush hint, type 2 the Auto AI
 * hint. A tap on the hint or outside it closes it.
 */
public final class TooltipHelper {
    public static final int TYPE_BRUSH = 1;
    public static final int TYPE_AUTO_AI = 2;

    private TooltipHelper() {
    }

    public static void show(View anchor, int type) {
        Context context = anchor.getContext();
        TextView hint = new TextView(context);
        hint.setText(type == TYPE_AUTO_AI ? R.string.tooltip_auto_ai : R.string.tooltip_brush);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        PopupWindow popup = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        hint.setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
    }
}
