/*
 * Hosts a WebView for subclasses: onCreate injects the managers, registers for ad status changes
 * and, when signed in, puts the access token into cookies for the web and API domains, and
 * initWebView then sets up settings, the JavaScript bridge and the page clients. File inputs on
 * the page open the app's picker. Camera shots go through a fixed 3:4 cropper and come back in
 * onActivityResult, while gallery picks go straight back to the page. Any other outcome answers
 * the page with null. The pending file callback is the shared state: it is stored once per chooser
 * request and cleared after each answer. Ad status changes are pushed to page JavaScript on the UI
 * thread.
 */
package com.dratavia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.fragments.ProgressDialogFragment;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewBridge;
import com.dratavia.fsWebView.FsWebViewClient;
import com.dratavia.fsWebView.FsWebViewUtils;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAdManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.utils.CropResult;
import com.dratavia.utils.CropperUtilsKt;
import com.dratavia.utils.ImageUtils;
import com.dratavia.utils.SharedPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Subclasses must call initWebView before the page is used or the activity is destroyed, since
 * mWebView and mWebViewBridge are only set there.
 */
public abstract class BaseWebViewActivity extends BaseActivity implements FsWebActivity, FsAdManager.FsAdPlaceStatusChangeListener {

    protected FsWebViewBridge mWebViewBridge;

    @Inject
    CookieManagerWrapper mCookieManager;

    @Inject
    FsAuthManager authManager;

    @Inject
    FsAdManager mAdManager;

    @Inject
    FsRoutingManager mRoutingManager;

    private WebView mWebView;
    private ProgressDialogFragment progressDialogFragment;

    /**
     * The page's pending file-chooser callback, or null when none is waiting. Each answer path
     * clears it, so the page is answered at most once per request.
     */
    private ValueCallback<Uri[]> mFileChooserCallbackArray;
    private final int REQUEST_PHOTO_GALLERY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the system bars; the light-bar flags that follow ask for dark
        // bar icons.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        // Injection must come before any manager use below, or mAdManager and authManager would
        // still be null.
        App.getAppComponent().inject(this);
        mAdManager.addPlaceStatusChangeListener(this);

