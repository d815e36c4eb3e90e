/*
 * Base for activities that can show full-screen native ads. For each ad provider type it stores
 * the loaded ad in the ad manager under its block id and starts a matching ad activity for a
 * result. It also records which provider is showing. When that activity returns, the result code
 * is turned into status changes on the recorded provider. It also manages a progress dialog used
 * as the ad loader, and sets light system bar appearance.
 */
package com.dratavia.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;

import com.dratavia.App;
import com.dratavia.activity.ad.AdmobNativeAdActivity;
import com.dratavia.activity.ad.FacebookNativeAdActivity;
import com.dratavia.activity.ad.MyTargetNativeAdActivity;
import com.dratavia.activity.ad.PangleNativeAdActivity;
import com.dratavia.activity.ad.YandexNativeContentActivity;
import com.dratavia.fragments.ProgressDialogFragment;
import com.dratavia.fsAd.FsAdActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsAd.FsAdProvider;
import com.dratavia.fsAd.FsAdUnit;
import com.dratavia.fsAd.providers.FsAdmobNativeProvider;
import com.dratavia.fsAd.providers.FsFacebookNativeProvider;
import com.dratavia.fsAd.providers.FsMyTargetNativeProvider;
import com.dratavia.fsAd.providers.FsPangleNativeProvider;
import com.dratavia.fsAd.providers.FsYandexNativeProvider;
import com.dratavia.managers.FsAdManager;
import com.devpnd.photopicker.activity.ImagePickerActivity;

import javax.inject.Inject;

public abstract class BaseActivity extends ImagePickerActivity implements FsAdActivity {

    /**
     * Each ad activity is started with its own code; onActivityResult reacts only to these five.
     */
    public static final int YANDEX_REQUEST_CODE = 12460;
    public static final int FACEBOOK_REQUEST_CODE = 12470;
    public static final int MY_TARGET_REQUEST_CODE = 12480;
    public static final int ADMOB_REQUEST_CODE = 12485;
    public static final int PANGLE_REQUEST_CODE = 12490;

    /**
     * onActivityResult tells apart only RESULT_AD_CLICKED. Every other result code, including a
     * plain cancel, counts as a close.
     */
    public static final int RESULT_AD_CLOSED = 65;
    public static final int RESULT_AD_CLICKED = 66;
    public static final int RESULT_AD_BUY_VIP = 67;

    @Inject
    FsAdManager mAdManager;
    /**
     * The provider whose ad activity was started last; onActivityResult sends its status changes
     * to it.
     */
    private FsAdProvider mPresentingAdProvider;

