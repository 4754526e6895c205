package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import styleables.Styleables;

/**
 * Stores a progress value. Both transition callbacks do nothing.
 */
public class MotionProgressHelper extends androidx.constraintlayout.widget.a_2 implements MotionContainer.ProgressListener {
    public float progress;
    public View[] referencedViews;
    public boolean animateChanges;
    public boolean applyToChildren;

    protected MotionProgressHelper(android.content.Context context) {
        super(context);
    }

    @Override // motion.MotionContainer.ProgressListener
    public void onTransitionBegin(MotionContainer motionLayout, int i, int i2) {
    }

    @Override // motion.MotionContainer.ProgressListener
    public void onTransitionProgress(MotionContainer motionLayout, int i, int i2, float f) {
    }

    public float getProgress() {
        return this.progress;
    }

    @Override // androidx.constraintlayout.widget.a_2
    public void i(AttributeSet attributeSet) {
        super.i(attributeSet);
        if (attributeSet != null) {
            TypedArray array = getContext().obtainStyledAttributes(attributeSet, Styleables.MOTION_HELPER);
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = array.getIndex(i);
                if (index == 1) {
                    this.animateChanges = array.getBoolean(index, this.animateChanges);
                } else if (index == 0) {
                    this.applyToChildren = array.getBoolean(index, this.applyToChildren);
                }
            }
            array.recycle();
        }
    }

    /**
     * The progress is stored before anything else. In the branch where this.v is positive, the
     * parent is cast to ConstraintLayout, so any other parent throws. In that branch this.A is
     * reused unless it is null or its length differs from this.v.
     */
    public void setProgress(float f) {
        this.progress = f;
        int i = 0;
        if (this.v > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            if (this.A == null || this.A.length != this.v) {
                this.A = new View[this.v];
            }
            for (int i2 = 0; i2 < this.v; i2++) {
                int i3 = this.u[i2];
                this.A[i2] = constraintLayout.getViewById(i3);
            }
            this.referencedViews = this.A;
            while (i < this.v) {
                View view = this.referencedViews[i];
                i++;
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            boolean isHelper = childAt instanceof MotionProgressHelper;
            i++;
        }
    }
}
