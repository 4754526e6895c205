/*
 * Opens an email composer for feedback, addressed and given a subject built from a string
 * resource. It records "submitted_rating" in preferences only when an email app can handle the
 * intent.
 */
package app.home.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class SendFeedbackEmailAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeActivity activity;

    @Override
    public Object invoke() {
        HomeActivity homeActivity = this.activity;
        Objects.requireNonNull(homeActivity);
        // SENDTO with a bare "mailto:" URI limits matching activities to email clients.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        // The subject comes from a format resource filled with a fixed version string.
        intent.putExtra("android.intent.extra.SUBJECT", homeActivity.getString(R.string.rating_email_subject, "1.1.4"));
        // When no activity resolves, nothing starts and the rating flag stays unset, so the method
        // returns silently.
        if (intent.resolveActivity(homeActivity.getPackageManager()) != null) {
            homeActivity.startActivity(intent);
            Context context = IxveLioApplication.instance;
            if (context != null) {
                // The flag is set as soon as the composer starts, whether or not the user sends
                // the message.
                context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("submitted_rating", true).apply();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public SendFeedbackEmailAction(HomeActivity homeActivity) {
        super(0);
        this.activity = homeActivity;
    }
}
