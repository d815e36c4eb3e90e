/*
 * Replies to web content with the current API domain from the injected routing manager, wrapped in
 * an api_url field.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.managers.FsRoutingManager;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetApiHost extends FsWebViewMethod {

    @Inject
    FsRoutingManager routingManager;

    /**
     * The constructor injects the dependencies, so routingManager is set before execute can run.
     */
    public GetApiHost() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity activity, JSONObject params, FsWebViewMethod.Callback callback) {
        if (callback != null) {
            // The domain is inserted verbatim, with no escaping, after an unquoted key. For
            // example, domain api.host gives { api_url: "api.host" }.
            callback.call(String.format("{ api_url: \"%s\" }", routingManager.getApiDomain()));
        }
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, FsWebViewMethod.Callback callback) {
        // DO NOTHING
    }
}
