/*
 * Lets a tester choose which backend environment the app talks to, edit the API and web-view
 * hosts, and toggle a persisted JS debug flag. onCreate checks the radio button that matches the
 * routing manager's stored environment and fills the host fields. It then attaches listeners that
 * keep the four buttons exclusive and refill the fields. Save writes the environment and both
 * hosts, rebuilds the network client, logs the user out and restarts at the welcome screen.
 */
package com.dratavia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.managers.CookieManagerWrapper;
import com.dratavia.managers.FsAuthManager;
import com.dratavia.managers.FsRoutingManager;
import com.dratavia.managers.NetworkManager;
import com.dratavia.utils.SharedPrefs;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {




    @Inject
    FsRoutingManager routingManager;
    @Inject
    FsAuthManager authManager;
    @Inject
    NetworkManager networkManager;
    @Inject
    CookieManagerWrapper cookieManager;

    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.etApiHost)
    EditText etApiHost;
        @BindView(R.id.etWebViewHost)
    EditText etWebViewHost;
    @BindView(R.id.rbLocal)
    RadioButton rbLocal;
    @BindView(R.id.rbProd)
    RadioButton rbProd;
    @BindView(R.id.rbStage)
    RadioButton rbStage;
    @BindView(R.id.rbCustom)
    RadioButton rbCustom;
    @BindView(R.id.chbJsDebug)
    CheckBox chbJsDebug;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    private boolean isHostChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the environment is read below, because routingManager is null
        // until then; binding must follow setContentView so that the views exist.
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // Radio states are set here before any listener is attached, so this initial setup fires
        // none of the listeners below.
        String environment = routingManager.getEnvironment();
        switch (environment) {
            case "stage":
                rbLocal.setChecked(false);
                rbProd.setChecked(false);
                rbStage.setChecked(true);
                rbCustom.setChecked(false);

                etApiHost.setText("https://stage.dating.example");
                etWebViewHost.setText("https://stage.dating.example/web");
                break;
            case "local":

                rbLocal.setChecked(true);
                rbProd.setChecked(false);
                rbStage.setChecked(false);
                rbCustom.setChecked(false);


                etApiHost.setText("http://10.110.19.59:8080");
                etWebViewHost.setText("http://10.110.19.59:8080");
                break;
            case "custom":

                rbLocal.setChecked(false);
                rbProd.setChecked(false);
                rbStage.setChecked(false);
                rbCustom.setChecked(true);


                etApiHost.setText("");
                etWebViewHost.setText("");
                break;
            // Any stored value other than stage, local or custom falls through to the production
            // choice.
            case "prod":
            default:

                rbLocal.setChecked(false);
                rbProd.setChecked(true);
                rbStage.setChecked(false);
                rbCustom.setChecked(false);


                etApiHost.setText("https://api.dating.example");
                etWebViewHost.setText("https://dating.example/web");
        }

        // The four listeners keep the buttons exclusive by hand: checking one unchecks the other
        // three, which re-enter their own listeners with b false and return without touching the
        // host fields. Only the listener of the newly checked button sets the text.
        rbLocal.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {

                rbProd.setChecked(false);
                rbStage.setChecked(false);
                rbCustom.setChecked(false);

                etApiHost.setText("http://10.110.19.59:8080");
                etWebViewHost.setText("http://10.110.19.59:8080");
            }
        });
                rbProd.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        rbLocal.setChecked(false);

                        rbStage.setChecked(false);
                        rbCustom.setChecked(false);

                        etApiHost.setText("https://api.dating.example");
                        etWebViewHost.setText("https://dating.example/web");
                    }
                });
        rbStage.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rbLocal.setChecked(false);
                rbProd.setChecked(false);

                rbCustom.setChecked(false);

                etApiHost.setText("https://stage.dating.example");
                etWebViewHost.setText("https://stage.dating.example/web");
            }
        });
        // Custom clears both host fields so the user can type the hosts; if they are left empty,
        // Save stores empty strings.
        rbCustom.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rbLocal.setChecked(false);
                rbProd.setChecked(false);

                rbStage.setChecked(false);

                etApiHost.setText("");
                etWebViewHost.setText("");


            }
        });

        btnSave.setOnClickListener(view -> {
            save();
        });

        // The flag is read with a false default when the key was never written, and it is written
        // on each toggle without waiting for Save.
        chbJsDebug.setChecked(SharedPrefs.getPersistPrefs().getBoolean("key_js_debug_enabled", false));

        chbJsDebug.setOnCheckedChangeListener((buttonView, isChecked) ->
            SharedPrefs.getPersistPrefs().put("key_js_debug_enabled", isChecked)
        );

        tvAppVersion.setText("AppVersion: 2.0.1");
    }

    /**
     * doSave finishes this screen first; logout then runs and the welcome screen is started, so
     * the next start-up goes through routing again with the newly saved values.
     */
    private void save() {

        doSave();
        authManager.logout();
        Intent startIntent = new Intent(this, WelcomeActivity.class);
        startActivity(startIntent);
    }

    /**
     * When several buttons report checked, the last match wins because each one overwrites the
     * environment; the checks run in the order stage, prod, local, custom.
     */
    private void doSave() {

        if (rbStage.isChecked()) {
            routingManager.setEnvironment("stage");
        }
        if (rbProd.isChecked()) {
            routingManager.setEnvironment("prod");
        }
        if (rbLocal.isChecked()) {
            routingManager.setEnvironment("local");
        }
        if (rbCustom.isChecked()) {
            routingManager.setEnvironment("custom");
        }

        SharedPrefs.getAdminPrefs().put("webview_domain", etWebViewHost.getText().toString());
        // The current API domain is read before the new text is stored below, so a change of host
        // is detected and the stage cookies are cleared only in that case.
        if (!routingManager.getApiDomain().equals(etApiHost.getText().toString())) {
            authManager.clearStageCookies();
        }
        SharedPrefs.getAdminPrefs().put("api_domain", etApiHost.getText().toString());

        // A new network client is made only after both domains have been stored.
        networkManager.createNew();


        finish();
    }

    /**
     * Bound to btnOpenAdvDebug through the view binding; opens the ad debug screen and closes
     * settings.
     */
    @OnClick(R.id.btnOpenAdvDebug)
    public void openAdvDebug() {
        startActivity(new Intent(this, AdDebugActivity.class));
        this.finish();
    }
}
