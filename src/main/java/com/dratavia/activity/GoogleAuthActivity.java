/*
 * Runs the Google sign-in start screen for registration: the user ticks the rules checkbox and
 * starts Google sign-in, and the returned ID token goes to the app API's login call. If the
 * response carries user data, the account already exists, so auth stores routing and tokens, sets
 * access_token cookies for the web and API domains, and opens MainActivity. Otherwise a gender
 * selector is shown while the registration page loads in the WebView, and choosing a gender then
 * pressing Proceed slides the WebView in. mWebViewIsVisible is the shared flag that toggleWebView,
 * onBackPressed and handleNoWayBack use to tell whether the WebView is on screen.
 */
package com.dratavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cloud.itpub.api.PNDTracker;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.managers.AnalyticsManager;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.managers.RegistrationManager;
import com.dratavia.network.pojo.response.LoginResponse;
import com.dratavia.utils.SharedPrefs;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleAuthActivity extends BaseWebViewActivity {
    /**
     * Request code that onActivityResult matches to recognise the result of the sign-in intent
     * started by the googleSignIn click.
     */
    private static int REQUEST_CODE_GSI = 1000;
    
    @BindView(R.id.btnMen)
    TextView btnMen;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.btnWomen)
    TextView btnWomen;
    @BindView(R.id.gsiButton)
    LinearLayout googleSignIn;
    @BindView(R.id.tvGSI)
    TextView gsiTitle;
    @BindView(R.id.ivCheckboxChecked)
    ImageView ivCheckboxChecked;
    @BindView(R.id.ivCheckboxEmpty)
    ImageView ivCheckboxEmpty;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llCheckbox)
    LinearLayout llCheckbox;
    @BindView(R.id.rlGenderSelector)
    RelativeLayout rlGenderSelector;
    @BindView(R.id.tvAnotherLoginMethod)
    TextView tvAnotherLoginMethod;
    @BindView(R.id.tvHello)
    TextView tvHello;
    @BindView(R.id.tvRules)
    TextView tvRules;
    @BindView(R.id.webView)
    public WebView webView;
    @Inject
    AnalyticsManager mAnalyticsManager;
    /**
     * Starts true so that the toggleWebView(false, ...) call in onCreate passes its early return
     * and actually moves the WebView off screen.
     */
    private boolean mWebViewIsVisible = true;
    /**
     * Starts ticked and each tap on llCheckbox flips it; while it is false the gender buttons
     * ignore taps and the Google sign-in row is disabled.
     */
    private boolean mRulesIsChecked = true;
    /**
     * Value handed to proceedWithGender: "m", "w", or empty after llBack clears the selector.
     */
    private String selectedGender = "";
    @Inject
    FsAuthManager mAuthManager;
    @Inject
    FsRoutingManager mRoutingManager;
    @Inject
    RegistrationManager mRegistrationManager;
    @Inject
    NetworkManager networkManager;
    @Inject
    CookieManagerWrapper cookieManagerWrapper;
    /**
     * Taps on tvHello counted since secretTimer was armed; the timer task and secretClick both
     * reset it.
     */
    private int secretClickCount = 0;
    private Timer secretTimer;
    /**
     * Number of back presses in the current streak, where each press comes less than 1000 ms after
     * the one before; mLastBackTime holds the time of the latest press.
     */
    private int mLastBackCounter;
    private long mLastBackTime = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Injection has to happen before any code below reads the @Inject fields, such as the
        // analytics calls at the end of onCreate.
        App.getAppComponent().inject(this);
        
        setContentView(R.layout.activity_google_auth);
        // Binds the @BindView fields from the layout set just above; they are null until this line
        // runs.
        ButterKnife.bind(this);
        
        // The WebView starts moved off screen by the display width, with no animation and no
        // reload.
        initWebView(webView);
        toggleWebView(false, false, false);
        
        // borrow the localized label of the standard Google sign-in button
        SignInButton signButton = new SignInButton(this);
        signButton.setSize(SignInButton.SIZE_STANDARD);
        // Copies the text of each TextView child into gsiTitle; if there are several, the last one
        // wins.
        for(int i = 0; i < signButton.getChildCount(); i++) {
            View v = signButton.getChildAt(i);
            if(v instanceof TextView) {
                gsiTitle.setText(((TextView) v).getText());
            }
        }
        
        // A Throwable from the analytics calls is only printed, so the prefs write and the switch
        // to AuthActivity still run.
        tvAnotherLoginMethod.setOnClickListener(v -> {
            try {
                JSONObject data = new JSONObject();
                data.put("screen", "Registration Start");
                data.put("action", "Skip Google Sign-In");
                mAnalyticsManager.firebaseEvent("item_action", data);
                data = new JSONObject();
                data.put("Registration Start", "Skip Google Sign-In");
                mAnalyticsManager.statisticsEvent("item_action", data);
                HashMap<String,Object> pndData = new HashMap<>();
                pndData.put("fs_cont_type", "Registration Start");
                pndData.put("ap_action", "Skip Google Sign-In");
                mAnalyticsManager.pndAction(pndData);
                
            } catch (Throwable e) {
                e.printStackTrace();
            }
            
            // The key_ab_group value "regless" is stored in persistent prefs before this screen is
            // replaced by AuthActivity.
            SharedPrefs.getPersistPrefs().put("key_ab_group","regless");
            
            Intent intent = new Intent(this, AuthActivity.class);
            startActivity(intent);
            finish();
        });
        
        // Hides the selector and clears the highlighted buttons, the chosen gender and Proceed.
        llBack.setOnClickListener(v -> {
            btnMen.setActivated(false);
            btnWomen.setActivated(false);
            btnProceed.setEnabled(false);
            selectedGender = "";
            rlGenderSelector.setVisibility(View.GONE);
        });
        
        // Ignored while rules are unticked; otherwise it marks Men, unmarks Women and enables
        // Proceed with "m". btnWomen mirrors this with "w".
        btnMen.setOnClickListener(v -> {
            if(!mRulesIsChecked) return;
            btnWomen.setActivated(false);
            btnMen.setActivated(true);
            btnProceed.setEnabled(true);
            selectedGender = "m";
        });
        
        btnWomen.setOnClickListener(v -> {
            if(!mRulesIsChecked) return;
            btnWomen.setActivated(true);
            btnMen.setActivated(false);
            btnProceed.setEnabled(true);
            selectedGender = "w";
        });
        
        // selectedGender is read when Proceed is clicked, not when the listener is set.
        btnProceed.setOnClickListener(v -> proceedWithGender(selectedGender));
        
        // Unticking only disables sign-in and greys the styling; a gender already chosen and the
        // enabled Proceed button stay as they are.
        llCheckbox.setOnClickListener(v -> {
            mRulesIsChecked = !mRulesIsChecked;
            googleSignIn.setEnabled(mRulesIsChecked);
            updateStyleWithRules();
        });
        
        tvHello.setOnClickListener(v -> secretClick());
        
        googleSignIn.setOnClickListener(v -> {
            try {
                JSONObject data = new JSONObject();
                data.put("screen", "Registration Start");
                data.put("action", "Begin Google Sign-In");
                mAnalyticsManager.firebaseEvent("item_action", data);
                data = new JSONObject();
                data.put("Registration Start", "Begin Google Sign-In");
                mAnalyticsManager.statisticsEvent("item_action", data);
                HashMap<String,Object> pndData = new HashMap<>();
                pndData.put("fs_cont_type", "Registration Start");
                pndData.put("ap_action", "Begin Google Sign-In");
                mAnalyticsManager.pndAction(pndData);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Requests an ID token for the server client id in resources; handleSignInResult
            // forwards that token to the login API.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_sign_in_server_id))
                    .build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
            // Signs out any earlier account before launching the sign-in intent, whose result
            // comes back to onActivityResult under REQUEST_CODE_GSI.
            googleSignInClient.signOut();
            startActivityForResult(googleSignInClient.getSignInIntent(), REQUEST_CODE_GSI);
        });
        
        tvRules.setMovementMethod(LinkMovementMethod.getInstance());
        // Applies the ticked styling at start, since mRulesIsChecked begins as true.
        updateStyleWithRules();
        
        // onCreate runs again whenever the activity is recreated, so these start events are sent
        // on every creation.
        mAnalyticsManager.statisticsReportUserProperty("registration_type", "google");
        mAnalyticsManager.statisticsEvent("registration_start", null);
        mAnalyticsManager.firebaseEvent("registration_start", null);
        mAnalyticsManager.pndEvent("ap_registration_start", null);
    }
    
    /**
     * When rules are unticked it greys the rules text and links, shows the empty checkbox image
     * and sets both gender buttons to half alpha; when ticked it restores full color and alpha.
     */
    private void updateStyleWithRules() {
        if(mRulesIsChecked) {
            tvRules.setLinkTextColor(getResources().getColor(R.color.rules_color));
            tvRules.setTextColor(getResources().getColor(R.color.rules_color));
        } else {
            tvRules.setLinkTextColor(getResources().getColor(R.color.black_20));
            tvRules.setTextColor(getResources().getColor(R.color.black_20));
        }
        
        ivCheckboxChecked.setVisibility(mRulesIsChecked ? View.VISIBLE : View.GONE);
        ivCheckboxEmpty.setVisibility(mRulesIsChecked ? View.GONE : View.VISIBLE);
        
        btnWomen.setAlpha(mRulesIsChecked ? 1f : 0.5f);
        btnMen.setAlpha(!mRulesIsChecked ? 0.5f : 1f);
    }
    
    /**
     * Saves the gender, reports the sex step, then slides the WebView in with animation and no
     * reload, because the registration page was already loaded when login returned no user data.
     */
    private void proceedWithGender(String gender) {
        mRegistrationManager.setSelectedGender(gender);
        mAnalyticsManager.statisticsEvent("registration_step_sex_complete", null);
        mAnalyticsManager.firebaseEvent("registration_step_sex_complete", null);
        HashMap<String, Object> pndData = new HashMap<>();
        pndData.put("ap_step", "Sex");
        mAnalyticsManager.pndEvent("ap_registration_step_complete", pndData);
        toggleWebView(true, true, false);
    }
    
    // five taps on the greeting open the hidden settings screen
    private void secretClick() {
        // The Timer runs its task on a background thread 3000 ms after the first tap and resets
        // the count to 0; the next tap arms a new one.
        if(secretTimer == null) {
            secretTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    secretClickCount = 0;
                    secretTimer = null;
                }
            };
            secretTimer.schedule(timerTask, 3000L);
        }
        // Example: taps 1 and 2 show nothing, tap 3 shows 2 left, tap 4 shows 1 left, and tap 5
        // opens SettingsActivity and sets the count back to 0.
        secretClickCount++;
    
        if(secretClickCount >= 5) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            secretClickCount = 0;
        } else if (secretClickCount > 2) {
            showToast("Осталось: " + (5-secretClickCount));
        }
    }
    
    @Override
    protected void onDestroy() {
        // A pending count reset would keep its timer thread past this screen.
        Timer timer = secretTimer;
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 600 ms make a streak of 2, and the second press only shows
        // the exit hint. A third press within 1000 ms of the second finishes the activity. The
        // first press of a streak falls through to the navigation below, and so does any press
        // after the third.
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastBackTime > 1000) {
            mLastBackTime = currentTime;
            mLastBackCounter = 1;
        } else {
            mLastBackTime = currentTime;
            mLastBackCounter++;
            if(mLastBackCounter == 2) {
                showToast(getString(R.string.press_back_to_exit));
                return;
            } else if(mLastBackCounter == 3) {
                finish();
                return;
            }
        }
    
        // If the WebView is shown but has no history, it slides off with animation and the
        // registration page reloads; in every other case, including while it is hidden, goBack is
        // sent to the page script through mWebViewBridge.
        if(!webView.canGoBack() && mWebViewIsVisible) {
            toggleWebView(false, true, true);
        } else {
            mWebViewBridge.execJs("window.webviewBridgeJs.goBack();");
        }
    }
    
    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Returns early if already in the requested state. Visible means translationX 0 and hidden
     * means translationX equal to the display width, e.g. 1080 on a 1080-pixel-wide screen, which
     * puts it just past the right edge. reload only has an effect when hiding, and the timestamp
     * query gives each load a distinct URL.
     */
    private void toggleWebView(boolean isVisible, boolean animate, boolean reload) {
        if(mWebViewIsVisible == isVisible) return;
        mWebViewIsVisible = isVisible;
        
        float locationX;
        if(isVisible) {
            locationX = 0;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            locationX = metrics.widthPixels;
            if(reload) {
                loadUrl(mRoutingManager.getWebViewBaseUrl() + "/reg/?t=" + System.currentTimeMillis());
            }
        }
        if(!animate) {
            webView.setTranslationX(locationX);
        } else {
            // mWebViewIsVisible has already changed before this 200 ms animation starts, so a call
            // made during the animation sees the new state.
            webView.animate().translationX(locationX).setDuration(200).start();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    
        // Other request codes are left to the superclass call above. The loader shown here is
        // hidden in handleSignInResult on failure or in the login callbacks.
        if (requestCode == REQUEST_CODE_GSI) {
            showLoader();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
    
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws the task's ApiException when sign-in failed; a null account leads
            // to no login call.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if(account != null) {
                mRegistrationManager.setGoogleId(account.getIdToken());
                mAnalyticsManager.statisticsEvent("registration_step_auth_complete", null);
                mAnalyticsManager.firebaseEvent("registration_step_auth_complete", null);
                mAnalyticsManager.pndEvent("registration_step_auth_complete", null);
                // The ID token stored in RegistrationManager is also the one sent to the login
                // API.
                logIn(account.getIdToken());
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            hideLoader();
            Log.w("", "signInResult:failed code=" + e.getStatusCode());
        }
    }
    
    
    private void logIn(String idToken) {
        // Sends the provider "google", the ID token and the tracker's device id asynchronously; on
        // Android, Retrofit delivers the callbacks on the main thread, so they can update views.
        networkManager.getAppApi().login("google", idToken, PNDTracker.getInstance().getDeviceId()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A body with data means the account already exists: registration is recorded as
                // aborted, user properties are reported and auth completes the login. A body
                // without data means a new user, so the registration page loads while the gender
                // selector is shown.
                if(response.body() != null) {
                    if(response.body().getData() != null) {
                        mAnalyticsManager.statisticsEvent("registration_abort_user_exists", null);
                        mAnalyticsManager.firebaseEvent("registration_abort_user_exists", null);
                        mAnalyticsManager.pndEvent("registration_abort_user_exists", null);
                        mAnalyticsManager.setUserId(response.body().getData().getId());
                        mAnalyticsManager.statisticsReportUserProperty("registration_type", "google");
                        HashMap<String, Object> props = new HashMap<>();
                        props.put("fs_age", response.body().getData().getAge());
                        // Any gender other than "m" is reported as "f". A photo value equal to the
                        // string "false" becomes 0, and any other value becomes 1.
                        props.put("fs_gender", response.body().getData().getGender().equals("m")
                                ? "m"
                                : "f");
                        props.put("fs_photo", response.body().getData().getPhoto().equals("false")
                                ? 0
                                : 1);
                        props.put("fs_region", response.body().getData().getRegion());
                        mAnalyticsManager.pndReportProperty(props);
                        PNDTracker.getInstance().logSignIn(response.body().getData().getId());
                        mAnalyticsManager.statisticsEvent("sign_in", null);
                        mAnalyticsManager.firebaseEvent("sign_in", null);
                        auth(response.body().getData().getAccess_token(), response.body().getData().getId(),response.body().getData().getHost(),response.body().getData().getRl_password());
                    } else {
                        loadUrl(mRoutingManager.getWebViewBaseUrl() + "/reg/?t=" + System.currentTimeMillis());
                        rlGenderSelector.setVisibility(View.VISIBLE);
                        try {
                            JSONObject data = new JSONObject();
                            data.put("screen", "Registration Sex");
                            data.put("action", "View");
                            mAnalyticsManager.firebaseEvent("item_action", data);
                            data = new JSONObject();
                            data.put("Registration Sex", "View");
                            mAnalyticsManager.statisticsEvent("item_action", data);
                            HashMap<String,Object> pndData = new HashMap<>();
                            pndData.put("fs_cont_type", "Registration Sex");
                            pndData.put("ap_action", "View");
                            mAnalyticsManager.pndAction(pndData);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A null body comes with non-2xx responses; the error body text is reported as
                    // a Throwable, and any error while reading it is dropped.
                    try {
                        String errorBody = response.errorBody().string();
                        Throwable t = new Throwable(errorBody);
                        mAnalyticsManager.reportError("GoogleSignInError",t);
                    } catch (Throwable t) {
                    }
                }
                // Runs after each branch of onResponse, including the one where auth has already
                // started MainActivity.
                hideLoader();
            }
            
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoader();
            }
        });
    }
    
    /**
     * Override of the base class hook; slides the WebView out with animation and does not reload
     * it.
     */
    @Override
    public void handleNoWayBack() {
        toggleWebView(false, true, false);
    }
    
    /**
     * Order: setApiDomain applies the response host before networkManager.createNew(), and
     * mAuthManager.login runs before the access token is read from authManager for the cookies.
     */
    private void auth(String accessToken, String userId, String host,String rlPassword) {
        mRoutingManager.setApiDomain(host);
        networkManager.createNew();
        mAuthManager.login(accessToken, userId,rlPassword);
        
        // Both cookies carry the same access token and are HttpOnly, with path / and a fixed
        // far-future expiry; each is scoped to its own domain.
        String webCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                authManager.getAccessToken(), mRoutingManager.getCookieWebDomain());
        
        String apiCookie = String.format("access_token=%s; HttpOnly; Path=/; domain=%s; Expires=Wed, 1 Jan 2124 00:00:00 GMT",
                authManager.getAccessToken(), mRoutingManager.getCookieApiDomain());
    
        cookieManagerWrapper.setCookie(mRoutingManager.getCookieWebDomain(), webCookie);
        cookieManagerWrapper.setCookie(mRoutingManager.getCookieApiDomain(), apiCookie);
    
        // finish() removes this screen, so pressing back in MainActivity does not return here.
        Intent intent = new Intent(App.getContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
}
