package motion;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A layout that animates between constraint sets and tells ProgressListeners how far it is. */
public class MotionContainer extends ConstraintLayout {
    public MotionContainer(Context context) {
        super(context);
    }

    public interface ProgressListener {
        void onTransitionBegin(MotionContainer motionLayout, int startId, int endId);

        void onTransitionProgress(MotionContainer motionLayout, int startId, int endId, float progress);
    }
}
