/*
 * Runs the registration start screen: the user accepts the rules and picks a gender, after which a
 * registration web page slides in from the right. The flag mWebViewIsVisible is shared by
 * onCreate, proceedWithGender, onBackPressed and handleNoWayBack, and toggleWebView both reads and
 * changes it. Each of those methods moves the page only through toggleWebView. Hiding the page can
 * reload the registration URL so that it starts fresh the next time it slides in. A hidden tap
 * counter on the greeting opens the settings screen, and repeated back presses can close the
 * screen.
 */
package com.dratavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.RegistrationManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class AuthActivity extends BaseWebViewActivity {

    @Inject AnalyticsManager mAnalyticsManager;
    @Inject FsRoutingManager mRoutingManager;
    @Inject RegistrationManager mRegistrationManager;
    @Inject FsAuthManager mAuthManager;

    @BindView(R.id.btnWomen) TextView btnWomen;
    @BindView(R.id.btnMen) TextView btnMen;
    @BindView(R.id.tvRules) TextView tvRules;
    @BindView(R.id.llCheckbox) LinearLayout llCheckbox;
    @BindView(R.id.ivCheckboxChecked) ImageView ivCheckboxChecked;
    @BindView(R.id.ivCheckboxEmpty) ImageView ivCheckboxEmpty;
    @BindView(R.id.tvHello) TextView tvHello;
    @BindView(R.id.webView) WebView webView;

    /**
     * Starts as true so that the first toggleWebView(false, ...) call in onCreate gets past the
     * equality guard and moves the page off-screen.
     */
    private boolean mWebViewIsVisible = true;
    /**
     * Rules start accepted, so the gender buttons work and are fully opaque from the start.
     */
    private boolean mRulesIsChecked = true;

    private int secretClickCount = 0;
    private Timer secretTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);

        initWebView(webView);

        // Without animation, this places the page one screen width to the right before anything is
        // drawn.
        toggleWebView(false,false, false);

        // The current time in milliseconds gives each load a different URL.
        loadUrl(mRoutingManager.getWebViewBaseUrl() + "/reg/?t=" + System.currentTimeMillis());

        btnMen.setOnClickListener(view -> {
            // While the rules are unchecked, taps do nothing; updateStyleWithRules also dims both
            // buttons to half opacity.
            if (!mRulesIsChecked) return;
            proceedWithGender("m");
        });
        btnWomen.setOnClickListener(view -> {
            if (!mRulesIsChecked) return;
            proceedWithGender("w");
        });
        llCheckbox.setOnClickListener(view -> {
            mRulesIsChecked = !mRulesIsChecked;
            updateStyleWithRules();
        });
        tvHello.setOnClickListener(view -> secretClick());

        tvRules.setMovementMethod(LinkMovementMethod.getInstance());

        // Applies the look of the initial checked state, since the layout's own defaults are not
        // relied on.
        updateStyleWithRules();

        mAnalyticsManager.statisticsReportUserProperty("registration_type", "regless");
        mAnalyticsManager.statisticsEvent("registration_start", null);
        mAnalyticsManager.firebaseEvent("registration_start", null);
        mAnalyticsManager.pndEvent("ap_registration_start", null);
    }

    private void updateStyleWithRules() {
        if (mRulesIsChecked) {
            tvRules.setLinkTextColor(getResources().getColor(R.color.rules_checked));
            tvRules.setTextColor(getResources().getColor(R.color.rules_checked));
        } else {
            tvRules.setLinkTextColor(getResources().getColor(R.color.rules_not_checked));
            tvRules.setTextColor(getResources().getColor(R.color.rules_not_checked));
        }
        ivCheckboxChecked.setVisibility(mRulesIsChecked ? View.VISIBLE : View.GONE);
        ivCheckboxEmpty.setVisibility(mRulesIsChecked ? View.GONE : View.VISIBLE);
        btnWomen.setAlpha(mRulesIsChecked ? 1f : 0.5f);
        btnMen.setAlpha(mRulesIsChecked ? 1f : 0.5f);
    }

    /**
     * Saves the gender, reports the step to each analytics channel and then slides the page in
     * with animation, without reloading it.
     */
    private void proceedWithGender(String gender) {
        mRegistrationManager.setSelectedGender(gender);

        mAnalyticsManager.statisticsEvent("registration_step_sex_complete", null);
        mAnalyticsManager.firebaseEvent("registration_step_sex_complete", null);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ap_step", "Sex");
        mAnalyticsManager.pndEvent("ap_registration_step_complete", params);

        toggleWebView(true,true, false);
    }

    /**
     * Five taps on the greeting open SettingsActivity. From the third tap on, a toast shows how
     * many taps remain: the 3rd shows 2 and the 4th shows 1. A Timer clears the count 3 seconds
     * after the first tap of a sequence, on the timer's own thread; the next tap arms a new one.
     */
    private void secretClick() {
        // A timer is armed only if none is pending, so the 3-second window is counted from the
        // first tap of a run and not from the latest tap.
        if (secretTimer == null) {
            secretTimer = new Timer();
            secretTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    secretClickCount = 0;
                    secretTimer = null;
                }
            }, 3000);
        }

        secretClickCount++;
        // With taps at 0, 0.5, 1, 1.5 and 2 s, the count reaches 5 inside the window and settings
        // opens; the timer still pending then resets the count again.
        if (secretClickCount >= 5) {
            startActivity(new Intent(this, SettingsActivity.class));
            secretClickCount = 0;
        } else if (secretClickCount > 2) {
            showToast("Осталось: " + (5 - secretClickCount));
        }
    }

    @Override
    protected void onDestroy() {
        // A pending count reset would keep its timer thread past this screen.
        Timer timer = secretTimer;
        // The field is copied to a local first, because the timer thread may set it to null
        // between the check and the cancel.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    private long mLastBackTime = 0;
    private int mLastBackCounter;
    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();

        // The gap is measured from the previous press, because every press updates mLastBackTime.
        // With presses at 0, 500 and 900 ms, the first one navigates, the second shows the toast
        // and the third finishes. A press more than 1000 ms after the last one starts again at 1.
        if (time - mLastBackTime > 1000) {
            mLastBackTime = time;
            mLastBackCounter = 1;
        } else {
            mLastBackTime = time;
            mLastBackCounter++;
            if (mLastBackCounter == 2) {
                showToast(getString(R.string.press_back_to_exit));
                return;
            } else if (mLastBackCounter == 3) {
                finish();
                return;
            }
        }

        // When the page has history, or is already hidden, the page's own goBack handles the press
        // through the bridge. Otherwise the visible page slides out and is reloaded.
        if (webView.canGoBack()
                || !mWebViewIsVisible) {
            mWebViewBridge.execJs("window.webviewBridgeJs.goBack();");
        } else {
            toggleWebView(false, true, true);
        }
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void toggleWebView(boolean visible, boolean animated, boolean reload) {
        // A call for the state already in place does nothing, so it neither animates again nor
        // reloads.
        if (mWebViewIsVisible == visible) return;
        mWebViewIsVisible = visible;
        float x;
        if (visible) {
            x = 0;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Hiding moves the page by the full screen width, which puts it just past the right
            // edge.
            x = displayMetrics.widthPixels;
            // Reloading happens only when hiding, so the page starts over at the registration URL
            // the next time it is shown.
            if (reload) {
                loadUrl(mRoutingManager.getWebViewBaseUrl() + "/reg/?t=" + System.currentTimeMillis());
            }
        }

        if (!animated) {
            webView.setTranslationX(x);
        } else {
            // The animated move takes 200 ms; the flag has already changed, so a second call made
            // during the animation sees the new state.
            webView.animate().translationX(x).setDuration(200).start();
        }
    }

    /**
     * Slides the page out with animation and keeps its current content, because reload is false.
     */
    @Override
    public void handleNoWayBack() {
        toggleWebView(false,true, false);
    }
}
