/*
 * Answers a web request for the device position. It first asks for coarse and fine location
 * permission. On grant it registers itself for GPS and network updates and starts a five-second
 * timer. The first location fix or the timer firing replies through the stored callback and calls
 * stopGeoSearch, which cancels the timer and unregisters the listener. A denial replies at once
 * and starts neither. Each fix also saves latitude and longitude as strings in persistent
 * preferences. The state lives in fields, so each request needs its own instance.
 */
package com.dratavia.fsWebView.methods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dratavia.fsWebView.FsWebActivity;
import com.dratavia.fsWebView.FsWebViewMethod;
import com.dratavia.utils.SharedPrefs;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLocation extends FsWebViewMethod implements LocationListener {

    /**
     * Assigned only on the permission-granted path. stopGeoSearch dereferences it, and both routes
     * into stopGeoSearch start from that same path.
     */
    private LocationManager mLocationManager;
    private Callback mCallback;
    /**
     * Null until startTimeout runs. stopGeoSearch checks it before cancelling.
     */
    private Timer mTimer;

    @Override
    public void execute(FsWebActivity activity, JSONObject params, Callback callback) {
        mCallback = callback;

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                mLocationManager = (LocationManager) ((Activity) activity).getSystemService(Context.LOCATION_SERVICE);
                // Each provider is requested on its own and any failure is swallowed, so a missing
                // GPS provider still leaves the network one running. Updates come at most every
                // 10000 ms or every 15 m.
                try {
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 15, GetLocation.this);
                } catch (Throwable throwable) {
                }
                try {
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 15, GetLocation.this);
                } catch (Throwable throwable) {
                }

                // Started even if both requests failed, so the caller still gets the timeout
                // reply.
                startTimeout();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                if (mCallback != null) {
                    // Uses single-quoted values and unquoted keys, like the other replies in this
                    // class.
                    mCallback.call("{ permission: 'denied' }");
                }
            }
        };

        TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    @Override
    public void execute(FsWebActivity activity, JSONArray params, Callback callback) {
        // DO NOTHING
    }

    @Override
    public void onLocationChanged(Location location) {
        SharedPrefs.getPersistPrefs().put("key_location_lat", String.valueOf(location.getLatitude()));
        SharedPrefs.getPersistPrefs().put("key_location_lng", String.valueOf(location.getLongitude()));
        if (mCallback != null) {
            // Doubles are formatted with %s. For example, latitude 55.75 and longitude 37.62 give
            // coordinates: { lat: 55.75, lon: 37.62 }.
            String data = String.format("{ permission: 'granted', coordinates: { lat: %s, lon: %s } }", location.getLatitude(), location.getLongitude());
            mCallback.call(data);
        }
        // Cancels the pending timer, so a fix that arrives within five seconds is normally the
        // only reply.
        stopGeoSearch();
    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    @Override
    public void onProviderEnabled(String provider) {
    }
    @Override
    public void onProviderDisabled(String provider) {
    }

    private void startTimeout() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mCallback != null) {
                    // The task runs on the Timer's own thread. Posting delivers the timeout reply
                    // on the main thread, while stopGeoSearch below stays on the timer thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        String data = "{ permission: 'granted', coordinates: null, timeout: true }";
                        mCallback.call(data);
                    });
                }
                stopGeoSearch();
            }
        }, 5000L);
    }

    /**
     * Shared by the fix path and the timeout path. removeUpdates detaches this listener from both
     * providers in one call.
     */
    private void stopGeoSearch() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        //noinspection MissingPermission
        mLocationManager.removeUpdates(GetLocation.this);
    }
}
