/*
 * Started service that records when the user removes the app's task: onTaskRemoved writes
 * first_launch=false to snap_edit, so SplashScreenActivity stops starting it on later launches.
 * Its binder carries no methods.
 */
package ixvelio.app.remove.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import intrinsics.Checks;

import ixvelio.app.remove.IxveLioApplication;

public final class AliveMonitorService extends Service {
    public final AliveMonitorBinder binder = new AliveMonitorBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        SharedPreferences sharedPreferences;
        Context context = IxveLioApplication.instance;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
        } else {
            Checks.throwUninitializedProperty("instance");
            throw null;
        }
        // apply writes asynchronously, so the preference change is not guaranteed to reach disk
        // before the process ends.
        sharedPreferences.edit().putBoolean("first_launch", false).apply();
        super.onTaskRemoved(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The value 2 is Service.START_NOT_STICKY, so the system does not recreate the service
        // after killing it.
        return 2;
    }

    public final class AliveMonitorBinder extends Binder {
    }
}
