/*
 * Runs the home screen: the user picks a photo, sees a banner and a native ad, and app-open ads
 * are loaded once remote config settles. The view binding and the view model are each built lazily
 * on first access, and onCreate touches the binding first through setContentView. Picking a photo
 * goes through requestStoragePermission, which runs the image picker that this activity inherits;
 * the picker reports back through onPickerCancelled and onPickerFinished. The native-ad
 * subscription is kept in disposables until onDestroy, and pressing back shows a rating dialog
 * until a stored flag says a rating was submitted.
 */
package ixvelio.app.remove.screen.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.actions.AddPhotoClickListener;
import app.home.actions.BannerOutlineProvider;
import app.home.actions.HomeBitmapState;
import app.home.actions.NativeAdObserver;
import app.home.actions.LoadAppOpenAdsAction;
import app.home.actions.OpenAppSettingsAction;
import app.home.actions.RateAppAction;
import app.home.actions.SendFeedbackEmailAction;
import app.home.actions.TryNowBannerClickListener;
import app.home.actions.TryNowClickListener;

import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.rxkotlin.DisposableKt;

import com.google.firebase.ktx.Firebase;

import com.google.firebase.analytics.ktx.AnalyticsKt;

import kotlin.LazyKt;
import kotlin.Lazy;

import remoteconfig.RemoteConfigContinuation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import remoteconfig.FetchContinuation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import intrinsics.Checks;

import imagepicker.ImagePickerActivity;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import databinding.ActivityHomeBinding;
import databinding.HomeBannerBinding;

import io.reactivex.disposables.CompositeDisposable;

import savedialog.PermissionDialog;
import savedialog.RatingDialog;

import results.NullResultContinuation;

import app.home.actions.RemoteConfigCompleteListener;

public final class HomeActivity extends ImagePickerActivity {
    /**
     * Built by HomeBindingInflater on the first getBinding call; that first call throws
     * NullPointerException if the layout lacks any required view.
     */
    public final Lazy binding;
    /**
     * Holds the subscriptions tied to this activity instance; it is disposed in onDestroy.
     */
    public final CompositeDisposable disposables;
    /**
     * Null until showSettingsDialog first runs; each later call replaces it with a fresh dialog.
     */
    public PermissionDialog permissionDialog;
    /**
     * Resolved through Koin on first access and held in this activity's ViewModelStore, so the
     * same HomeBitmapState can survive a recreated activity.
     */
    public final Lazy viewModel;

    public HomeActivity() {
        final int mode = 1;
        this.viewModel = LazyKt.lazy(new HomeViewModelProvider(this, null, null));
        this.disposables = new CompositeDisposable();
        this.binding = LazyKt.lazy(new HomeBindingInflater());
    }

    public final ActivityHomeBinding getBinding() {
        return (ActivityHomeBinding) this.binding.getValue();
    }

    @Override
    public HomeBitmapState getViewModel() {
        return (HomeBitmapState) this.viewModel.getValue();
    }

