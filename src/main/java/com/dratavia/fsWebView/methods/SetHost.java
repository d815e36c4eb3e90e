/*
 * Handles a web-page request to change the API host. It reads api_url, passes it to the routing
 * manager and then calls createNew on the network manager. Array-form calls do nothing.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetHost extends FsWebViewMethod {
    @Inject FsRoutingManager routingManager;
    @Inject NetworkManager networkManager;

    /**
     * Both managers are injected through the app component here, so they are set before execute
     * can run.
     */
    public SetHost() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        // optString yields an empty string when api_url is absent, and that value is still passed
        // to setApiDomain before createNew is called.
        final String api_url = params.optString("api_url");
        routingManager.setApiDomain(api_url);
        networkManager.createNew();
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
