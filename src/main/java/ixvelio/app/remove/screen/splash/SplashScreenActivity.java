/*
 * Shows a short splash layout and, on every resume, schedules SplashNavigateAction to run 800 ms
 * later on the root view. While the first_launch flag in the snap_edit preferences is true or
 * absent, onResume also starts AliveMonitorService, which sets that flag to false when the app's
 * task is removed. The binding is inflated lazily by SplashBindingInflater the first time onCreate
 * reads it.
 */
package ixvelio.app.remove.screen.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import view.ViewHelpers;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import intrinsics.Checks;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.util.AliveMonitorService;

import databinding.ActivitySplashScreenBinding;

public final class SplashScreenActivity extends AppCompatActivity {
    public final Lazy binding;

    public SplashScreenActivity() {
        this.binding = LazyKt.lazy(new SplashBindingInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first read of the binding is what inflates the layout.
        setContentView(((ActivitySplashScreenBinding) this.binding.getValue()).root);
    }

    @Override
    public void onResume() {
        ConstraintLayout rootLayout;
        super.onResume();
        Context context = IxveLioApplication.instance;
        if (context != null) {
            // The default of true makes a fresh install start the service. Each resume while the
            // flag is still true starts it again, and starting a service that is already running
            // only delivers another onStartCommand.
            if (context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("first_launch", true)) {
                startService(new Intent(this, AliveMonitorService.class));
            }
            rootLayout = ((ActivitySplashScreenBinding) this.binding.getValue()).root;
            // Because this runs in onResume rather than onCreate, coming back to the splash screen
            // schedules the navigation again.
            ViewHelpers.runDelayed(rootLayout, 800L, null, new SplashNavigateAction(this), 2);
            return;
        }
        Checks.throwUninitializedProperty("instance");
        throw null;
    }

    public final class SplashBindingInflater extends Lambda implements Function0 {
        public SplashBindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = SplashScreenActivity.this.getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
            // id tracks the ID being looked up, so the exception names the first missing view.
            int id = R.id.imvCopyright;
            String errorPrefix = "Missing required view with ID: ";
            ImageView imvCopyright = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imvCopyright != null) {
                id = R.id.vAppName;
                LinearLayout vAppName = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (vAppName != null) {
                    return new ActivitySplashScreenBinding((ConstraintLayout) view, imvCopyright, vAppName);
                }
            }
            throw new NullPointerException(errorPrefix.concat(view.getResources().getResourceName(id)));
        }
    }
}
