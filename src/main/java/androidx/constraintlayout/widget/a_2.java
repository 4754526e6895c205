package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * The referenced-views part of a constraint helper: u holds the ids of the views it refers to, v
 * how many of them are in use, and A the views a subclass looked up for them.
 */
public class a_2 extends View {
    public int v;
    public int[] u = new int[32];
    public View[] A;

    public a_2(Context context) {
        super(context);
        i(null);
    }

    /** Reads the referenced ids ("constraint_referenced_ids", comma-separated id names) from attrs. */
    public void i(AttributeSet attrs) {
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
                if (v == u.length) {
                    u = Arrays.copyOf(u, v * 2);
                }
                u[v++] = id;
            }
        }
    }
}
