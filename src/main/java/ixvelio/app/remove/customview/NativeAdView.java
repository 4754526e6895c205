/*
 * Inflates the ad layout into this frame and keeps its headline, body and call-to-action text
 * views. setNativeAd copies the matching three texts from a loaded ad into them and then makes the
 * frame visible.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import ixvelio.app.remove.R;

/**
 * Shows a loaded native ad: its headline, body and call to action. Hidden until an ad is set.
 */
public final class NativeAdView extends FrameLayout {
    public final TextView headline;
    public final TextView body;
    public final TextView callToAction;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true, so the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.native_ad_view, this, true);
        this.headline = findViewById(R.id.adHeadline);
        this.body = findViewById(R.id.adBody);
        this.callToAction = findViewById(R.id.adCallToAction);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.headline.setText(nativeAd.getHeadline());
        this.body.setText(nativeAd.getBody());
        this.callToAction.setText(nativeAd.getCallToAction());
        // Made visible only after all three texts are set, so a half-filled ad is never shown.
        setVisibility(View.VISIBLE);
    }
}
