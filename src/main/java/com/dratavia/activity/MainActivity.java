/*
 * Hosts the app's main web page in a WebView and links it to native push handling, ads, analytics
 * and back navigation. onCreate binds views, injects managers, prepares the WebView and then loads
 * a page through openPush, which also runs again for each new push intent. Native events such as
 * keyboard show/hide, ad purchases, incoming pushes and back presses reach the page as JavaScript
 * strings through mWebViewBridge. The bottom banner state is kept in three fields so that onPause
 * and onResume can stop and restart it. At startup it also sends device metadata and the stored
 * push token to the server and ignores both replies.
 */
package com.dratavia.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.utils.SharedPrefs;
import com.dratavia.utils.SoftKeyboardLsnedRelativeLayout;
import com.dratavia.views.InlineAdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseWebViewActivity {

  public static final String EXTRA_URL = "url";

  public static final int REQUEST_CODE_APP_UPDATE = 1000;
  public static final String PUSH_EXTRA_TYPE = "type";

  @BindView(R.id.webView)
  public WebView webView;
  @BindView(R.id.mainView)
  SoftKeyboardLsnedRelativeLayout mainView;
  @BindView(R.id.adInlineView)
  public InlineAdView mInlineAdView;
  @BindView(R.id.btnAdvDebug)
  Button mBtnAdvDebug;
  @BindView(R.id.rlPreloader)
  RelativeLayout mRlPreloader;

  @Inject
  FsAuthManager mAuthManager;

  @Inject
  FsRoutingManager routingManager;

  @Inject
  FsAdManager mAdManager;

  @Inject
  AnalyticsManager mAnalyticsManager;

  @Inject
  NetworkManager mNetworkManager;

  /**
   * Banner place, timeout and enabled state are saved by refreshBottomBanner and read back in
   * onResume.
   */
  private int mBottomBannerPlaceId = 0;
  private int mBottomBannerLastTimeout = 30;
  private boolean mLastBannerState = false;

  /**
   * Counter and time of the last back press, used together to detect rapid repeated presses.
   */
  private int mLastBackCounter;
  private long mLastBackTime = 0;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A push tapped while this activity is on top arrives here (FCMReceiver's SINGLE_TOP).
    setIntent(intent);
    // Loads the page for the new intent, replacing whatever the WebView was showing.
    openPush(intent);
  }

  /**
   * Asks for the notification permission only on Android 13 and later, where posting notifications
   * needs a runtime grant; on older versions nothing is requested.
   */
  private void requestPermissions() {
    // permissions for push
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
          Log.d("", "");
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
          Log.d("", "");
        }
      };
      TedPermission.create()
          .setPermissionListener(permissionlistener)
          .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
          .check();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Views must be bound and managers injected before anything below, since openPush needs
    // mAnalyticsManager and routingManager and the ad view is used right after.
    ButterKnife.bind(this);
    App.getAppComponent().inject(this);

    mInlineAdView.setActivity(this);

    // The WebView is set up before openPush issues its first loadUrl.
    initWebView(webView);

    // permissions
    requestPermissions();

    // push
    openPush(getIntent());

    // Forwards keyboard visibility to the page as named bridge methods, so the page can adjust its
    // layout.
    mainView.addSoftKeyboardListener(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardListener() {
      @Override
      public void onSoftKeyboardShow() {
        mWebViewBridge.execJs("window.webviewBridgeJs.invokeMethod('keyboard_showed');");
      }

      @Override
      public void onSoftKeyboardHide() {
        mWebViewBridge.execJs("window.webviewBridgeJs.invokeMethod('keyboard_hided');");
      }
    });

    // Both requests are queued asynchronously with empty callbacks, so neither blocks startup and
    // their results are never read.
    sendMeta();
    sendPushToken();
  }

  /**
   * Builds the page address from the intent extras and loads it; a push type also records a
   * push_open event before the load.
   */
  private void openPush(Intent intent) {
    String url = intent.getStringExtra(EXTRA_URL);
    String pushType = intent.getStringExtra(PUSH_EXTRA_TYPE);
    if (pushType != null) {
      // Any error while building or sending the analytics events is printed and swallowed, so the
      // page still loads.
      try {
        JSONObject jDataProps = new JSONObject();
        jDataProps.put("push_id", pushType);
        mAnalyticsManager.firebaseEvent("push_open", jDataProps);
        mAnalyticsManager.statisticsEvent("push_open", jDataProps);

        mAnalyticsManager.pndPush(pushType, null);

      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    if (url == null) {
      // Without a url extra the default path gets the current time in millis, e.g.
      // "/app/?t=12345", so each call produces a different address.
      url = "/app/?t=" + System.currentTimeMillis();
    }
    // The extra is appended to the base URL, so a url extra must be a path relative to that base,
    // not a full address.
    loadUrl(routingManager.getWebViewBaseUrl() + url);
  }

  /**
   * Null reloads the current page; any other value is loaded as given, without the base URL that
   * openPush prepends.
   */
  public void reloadWebView(String newUrl) {
    if (newUrl == null) {
      webView.reload();
    } else {
      loadUrl(newUrl);
    }
  }

  /**
   * Stores the arguments before acting so onResume can restore the same banner; disabling pauses
   * rotation and then hides the view.
   */
  public void refreshBottomBanner(boolean enable, int placeId, int timeout) {
    mBottomBannerPlaceId = placeId;
    mBottomBannerLastTimeout = timeout;
    mLastBannerState = enable;
    if (enable) {
      mInlineAdView.setVisibility(View.VISIBLE);
      mInlineAdView.presentBanner(placeId, timeout);
    } else {
      mInlineAdView.pauseRotation();
      mInlineAdView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the app-update code and the ad request codes are handled; any other request code is
    // ignored.
    switch (requestCode) {
      case REQUEST_CODE_APP_UPDATE:
        showToast("Приложение обновлено");
        break;

      case YANDEX_REQUEST_CODE:
      case FACEBOOK_REQUEST_CODE:
      case MY_TARGET_REQUEST_CODE:
      case ADMOB_REQUEST_CODE:
      case PANGLE_REQUEST_CODE:
        // When an ad screen returns RESULT_AD_BUY_VIP, the page is told to disable ads.
        if (resultCode == RESULT_AD_BUY_VIP) {
          mWebViewBridge.execJs("window.webviewBridgeJs.invokeMethod('disableAds');");
        }
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.d("MainActivity", "onPause, mLastBannerState = " + mLastBannerState);
    mInlineAdView.setInBackground(true);
    // Rotation is paused only when the banner was enabled, since a disabled banner was already
    // paused when it was hidden.
    if (mLastBannerState) {
      mInlineAdView.pauseRotation();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    Log.d("MainActivity", "onResume, mLastBannerState = " + mLastBannerState);
    mInlineAdView.setInBackground(false);
    // Presents the banner again with the saved place and timeout rather than just resuming
    // rotation.
    if (mLastBannerState) {
      refreshBottomBanner(true, mBottomBannerPlaceId, mBottomBannerLastTimeout);
    }

    // The ad debug button is hidden unless the persistent flag is set; it is checked on each
    // resume, so changing the flag takes effect on return to this screen.
    boolean showDebugButton = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_show_button", false);
    int btShowVisibility = showDebugButton ? View.VISIBLE : View.GONE;
    mBtnAdvDebug.setVisibility(btShowVisibility);
  }

  private void showToast(String message) {
    int duration = Toast.LENGTH_SHORT;
    Toast toast = Toast.makeText(this, message, duration);
    toast.show();
  }

  /**
   * Counts presses that each follow the previous one within one second: press 1 lets the page go
   * back, press 2 only shows a toast, press 3 finishes the activity. The gap is measured from the
   * previous press, so presses at 0, 800 and 1600 ms still reach 3. A gap over one second resets
   * the count to 1, and since mLastBackTime starts at 0 the first press always does. A fourth
   * quick press gives 4 and goes back in the page again.
   */
  @Override
  public void onBackPressed() {
    final long thresholdDif = 1000;

    long time = System.currentTimeMillis();
    long dif = time - mLastBackTime;
    int backCounter;
    if (dif > thresholdDif) {
      mLastBackTime = time;
      mLastBackCounter = 1;
      backCounter = mLastBackCounter;
    } else {
      mLastBackTime = time;
      mLastBackCounter++;
      backCounter = mLastBackCounter;
    }
    if (backCounter == 2) {
      showToast(getString(R.string.press_back_to_exit));
      return;
    }
    if (backCounter == 3) {
      finish();
      return;
    }

    mWebViewBridge.execJs("window.webviewBridgeJs.goBack();");
  }

  // =================================================================================================

  @Override
  public void handleNoWayBack() {
  }

  /**
   * The notification string is inserted as-is as the second JavaScript argument, so it must
   * already be a valid JS expression such as a JSON object; the call is posted to the UI thread
   * because the WebView is driven from there.
   */
  public void receiveRemoteNotification(String notification) {
    runOnUiThread(() -> mWebViewBridge.execJs("window.webviewBridgeJs.invokeMethod('receive_push'" +
        ", " + notification + ");"));
  }

  @OnClick(R.id.btnAdvDebug)
  public void onShowAdvDebug() {
    Intent intent = new Intent(this, AdDebugActivity.class);
    startActivity(intent);
  }

  @Override
  public void showPreloader() {
    mRlPreloader.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePreloader() {
    mRlPreloader.setVisibility(View.GONE);
  }

  // =================================================================================================
  // PUSH
  // =================================================================================================

  private void sendPushToken() {
    // Without a stored token the placeholder "no_device_token" is sent instead.
    String firebase_token = SharedPrefs.getPersistPrefs().getString("firebase_token", "no_device_token");
    Call<ResponseBody> call = mNetworkManager.getAppApi().pushSubscribe(firebase_token);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });
  }

  /**
   * Sends the advertising id together with the tracker's device id; the response and any failure
   * are ignored.
   */
  private void sendMeta() {
    String adId = App.getAdvId();
    String pnd = PNDTracker.getInstance().getDeviceId();
    Call<ResponseBody> call = mNetworkManager.getAppApi().sendMeta(adId, pnd);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {

      }
    });
  }
}
