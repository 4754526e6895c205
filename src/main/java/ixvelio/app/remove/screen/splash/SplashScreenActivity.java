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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((ActivitySplashScreenBinding) this.binding.getValue()).root);
    }

    @Override
    public void onResume() {
        ConstraintLayout constraintLayout;
        super.onResume();
        Context context = IxveLioApplication.instance;
        if (context != null) {
            // A missing key reads as true, so the service starts on each resume until
            // AliveMonitorService writes false. Starting an already running service does not
            // create a second instance.
            if (context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("first_launch", true)) {
                startService(new Intent(this, AliveMonitorService.class));
            }
            // The root is passed on together with a SplashNavigateAction bound to this activity.
            constraintLayout = ((ActivitySplashScreenBinding) this.binding.getValue()).root;
            ViewHelpers.runDelayed(constraintLayout, 800L, null, new SplashNavigateAction(this), 2);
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
            // i tracks the ID being looked up, so the exception names the first missing view.
            int i = R.id.imvCopyright;
            String str = "Missing required view with ID: ";
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.vAppName;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    // The root view must be a ConstraintLayout, or the cast fails.
                    return new ActivitySplashScreenBinding((ConstraintLayout) view, imageView, linearLayout);
                }
            }
            throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
        }
    }
}