        if (authManager.isAuthorized()) {
            // The same token cookie is built twice, differing only in domain, so both the web
            // pages and the API host receive it.
            String webCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT", authManager.getAccessToken(), mRoutingManager.getCookieWebDomain());
            String apiCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT", authManager.getAccessToken(), mRoutingManager.getCookieApiDomain());

            mCookieManager.setCookie(mRoutingManager.getCookieWebDomain(), webCookie);
            mCookieManager.setCookie(mRoutingManager.getCookieApiDomain(), apiCookie);
        }
    }

    @Override
    protected void onDestroy() {
        mAdManager.removePlaceStatusChangeListener(this);
        // Throws if initWebView was never called, because mWebView is only assigned there.
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }

    /**
     * Hands the picked URIs to the page as an array and clears the callback. With no callback
     * pending, the list is dropped.
     */
    private void sendGalleryFiles(List<? extends Uri> uriList, Integer count) {

        try {
            JSONObject event = new JSONObject();
            event.put("count", count);

            HashMap<String, Object> params = new HashMap<>();
            params.put("ap_count", count);
        } catch (Throwable ignored) {

        }
        if (mFileChooserCallbackArray != null) {
            mFileChooserCallbackArray.onReceiveValue(uriList.toArray(new Uri[0]));
            mFileChooserCallbackArray = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the cropper's result is handled here. Any other request code falls through to the
        // base class alone.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    CropResult result = CropperUtilsKt.getCropperResult(data);
                    if (result.getUri() != null) {
                        uri = result.getUri();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // error on crop: answered with null below
            } else if (resultCode == RESULT_CANCELED) {
                // cancelled
                if (mFileChooserCallbackArray != null) {
                    mFileChooserCallbackArray.onReceiveValue(null);
                }
                mFileChooserCallbackArray = null;
            }

            // A URI is set only for RESULT_OK with a non-null cropped URI. Error, missing data and
            // unknown result codes all land in the else branch and get null. After a cancel the
            // field is already null, so releaseFileChooserCallbacks does nothing more.
            if (mFileChooserCallbackArray != null && uri != null) {
                mFileChooserCallbackArray.onReceiveValue(new Uri[]{uri});
                mFileChooserCallbackArray = null;
            } else {
                // crop error, or no cropped image: the page still gets its answer
                releaseFileChooserCallbacks();
            }
        }
    }

    @Override
    public void onCompleted(@NonNull     List<? extends Uri> uriList, boolean isFromCamera) {
        try {
            if (!uriList.isEmpty()) {
                if (isFromCamera) {
                    CropImage.activity(uriList.get(0))
                            .setAspectRatio(3, 4)
                            .setOutputUri(Uri.fromFile(ImageUtils.getCroppedFile(this)))
                            .setFixAspectRatio(true)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                } else {
                    sendGalleryFiles(uriList, uriList.size());
                }
            } else {
                onCancelled(isFromCamera);
            }
        } catch (Exception ignored) {
            // Any failure, for example while starting the cropper, still answers the page with
            // null so its input is not left waiting.
            releaseFileChooserCallbacks();
        }
    }

    @Override
    public void onCancelled(boolean isFromCamera) {
        releaseFileChooserCallbacks();
    }

    @Override
    public void onDismissDialog() {
        releaseFileChooserCallbacks();
    }

    @Override
    public void onCameraPermissionDenied() {
        Toast.makeText(this, R.string.permission_camera_denied, Toast.LENGTH_LONG).show();
        releaseFileChooserCallbacks();
    }

    /**
     * Answers the page with null, meaning no file was chosen, then forgets the callback. Calling
     * it with nothing pending is harmless.
     */
    private void releaseFileChooserCallbacks() {
        if (mFileChooserCallbackArray != null) {
            mFileChooserCallbackArray.onReceiveValue(null);
        }
        mFileChooserCallbackArray = null;
    }

    protected void initWebView(WebView webView) {
        mWebView = webView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setDomStorageEnabled(true);

        final String userAgent = webSettings.getUserAgentString();
        // The default agent string is stored in FsWebViewUtils, and whatever agent it returns is
        // applied to the WebView.
        FsWebViewUtils.setUserAgent(userAgent);

        webSettings.setUserAgentString(FsWebViewUtils.getUserAgent());

        // Remote JavaScript debugging follows a persisted flag that defaults to off.
        WebView.setWebContentsDebuggingEnabled(SharedPrefs.getPersistPrefs()
                                                       .getBoolean("key_js_debug_enabled", false));

        mWebViewBridge = new FsWebViewBridge(this, webView);

        // The page reaches the bridge as window.webviewBridgeNative.
        webView.addJavascriptInterface(mWebViewBridge, "webviewBridgeNative");

        webView.setWebViewClient(new FsWebViewClient(this, webView, mWebViewBridge));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mFileChooserCallbackArray = filePathCallback;
                showChooser(1);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every requested resource, such as camera or microphone, only to pages
                // hosted on the web or API cookie domain or a subdomain of them. All other origins
                // are denied.
                if (isAppOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            // Configures the app's picker with camera enabled, camera images compressed and at
            // most maxSelection items, registers this activity for its callbacks, then opens it.
            private void showChooser(Integer maxSelection) {
                setIsCameraEnabled(true);
                setCompressFromCamera(true);
                setMaxSelection(maxSelection);
                setStatisticsListener(BaseWebViewActivity.this);
                openFilePicker();
            }

        });
    }

    private boolean isAppOrigin(@Nullable Uri origin) {
        if (origin == null || origin.getHost() == null) {
            return false;
        }
        String host = origin.getHost().toLowerCase(Locale.ROOT);
        return matchesDomain(host, String.valueOf(mRoutingManager.getCookieWebDomain()))
                || matchesDomain(host, String.valueOf(mRoutingManager.getCookieApiDomain()));
    }

    /**
     * Leading dots are stripped and matching requires a dot boundary. For domain ".example.com",
     * hosts "example.com" and "m.example.com" match but "badexample.com" does not. A domain that
     * is empty after stripping matches nothing.
     */
    private static boolean matchesDomain(String host, String domain) {
        String d = domain.toLowerCase(Locale.ROOT);
        while (d.startsWith(".")) {
            d = d.substring(1);
        }
        return !d.isEmpty() && (host.equals(d) || host.endsWith("." + d));
    }

    @Override
    public void loadUrl(@NonNull final String url) {
        Map<String, String> headers = new HashMap<>();

        // The token header is added only when signed in; otherwise the URL loads with no extra
        // headers.
        if (authManager.isAuthorized()) {
            headers.put("X-OApi-Access-Token", authManager.getAccessToken());
        }

        mWebView.loadUrl(url, headers);
    }

    @Override
    public void showLoader() {
        // The field guards against stacking a second dialog while one is showing.
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.show(getSupportFragmentManager(), "loader");
        }
    }

    @Override
    public void hideLoader() {
        if (progressDialogFragment != null) {
            // Allowing state loss lets the loader close even after the activity state has been
            // saved.
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    @Override
    public void adPlaceStatusDidChange(@NonNull FsAdPlace place, @NonNull FsAdPlace.PlaceStatus placeStatus) {
        String status;

        // Statuses without a case, such as OPENING, fall to the default. An OPENING change
        // therefore reaches the page as "NotStarted".
        switch (placeStatus) {
            case LOADING:
                status = "Loading";
                break;
            case LOADED:
                status = "Loaded";
                break;
            case FAILED:
                status = "Error";
                break;
            case OPENED:
                status = "Opened";
                break;
            case CLOSED:
                status = "Closed";
                break;
            case REWARDED:
                status = "Rewarded";
                break;
            default:
                status = "NotStarted";
                break;
        }

        // Both ids are inserted unquoted, so they appear as raw JavaScript literals, and only the
        // status is quoted. For example, place 5 with fake id 12 that has just loaded gives "{
        // place_id: 5, stat_placement_id: 12, status: 'Loaded' }".
        final String js = String
                .format("window.webviewBridgeJs.invokeMethod('ad_status_changed', { place_id: %s, stat_placement_id: %s, status: '%s' })",
                        place.getId(),
                        place.getFakeId(),
                        status);
        // The JavaScript runs via runOnUiThread because the WebView must be used from the main
        // thread.
        runOnUiThread(() -> mWebViewBridge.execJs(js));

        if (placeStatus == FsAdPlace.PlaceStatus.OPENING) {
            // The provider-name toast appears only for OPENING and only when the persisted
            // ad-debug flag is on.
            boolean isDebugOn = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_show_helper", false);
            if (isDebugOn) {
                runOnUiThread(() -> Toast.makeText(
                        this,
                        String.format("Presenting %s", place.getCurrentUnit().getProviderName()),
                        Toast.LENGTH_LONG).show());
            }
        }
    }

}
