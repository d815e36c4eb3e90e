/*
 * Asks for the RECORD_AUDIO permission through TedPermission and reports the outcome to the web
 * page. The listener sends a granted or denied text through the callback. The JSONArray form does
 * nothing.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestAudioPermission extends FsWebViewMethod {

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, final Callback callback) {
        // The listener is built before check so that it receives the outcome of this request.
        final PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The reply is a fixed text passed to the callback as it stands; with a null
                // callback the result is dropped.
                if (callback != null) callback.call("{ permission: 'granted' }");
            }

            @Override
            public void onPermissionDenied(final List<String> list) {
                // The list of denied permissions is not forwarded, only the word denied.
                if (callback != null) callback.call("{ permission: 'denied' }");
            }
        };

        TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(android.Manifest.permission.RECORD_AUDIO)
                .check();
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {

    }
}