    private ProgressDialogFragment mProgressDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        // Light appearance asks for dark icons on the status bar and the navigation bar.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or arriving when no provider is recorded, get only the
        // superclass handling.
        if ((requestCode == YANDEX_REQUEST_CODE || requestCode == FACEBOOK_REQUEST_CODE
                || requestCode == MY_TARGET_REQUEST_CODE || requestCode == ADMOB_REQUEST_CODE
                || requestCode == PANGLE_REQUEST_CODE) && mPresentingAdProvider != null) {
            // A click reports CLICKED and then CLOSED, so a clicked ad passes through both states
            // in that order.
            if (resultCode == RESULT_AD_CLICKED) {
                mPresentingAdProvider.setStatus(FsAdProvider.ProviderStatus.CLICKED);
            }
            mPresentingAdProvider.setStatus(FsAdProvider.ProviderStatus.CLOSED);
        }
    }

    /**
     * Both preloader hooks do nothing here; subclasses may override them, and onResume calls
     * hidePreloader.
     */
    @Override
    public void showPreloader() {

    }

    @Override
    public void hidePreloader() {

    }

    @Override
    public void showAdLoader() {
        // Any Throwable from showing the dialog is swallowed, and the caller is not told.
        try {
            // The null check keeps a second dialog from opening while one is already shown.
            if (mProgressDialogFragment == null) {
                mProgressDialogFragment = new ProgressDialogFragment();
                mProgressDialogFragment.show(getSupportFragmentManager(), null);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void hideAdLoader() {
        try {
            if (mProgressDialogFragment != null) {
                // Dismissing with allowed state loss also works after the instance state is saved.
                // Clearing the field lets the next showAdLoader create a new dialog.
                mProgressDialogFragment.dismissAllowingStateLoss();
                mProgressDialogFragment = null;
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void presentNativeAd(FsAdPlace adPlace, FsAdUnit adUnit, FsAdProvider adProvider) {
        Intent intent = null;
        // A provider type that matches no case leaves intent null and starts nothing.
        switch (adProvider.getType()) {
            case YandexNative:
                FsYandexNativeProvider yandexNativeProvider = (FsYandexNativeProvider) adProvider;
                // Only the Yandex branch checks that an ad object exists before launching; without
                // one, no activity starts and no provider is recorded.
                if (yandexNativeProvider.getNativeContentAd() != null) {
                    // The intent carries only ids and the preloader flag; the ad object itself is
                    // handed to the manager under the block id.
                    mAdManager.putYandexAd(adUnit.getBlockId(), yandexNativeProvider.getNativeContentAd());
                    if (yandexNativeProvider.getNativeContentAd() != null) {
                        intent = new Intent(this, YandexNativeContentActivity.class);
                        intent.putExtra("YandexNativeContentActivity.EXTRA_BLOCK_ID", adUnit.getBlockId());
                        intent.putExtra("YandexNativeContentActivity.EXTRA_PLACEMENT_ID", String.valueOf(adPlace.getId()));
                        intent.putExtra("YandexNativeContentActivity.EXTRA_PROVIDER_ID", adUnit.getProviderId());
                        // All five ad activities read the preloader flag under this same extra
                        // key.
                        intent.putExtra("extra_preloader_state", adPlace.isPreloaderDisabled());
                        startActivityForResult(intent, YANDEX_REQUEST_CODE);
                        adProvider.setStatus(FsAdProvider.ProviderStatus.OPENED);
                        mPresentingAdProvider = adProvider;
                    }
                }
                break;
            case FacebookNative:
                FsFacebookNativeProvider facebookNativeProvider = (FsFacebookNativeProvider) adProvider;
                mAdManager.putFacebookAd(adUnit.getBlockId(), facebookNativeProvider.getNativeAd());
                intent = new Intent(this, FacebookNativeAdActivity.class);
                intent.putExtra("FacebookNativeAdActivity.EXTRA_PLACEMENT_ID", String.valueOf(adPlace.getId()));
                intent.putExtra("FacebookNativeAdActivity.EXTRA_BLOCK_ID", adUnit.getBlockId());
                intent.putExtra("FacebookNativeAdActivity.EXTRA_PROVIDER_ID", adUnit.getProviderId());
                intent.putExtra("extra_preloader_state", adPlace.isPreloaderDisabled());
                // The provider is recorded before the launch, so it is in place when the result
                // comes back.
                mPresentingAdProvider = adProvider;
                startActivityForResult(intent, FACEBOOK_REQUEST_CODE);
                adProvider.setStatus(FsAdProvider.ProviderStatus.OPENED);
                break;
            case MyTargetNative:
                FsMyTargetNativeProvider myTargetProvider = (FsMyTargetNativeProvider) adProvider;
                mAdManager.putMyTargetAd(adUnit.getBlockId(), myTargetProvider.getMyTargetAd());
                intent = new Intent(this, MyTargetNativeAdActivity.class);
                intent.putExtra("MyTargetNativeAdActivity.EXTRA_PLACEMENT_ID", String.valueOf(adPlace.getId()));
                intent.putExtra("MyTargetNativeAdActivity.EXTRA_BLOCK_ID", adUnit.getBlockId());
                intent.putExtra("MyTargetNativeAdActivity.EXTRA_PROVIDER_ID", adUnit.getProviderId());
                intent.putExtra("extra_preloader_state", adPlace.isPreloaderDisabled());
                mPresentingAdProvider = adProvider;
                startActivityForResult(intent, MY_TARGET_REQUEST_CODE);
                adProvider.setStatus(FsAdProvider.ProviderStatus.OPENED);
                break;
            case AdmobNative:
                FsAdmobNativeProvider admobNativeProvider = (FsAdmobNativeProvider) adProvider;
                mAdManager.putAdmobAd(adUnit.getBlockId(), admobNativeProvider.getNativeAd());
                intent = new Intent(this, AdmobNativeAdActivity.class);
                intent.putExtra("AdmobNativeAdActivity.EXTRA_PLACEMENT_ID", String.valueOf(adPlace.getId()));
                intent.putExtra("AdmobNativeAdActivity.EXTRA_BLOCK_ID", adUnit.getBlockId());
                intent.putExtra("AdmobNativeAdActivity.EXTRA_PROVIDER_ID", adUnit.getProviderId());
                intent.putExtra("extra_preloader_state", adPlace.isPreloaderDisabled());
                mPresentingAdProvider = adProvider;
                startActivityForResult(intent, ADMOB_REQUEST_CODE);
                adProvider.setStatus(FsAdProvider.ProviderStatus.OPENED);
                break;
            case PangleNative:
                FsPangleNativeProvider pangleNativeProvider = (FsPangleNativeProvider) adProvider;
                mAdManager.putPangleAd(adUnit.getBlockId(), pangleNativeProvider.getNativeAd());
                intent = new Intent(this, PangleNativeAdActivity.class);
                intent.putExtra("PangleNativeAdActivity.EXTRA_BLOCK_ID", adUnit.getBlockId());
                intent.putExtra("PangleNativeAdActivity.EXTRA_PLACEMENT_ID", String.valueOf(adPlace.getId()));
                intent.putExtra("PangleNativeAdActivity.EXTRA_PROVIDER_ID", adUnit.getProviderId());
                intent.putExtra("extra_preloader_state", adPlace.isPreloaderDisabled());
                mPresentingAdProvider = adProvider;
                startActivityForResult(intent, PANGLE_REQUEST_CODE);
                adProvider.setStatus(FsAdProvider.ProviderStatus.OPENED);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from an ad activity; here it
        // does nothing unless a subclass overrides it.
        hidePreloader();
    }
}
