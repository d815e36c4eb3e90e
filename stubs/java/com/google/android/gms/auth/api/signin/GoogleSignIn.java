// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play services auth).
//
// No Google account screen exists here. The sign-in intent (GoogleSignInClient.getSignInIntent())
// is answered by whoever handles it, as Google's screen would: a test or run returns, for the
// request code the app used, a result intent built by
//     GoogleSignIn.createSignInResultIntent(String idToken)
// which carries the account: the id token, and the email and account id ("email" and "sub" of the
// token's payload when the token is a JWT, otherwise null). getSignedInAccountFromIntent(data)
// turns such an intent into a completed task and remembers the account for silentSignIn(); an
// intent without an account (or none, as after a cancel) gives a task failed with ApiException.
// The remembered account lives as long as the process; GoogleSignInClient.signOut() forgets it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    private static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String KEY_ID = "id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID_TOKEN = "idToken";

    /**
     * Kept in memory only; the real library stores the signed-in account so it is still there
     * after the app restarts.
     */
    static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Bundle b = data != null ? data.getBundleExtra(EXTRA_ACCOUNT) : null;
        if (b == null) {
            int code = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED : GoogleSignInStatusCodes.SIGN_IN_FAILED;
            return Tasks.forException(new ApiException(new Status(code, "No account in the sign-in result")));
        }
        // The token is taken as given, with no check of its signature or audience, and the
        // requested server client id plays no part; the real flow gets its token from Google for
        // that client id.
        GoogleSignInAccount account = new GoogleSignInAccount(b.getString(KEY_ID), b.getString(KEY_EMAIL), b.getString(KEY_ID_TOKEN));
        lastAccount = account;
        return Tasks.forResult(account);
    }

    /** The result intent of a successful sign-in whose account holds this id token (see above). */
    public static Intent createSignInResultIntent(String idToken) {
        String id = null;
        String email = null;
        String[] parts = idToken != null ? idToken.split("\\.") : new String[0];
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(
                        Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                        StandardCharsets.UTF_8));
                id = claims.optString("sub", null);
                email = claims.optString("email", null);
            } catch (Exception ignored) {
                // not a JWT: the account has the token only
            }
        }
        Bundle b = new Bundle();
        b.putString(KEY_ID, id);
        b.putString(KEY_EMAIL, email);
        b.putString(KEY_ID_TOKEN, idToken);
        return new Intent().putExtra(EXTRA_ACCOUNT, b);
    }
}
