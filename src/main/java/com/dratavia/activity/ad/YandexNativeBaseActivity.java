/*
 * Shared base for the full-screen Yandex native ad screens. It reads the ad's ids and the
 * preloader flag from the launching intent and ignores the back button for the first three
 * seconds. Each outcome goes back to the caller as a result code carrying a copy of the launching
 * intent. Subclasses must call super.onCreate before reading blockId, and this onDestroy drops the
 * stored ad and its listener.
 */
package com.dratavia.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dratavia.App;
import com.dratavia.activity.BaseActivity;
import com.dratavia.managers.FsAdManager;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;

import javax.inject.Inject;

public abstract class YandexNativeBaseActivity extends AppCompatActivity
    implements NativeAdEventListener, NativeAdLoadListener {
  /**
   * Extra keys. The first three share a prefix naming the content activity but are read here for
   * both subclasses.
   */
  public final static String EXTRA_PLACEMENT_ID = "YandexNativeContentActivity.EXTRA_PLACEMENT_ID";
  public final static String EXTRA_BLOCK_ID = "YandexNativeContentActivity.EXTRA_BLOCK_ID";
  public final static String EXTRA_PROVIDER_ID = "YandexNativeContentActivity.EXTRA_PROVIDER_ID";
  public static final String EXTRA_PRELOADER_STATE ="extra_preloader_state";

  @Inject FsAdManager mAdManager;

  protected String placementId;
  protected String blockId;
  protected String providerId;
  /**
   * Set 3000 ms after creation by a task posted on the main thread; until then back presses are
   * ignored.
   */
  private boolean cooldownIsOver = false;
  boolean isPreloaderDisabled = false;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.getAppComponent().inject(this);

    blockId = getIntent().getStringExtra(EXTRA_BLOCK_ID);
    placementId = getIntent().getStringExtra(EXTRA_PLACEMENT_ID);
    providerId = getIntent().getStringExtra(EXTRA_PROVIDER_ID);
    // A missing extra counts as true.
    isPreloaderDisabled = getIntent().getBooleanExtra(EXTRA_PRELOADER_STATE,true);


    new Handler().postDelayed(() -> cooldownIsOver = true, 3000);
  }

  @Override
  protected void onDestroy() {
    // Looked up by block id, the key it was stored under. The stored ad is removed and its listener
    // cleared so it no longer calls back into this activity.
    NativeAd nativeAd = mAdManager.getYandexAdByPlacementId(blockId);
    if (nativeAd != null) {
      mAdManager.removeYandexAdByPlacementId(blockId);
      nativeAd.setNativeAdEventListener(null);
    }
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    if (cooldownIsOver) closeAd();
  }

  /**
   * A copy of the launching intent, so the caller gets back the ids it passed in.
   */
  protected Intent getResultIntent() {
    return (Intent) getIntent().clone();
  }

  protected void closeAd() {
    setResult(BaseActivity.RESULT_AD_CLOSED, getResultIntent());
    finish();
  }

  /**
   * Returns the result code for the disable option instead of the plain close code.
   */
  protected void disableAd() {
    setResult(BaseActivity.RESULT_AD_BUY_VIP, getResultIntent());
    finish();
  }

  /**
   * Called when a tap on the ad leaves the app; the screen closes with the clicked result.
   */
  @Override public void onLeftApplication() {
    setResult(BaseActivity.RESULT_AD_CLICKED, getResultIntent());
    finish();
  }
}
