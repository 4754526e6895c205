package app.home.actions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

/**
 * Runs the given action once the remote config fetch-and-activate task completes, whether it
 * succeeded or failed.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener {
    public final Function0 action;

    public RemoteConfigCompleteListener(Function0 action) {
        this.action = action;
    }

    @Override
    public void onComplete(Task task) {
        this.action.invoke();
    }
}
