// Stand-in for com.google.android.gms.safetynet.SafetyNetClient (Google Play services SafetyNet).
// An attestation is a statement signed by Google's servers, which nothing here can give (and
// Google has turned the SafetyNet Attestation API down), so attest() fails with an ApiException
// (CommonStatusCodes.API_NOT_CONNECTED).
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        // Nonce and API key are ignored, so a null or short nonce fails the same way.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "SafetyNet attestation is not available")));
    }
}
