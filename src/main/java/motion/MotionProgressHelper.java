/*
 * Reads two boolean flags from layout attributes and stores a progress value. On each progress
 * update it resolves its referenced ids to views through its ConstraintLayout parent and keeps
 * them in a reusable array. The transition callbacks do nothing, so progress changes only through
 * setProgress. The flags reflect the layout only after init has run.
 */
package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.R;

public class MotionProgressHelper extends ReferencedViewsHelper implements MotionContainer.ProgressListener {
    public float progress;
    public View[] referencedViews;
    public boolean animateChanges;
    public boolean applyToChildren;

    protected MotionProgressHelper(android.content.Context context) {
        super(context);
    }

    @Override // motion.MotionContainer.ProgressListener
    public void onTransitionBegin(MotionContainer motionLayout, int startId, int endId) {
    }

    @Override // motion.MotionContainer.ProgressListener
    public void onTransitionProgress(MotionContainer motionLayout, int startId, int endId, float progress) {
    }

    public float getProgress() {
        return this.progress;
    }

    @Override // motion.ReferencedViewsHelper
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            // Only attributes actually set in the layout appear in the index list, so each flag
            // keeps its current value when its attribute is absent.
            TypedArray array = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = array.getIndex(i);
                // Indices are positions within the MotionHelper styleable: position 1 sets
                // animateChanges and position 0 sets applyToChildren.
                if (index == 1) {
                    this.animateChanges = array.getBoolean(index, this.animateChanges);
                } else if (index == 0) {
                    this.applyToChildren = array.getBoolean(index, this.applyToChildren);
                }
            }
            // The TypedArray goes back to the platform pool here and must not be read after this
            // call.
            array.recycle();
        }
    }

    /**
     * The progress is stored before anything else. In the branch where this.referencedCount is
     * positive, the parent is cast to ConstraintLayout, so any other parent throws. In that branch
     * this.views is reused unless it is null or its length differs from this.referencedCount.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        int i = 0;
        if (this.referencedCount > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            if (this.views == null || this.views.length != this.referencedCount) {
                this.views = new View[this.referencedCount];
            }
            for (int index = 0; index < this.referencedCount; index++) {
                // Ids are looked up again on every call, so a view replaced in the parent since
                // the last update is picked up.
                int id = this.referencedIds[index];
                this.views[index] = constraintLayout.getViewById(id);
            }
            // Both fields then point to the same array, so a later write through either one is
            // seen through the other.
            this.referencedViews = this.views;
            while (i < this.referencedCount) {
                View view = this.referencedViews[i];
                i++;
            }
            return;
        }
        // Without referenced ids the parent only has to be a ViewGroup; a helper with no parent
        // throws NullPointerException on the next line.
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            boolean isHelper = childAt instanceof MotionProgressHelper;
            i++;
        }
    }
}
