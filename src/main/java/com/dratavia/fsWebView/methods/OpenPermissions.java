/*
 * Opens the system settings page that shows details and permissions for this app. The JSONArray
 * form does nothing.
 */
package com.dratavia.fsWebView.methods;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenPermissions extends FsWebViewMethod {

    @Override
    public void execute(final FsWebActivity activity, final JSONObject params, final Callback callback) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The cast assumes the FsWebActivity is also an AppCompatActivity; any other type throws a
        // ClassCastException here, which nothing catches.
        final AppCompatActivity containerActivity = (AppCompatActivity) activity;
        // A package-scheme URI carrying this app's own package name tells the settings screen
        // which app to show.
        intent.setData(Uri.fromParts("package", containerActivity.getPackageName(), null));
        containerActivity.startActivity(intent);
    }

    @Override
    public void execute(final FsWebActivity activity, final JSONArray params, final Callback callback) {

    }
}
