package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.R;

import java.util.Arrays;

/**
 * The referenced-views part of a constraint helper: referencedIds holds the ids of the views it
 * refers to, referencedCount how many of them are in use, and views the views a subclass looked up
 * for them.
 */
public class ReferencedViewsHelper extends View {
    public int referencedCount;
    public int[] referencedIds = new int[32];
    public View[] views;

    public ReferencedViewsHelper(Context context) {
        super(context);
        init(null);
    }

    /** Reads the referenced ids ("constraint_referenced_ids", comma-separated id names) from attrs. */
    public void init(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
        String names = array.getString(R.styleable.ConstraintLayout_Layout_constraint_referenced_ids);
        array.recycle();
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
            if (id != 0) {
                if (referencedCount == referencedIds.length) {
                    referencedIds = Arrays.copyOf(referencedIds, referencedCount * 2);
                }
                referencedIds[referencedCount++] = id;
            }
        }
    }
}
