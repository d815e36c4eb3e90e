/*
 * Splash screen that plays an animation, loads the startup config and then routes to the main,
 * Google sign-in or regular auth screen. onCreate schedules the config load two seconds later,
 * after the advertising id has been fetched. In parallel it starts the AppLovin SDK and runs a
 * Firebase token fetch on a thread pool. The config response stores the ad mediator host, A/B
 * group and ILRD flag in shared preferences. Success, an empty body and failure all end in
 * startNextActivity, which reads that A/B group.
 */
package com.dratavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import cloud.itpub.api.PNDTracker;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.network.pojo.response.AppConfigResponse;
import com.dratavia.utils.AdvId;
import com.dratavia.utils.SharedPrefs;
import com.devpnd.photopicker.activity.ImagePickerActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends ImagePickerActivity {


    @Inject
    NetworkManager networkManager;
    @Inject
    FsAuthManager authManager;
    @Inject
    AnalyticsManager analyticsManager;


    @BindView(R.id.lottieView)
    LottieAnimationView lottieView;


    private boolean mTimerFinished = false;
    private boolean mConfigLoaded = false;

    /**
     * Cached pool used here only for the token request, so getToken is not started on the main
     * thread.
     */
    ExecutorService service = Executors.newCachedThreadPool();
    /** Holds the delayed config request; a splash that is destroyed first drops it. */
    private final Handler configDelay = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_welcome);


        App.getAppComponent().inject(this);
        ButterKnife.bind(this);

        lottieView.playAnimation();
        // The config request starts at least 2000 ms after onCreate, and only once AdvId.fetch
        // calls back; the id passed in is not used here.
        configDelay.postDelayed(() -> AdvId.fetch(id -> getConfig()), 2000);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {
            // Consent is set to true only when the SDK reports that the consent dialog applies;
            // otherwise no consent value is set.
            if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                AppLovinPrivacySettings.setHasUserConsent(true, this);
            }
        });
        service.submit((Runnable) this::getToken);
    }


    @Override
    protected void onDestroy() {
        // Removing all callbacks with a null token drops the delayed config load if it has not
        // fired yet.
        configDelay.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // On failure, any previously stored token is left in place.
            if (!task.isSuccessful()) {
                return;
            }
            String token = task.getResult();
            Log.d("ProcessLoader", "Firebase token received");
            SharedPrefs.getPersistPrefs().put("firebase_token", token);
        });
    }

    private void init() {

        startNextActivity();
    }


    private void getConfig() {
        // device_id is always sent; bi_country_code is added only when a country is known.
        HashMap<String, String> params = new HashMap<String, String>() {{
            put("device_id", PNDTracker.getInstance().getDeviceId());
        }};
        String userCountry = App.getPndTrackerCountry();
        if (userCountry != null) {
            params.put("bi_country_code", userCountry);
        }
        networkManager
                .getAppApi()
                .getStartupConfig(params)
                .enqueue(new Callback<AppConfigResponse>() {
                    @Override
                    public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {

                        // Retrofit gives a null body for non-2xx responses, so an HTTP 500 takes
                        // the else branch: the error is reported and navigation still follows.
                        if (response.body() != null) {
                            if (response.body().getAdmediator() != null) {
                                SharedPrefs.getAdminPrefs().put("key_admediator_host",
                                        response.body().getAdmediator());
                            }
                            SharedPrefs.getPersistPrefs().put("key_ab_group",
                                    response.body().getSuggestedRegistrationType());
                            SharedPrefs.getAdminPrefs().put("key_ilrd_raw_enabled",
                                    response.body().isIlrdLoggingEnabled());
                        } else {
                            // Reporting is wrapped so that an exception from the analytics manager
                            // cannot stop init below from running.
                            try {
                                analyticsManager.reportError("Admediator_host_config_empty",
                                        new Throwable());
                            } catch (Throwable ex) {
                            }
                            ;
                        }
                        init();
                    }

                    @Override
                    public void onFailure(Call<AppConfigResponse> call, Throwable t) {
                        // Navigation happens before the error is reported, so a network failure
                        // still moves the user on.
                        init();
                        try {
                            analyticsManager.reportError("Admediator_host_config_error",
                                    new Throwable());
                        } catch (Throwable ex) {
                        }
                        ;
                    }
                });
    }

    private void startNextActivity() {
        // Zero means no first visit has been recorded yet; the current time is stored once and
        // kept on later launches.
        long firstVisit = SharedPrefs.getPersistPrefs().getLong("first_visit_timestamp", 0);
        if (firstVisit == 0) {
            SharedPrefs.getPersistPrefs().put("first_visit_timestamp", System.currentTimeMillis());
        }

        if (authManager.isAuthorized()) {
            startActivity(createDestIntentWithExtrasCopy(MainActivity.class));

        } else {
            // The A/B group comes from the config response; with the empty default, a missing
            // group leads to the regular auth screen.
            String abGroup = SharedPrefs.getPersistPrefs().getString("key_ab_group", "");
            if (abGroup.equals("google")) {
                startActivity(createDestIntentWithExtrasCopy(GoogleAuthActivity.class));

            } else {
                startActivity(createDestIntentWithExtrasCopy(AuthActivity.class));

            }
        }
        // Finishing removes the splash from the back stack, so pressing back does not return here.
        finish();
    }

    /**
     * Copies any extras this activity was started with into the next screen's intent; with no
     * extras, the intent carries none.
     */
    private Intent createDestIntentWithExtrasCopy(Class destClass) {
        Intent startIntent = new Intent(this, destClass);
        if (getIntent().getExtras() != null) {
            startIntent.putExtras(getIntent().getExtras());
        }
        return startIntent;
    }
}
