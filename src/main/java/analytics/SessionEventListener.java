package analytics;

import android.os.Bundle;

/** Told of each analytics session event: its name and parameters. */
public interface SessionEventListener {
    void onSessionEvent(String name, Bundle bundle);
}
