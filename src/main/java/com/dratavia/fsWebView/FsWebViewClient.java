/*
 * Decides what happens to each link the web view tries to follow, and reports loading errors to
 * analytics. Bridge scheme URLs are taken in and dropped. Internal URLs that carry errorCode log
 * the user out and return to WelcomeActivity. Internal URLs that carry access_token are swallowed.
 * Error pages with code 401 or 403 clear the web view and load the credential restore URL. Every
 * other URL is opened in the external browser or loaded through the activity. Links count as
 * internal when they use http or https and have the same scheme and host as the routing origin,
 * with /oauth/ links under the origin always internal. The injected managers are filled in when
 * the object is built.
 */
package com.dratavia.fsWebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.WelcomeActivity;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import java.net.HttpURLConnection;
import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

public class FsWebViewClient extends WebViewClient {

    private FsWebActivity mActivity;
    private WebView mWebView;
    private FsWebViewBridge mWebViewBridge;

    /**
     * These four fields are set by the app component's inject call in the constructor and are
     * package-private so the members injector can assign them.
     */
    @Inject
    FsAuthManager mAuthManager;

    @Inject
    FsRoutingManager routingManager;

    @Inject
    NetworkManager mNetworkManager;

    @Inject
    AnalyticsManager analyticsManager;



    public FsWebViewClient(FsWebActivity activity, WebView webView, FsWebViewBridge webViewBridge) {
        // Injection runs first so the managers are set before the WebView can call any override.
        App.getAppComponent().inject(this);

        mActivity = activity;
        mWebView = webView;
        mWebViewBridge = webViewBridge;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        try {
            JSONObject eventObject = new JSONObject();
            eventObject.put("url", request.getUrl().getHost() +  request.getUrl().getPath());
            // Here the code is the error description text, while the HTTP error event below sends
            // a numeric status.
            eventObject.put("code", error.getDescription().toString());
            analyticsManager.statisticsEvent("webview_error", eventObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        try {
            JSONObject eventObject = new JSONObject();
            eventObject.put("url", request.getUrl().getHost() +  request.getUrl().getPath());
            eventObject.put("code", errorResponse.getStatusCode());
            analyticsManager.statisticsEvent("webview_http_error", eventObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path returns true, so the WebView never navigates by itself: each URL is either
     * handled here, loaded through the activity, or passed to an external browser.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);

        // external scheme from js bridge
        if (url.startsWith("webviewbridge:")) {

            handleBridgeCall(url);

            return true;
        }

        // Parsed once and reused by the checks below; values are raw text and not URL-decoded.
        HashMap<String, String> paramsList = getParamsFromUrl(url);

        // errorCode and access_token are acted on only for internal URLs; an external URL carrying
        // them goes on to the routing below.
        if (!isExternalUrl(uri) && paramsList.containsKey("errorCode")) {
            mAuthManager.logout();
            ((Activity) mActivity).startActivity(new Intent(App.getContext(), WelcomeActivity.class));
            ((Activity) mActivity).finish();
            return true;
        } else if (!isExternalUrl(uri) && paramsList.containsKey("access_token")) {
            return true;
        }

        // Перехватываем страницы ошибок из вебвью и обрабатываем их сами:
        // при 401/403 очищаем вебвью и загружаем восстановление учетных данных
        if (url.contains(routingManager.getOrigin() + "/error/")) {

            // A missing or non-numeric code counts as 404, which is not 401 or 403, so such error
            // pages go on to load normally.
            int errorCode = HttpURLConnection.HTTP_NOT_FOUND;
            try {
                if (paramsList.containsKey("code")) {
                    errorCode = Integer.parseInt(paramsList.get("code"));
                }
            } catch (NumberFormatException nfe) {
                errorCode = HttpURLConnection.HTTP_NOT_FOUND;
            }

            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED
                || errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    analyticsManager.reportError("HTTP_ERROR_CODE_FORBIDDEN");
                } else {
                    analyticsManager.reportError("HTTP_ERROR_CODE_UNAUTHORIZED");
                }
                // Cache and history are cleared before the restore URL loads, so back navigation
                // cannot return to the failed page.
                mWebView.clearCache(true);
                mWebView.clearHistory();
                mActivity.loadUrl(mAuthManager.getUrlForRestoreCredentials());
                return true;
            }
        }

        // A URL containing "#externalRedirect" opens in the external browser even when its host is
        // internal.
        if (isExternalUrl(uri) || url.contains("#externalRedirect")) {
            startExternalBrowser(url);
        } else {
            mActivity.loadUrl(url);
        }

        return true;
    }

    private boolean isExternalUrl(Uri sourceUri) {
        if (sourceUri == null) {
            return true;
        }

        String url = sourceUri.toString();

        if (!(sourceUri.getScheme().equalsIgnoreCase("http") || sourceUri.getScheme().equalsIgnoreCase("https"))) {
            return true;
        }

        // внутренняя аутентификация -- не внешняя ссылка
        if (url.startsWith(routingManager.getOrigin() + "/oauth/")) {
            return false;
        }

        String urlScheme = sourceUri.getScheme();
        String urlHost = sourceUri.getHost();

        if (urlScheme == null || urlHost == null) {
            return true;
        }

        urlScheme = urlScheme + "://" + urlHost;

        // getOrigin() may hold a path (/curvy): compare with its scheme and host only
        Uri origin = Uri.parse(routingManager.getOrigin());
        return !urlScheme.equals(origin.getScheme() + "://" + origin.getHost());
    }


    /**
     * Reads key=value pairs from the fragment if the URL has one, otherwise from the query. Pairs
     * must split into exactly two parts, so "a=" and "a=b=c" are dropped, and with a repeated key
     * the last one wins.
     */
    private HashMap<String, String> getParamsFromUrl(String url) {

        HashMap<String, String> paramsList = new HashMap<>();

        if (url.contains("#") && url.indexOf("#") == url.length() - 1) {
            url = url.substring(0, url.length() - 1);
        }

        if (!url.contains("#")) {
            url = url.replace("?eRf=", "&eRf=");
            String[] paramsPart = url.substring(url.indexOf("?") + 1).split("&");
            for (String paramAndValue : paramsPart) {
                if (paramAndValue.contains("=")) {
                    String[] values = paramAndValue.split("=");
                    if(values.length == 2) {
                        paramsList.put(values[0], values[1]);
                    }
                }
            }
        } else {
            String[] paramsPart = url.substring(url.indexOf("#") + 1).split("&");
            for (String paramAndValue : paramsPart) {
                if (paramAndValue.contains("=")) {
                    String[] values = paramAndValue.split("=");
                    if(values.length == 2) {
                        paramsList.put(values[0], values[1]);
                    }
                }
            }
        }
        return paramsList;
    }

    private void startExternalBrowser(String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If no app can handle the intent, a toast is shown instead; any exception thrown
            // while starting the browser is swallowed.
            if (browserIntent.resolveActivity(App.getContext().getPackageManager()) != null) {
                ((Activity) mActivity).startActivity(browserIntent);
            } else {
                Toast.makeText(App.getContext(), R.string.cant_start_browser, Toast.LENGTH_LONG).show();
            }
        } catch (Throwable t) {
        }
    }

    private void handleBridgeCall(String bridgeCall) {
    }


}
