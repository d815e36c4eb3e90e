// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes (Google Play
// services auth): the codes a sign-in result without an account fails with.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
