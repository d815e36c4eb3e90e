// Stand-in for com.google.android.gms.safetynet.SafetyNetApi (Google Play services SafetyNet):
// only the attestation response type.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
