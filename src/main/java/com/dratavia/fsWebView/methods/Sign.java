/*
 * Computes a signed request token for a URL and a parameter object sent by the web page, using the
 * injected PNDSign. The token goes back to the page through the callback as a small JSON-like
 * string.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.App;
import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.utils.PndSignature;
import com.dratavia.utils.PndSignatureKt;
import com.pridatra.signapp.PNDSign;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sign extends FsWebViewMethod {
    @Inject PNDSign pndSign;
    /**
     * Injection runs in the constructor, so pndSign is set before execute.
     */
    public Sign() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        try {
            final String url = params.optString("url");
            // getJSONObject throws if params is missing or is not an object; the catch then prints
            // the trace and the callback is never called.
            JSONObject dataObject = params.getJSONObject("params");
            // The parameter object is converted with PndSignatureKt.deserialize; the remaining
            // arguments are passed as null or false.
            PndSignature signature = new PndSignature(pndSign, url, null, PndSignatureKt.deserialize(dataObject), null, false);
            final String signature_token = signature.calculateRequestToken();
            if (callback != null) {
                // With a token abc the callback receives { 'token': 'abc' }; with a null callback
                // the token is computed and dropped.
                callback.call(String.format("{ 'token': '%s' }", signature_token));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
