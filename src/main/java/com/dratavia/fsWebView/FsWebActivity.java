package com.dratavia.fsWebView;

/**
 * Lets the web view client and bridge control the hosting screen; they cast implementations to
 * Activity.
 */
public interface FsWebActivity {
    public void showLoader();
    public void hideLoader();
    public void loadUrl(String url);
    public void handleNoWayBack();
}