    /**
     * On API 29 and above the picker opens with no runtime request. Below that, Dexter checks
     * WRITE_EXTERNAL_STORAGE: granted opens the picker, permanently denied opens the settings
     * dialog, and an ordinary denial does nothing, so the user can tap again.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            showImagePicker();
            return;
        }
        Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                boolean permanentlyDenied;
                // A null response counts as not permanently denied, so no dialog is shown.
                if (permissionDeniedResponse == null) {
                    permanentlyDenied = false;
                } else {
                    permanentlyDenied = permissionDeniedResponse.isPermanentlyDenied();
                }
                if (permanentlyDenied) {
                    HomeActivity.this.showSettingsDialog();
                }
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                HomeActivity.this.showImagePicker();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Continuing the token lets the system prompt appear again with no custom
                // rationale in between.
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                }
            }
        }).check();
    }

    /**
     * Logs POPUP_PERMISSION_LAUNCH, shows the dialog, and then attaches the action that opens this
     * app's system settings page.
     */
    private void showSettingsDialog() {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "POPUP_PERMISSION_LAUNCH", null, false, true, null);
        PermissionDialog dialog = new PermissionDialog();
        this.permissionDialog = dialog;
        dialog.show(getSupportFragmentManager(), "");
        PermissionDialog currentDialog = this.permissionDialog;
        if (currentDialog != null) {
            currentDialog.onOpenSettings = new OpenAppSettingsAction(this);
        }
    }

    /**
     * Dismisses any open dialogs first so that none stays attached to this activity while
     * EditPhotoActivity starts.
     */
    @Override
    public void onPickerCancelled() {
        dismissDialogs();
        startActivity(new Intent(this, EditPhotoActivity.class));
    }

    @Override
    public void onPickerFinished() {
        // Passes an empty message to the inherited showTextDialog.
        showTextDialog("");
    }

    @Override
    public void onBackPressed() {
        Context context = IxveLioApplication.instance;
        if (context != null) {
            // The flag defaults to false when absent, so back shows the rating dialog. The return
            // skips super.onBackPressed, so the activity stays open; only once the flag is true
            // does back behave normally.
            if (!context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("submitted_rating", false)) {
                dismissDialogs();
                RatingDialog ratingDialog = new RatingDialog();
                ratingDialog.feedbackAction = new SendFeedbackEmailAction(this);
                ratingDialog.rateAction = new RateAppAction(this);
                ratingDialog.show(getSupportFragmentManager(), "");
                return;
            }
            super.onBackPressed();
            return;
        }
        // Reached only when the application instance is unset; it is reported as the uninitialized
        // property "instance".
        Checks.throwUninitializedProperty("instance");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the binding here inflates the layout, so every later getBinding call returns
        // this same view tree.
        setContentView(getBinding().root);
        // The outline provider together with setClipToOutline makes the banner's children be
        // clipped to the outline's shape.
        getBinding().containerBanner.setOutlineProvider(new BannerOutlineProvider(this));
        getBinding().containerBanner.setClipToOutline(true);
        getBinding().vAddPhoto.setOnClickListener(new AddPhotoClickListener(this));
        getBinding().btnTryNow.setOnClickListener(new TryNowClickListener(this));
        getBinding().containerBanner.setOnClickListener(new TryNowBannerClickListener(this));
        // NativeAdObserver receives each native-ad emission from the view model; the subscription
        // is added to disposables so onDestroy can end it.
        DisposableKt.addTo(getViewModel().nativeAds.subscribe(new NativeAdObserver(this)), this.disposables);
        HomeBitmapState viewModel = getViewModel();
        LoadAppOpenAdsAction loadAdsAction = new LoadAppOpenAdsAction(viewModel);
        // Fetch and activate the remote config, then pass the result on to the ads loader.
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Uses the stored minimum fetch interval, falling back to the library default when none
        // has been saved.
        long minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // The fetch continuation runs on the fetch handler's executor, and activation happens in
        // RemoteConfigContinuation. If any step fails, the onSuccessTask stages are skipped, but
        // addOnCompleteListener still fires, so loadAdsAction runs whether or not the config was
        // refreshed.
        fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval)).onSuccessTask(NullResultContinuation.INSTANCE).onSuccessTask(remoteConfig.executor, new RemoteConfigContinuation(remoteConfig)).addOnCompleteListener(new RemoteConfigCompleteListener(loadAdsAction));
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logger.logEvent(null, "HOMEPAGE_LAUNCH", null, false, true, null);
    }

    @Override
    public void onDestroy() {
        // The view model outlives a recreated activity, so its subscription to this one ends here.
        this.disposables.dispose();
        super.onDestroy();
    }

    /**
     * Does by hand what generated view binding does: it inflates activity_home, then looks up each
     * required view by ID in a fixed order and wraps them in ActivityHomeBinding. The banner block
     * (imgBanner) is looked up first, and its four children are then searched inside it to build
     * HomeBannerBinding.
     */
    public final class HomeBindingInflater extends Lambda implements Function0 {
        public HomeBindingInflater() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflated with no parent; setContentView in onCreate attaches it later.
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
            // id is set before each lookup, so on failure it holds the ID of the first view that
            // was not found.
            int id = R.id.btnTryNow;
            String errorPrefix = "Missing required view with ID: ";
            TextView btnTryNow = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnTryNow != null) {
                id = R.id.containerBanner;
                ConstraintLayout containerBanner = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (containerBanner != null) {
                    id = R.id.imgBanner;
                    View bannerView = ViewBindings.findChildViewById(view, id);
                    if (bannerView != null) {
                        id = R.id.containerAutomatic;
                        // This lookup and the next three search under bannerView rather than the
                        // root, so these IDs must sit inside the banner layout.
                        LinearLayout containerAutomatic = (LinearLayout) ViewBindings.findChildViewById(bannerView, id);
                        if (containerAutomatic != null) {
                            id = R.id.containerFree;
                            LinearLayout containerFree = (LinearLayout) ViewBindings.findChildViewById(bannerView, id);
                            if (containerFree != null) {
                                id = R.id.containerQuality;
                                LinearLayout containerQuality = (LinearLayout) ViewBindings.findChildViewById(bannerView, id);
                                if (containerQuality != null) {
                                    id = R.id.imvBanner;
                                    ImageView imvBanner = (ImageView) ViewBindings.findChildViewById(bannerView, id);
                                    if (imvBanner != null) {
                                        HomeBannerBinding bannerBinding = new HomeBannerBinding((ConstraintLayout) bannerView, containerAutomatic, containerFree, containerQuality, imvBanner);
                                        id = R.id.imgLogo;
                                        ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgLogo != null) {
                                            id = R.id.lottie_banner;
                                            LottieAnimationView lottieBanner = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                            if (lottieBanner != null) {
                                                id = R.id.nativeAdView;
                                                NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(view, id);
                                                if (nativeAdView != null) {
                                                    id = R.id.txtCleanFirst;
                                                    TextView txtCleanFirst = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (txtCleanFirst != null) {
                                                        id = R.id.txtCleanLast;
                                                        TextView txtCleanLast = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (txtCleanLast != null) {
                                                            id = R.id.vAddPhoto;
                                                            LinearLayout vAddPhoto = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (vAddPhoto != null) {
                                                                return new ActivityHomeBinding((ConstraintLayout) view, btnTryNow, containerBanner, bannerBinding, imgLogo, lottieBanner, nativeAdView, txtCleanFirst, txtCleanLast, vAddPhoto);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if imgBanner is missing, id still holds R.id.imgBanner, so the message ends
            // with that resource's full name in the form package:id/imgBanner.
            throw new NullPointerException(errorPrefix.concat(view.getResources().getResourceName(id)));
        }
    }
}
