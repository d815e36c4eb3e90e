/*
 * Stores the page's fs_photo value in the authorized shared preferences under key_user_photo. The
 * callback is unused and array-form calls do nothing.
 */
package com.dratavia.fsWebView.methods;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.utils.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetPhotoStatus extends FsWebViewMethod {
    @Override
    public void execute(FsWebActivity context, JSONObject params, Callback callback) {
        // A missing fs_photo yields an empty string, which still overwrites any previously stored
        // value.
        final String photoStatus = params.optString("fs_photo");
        SharedPrefs.getAuthorizedPrefs().put("key_user_photo", photoStatus);
    }

    @Override
    public void execute(FsWebActivity context, JSONArray params, Callback callback) {

    }
}
