/*
 * Read-only holder for the GDPR and ILRD-logging flags, the mediator name and a suggested
 * registration type; no setter or constructor assigns them, so they come from deserialization.
 */
package com.dratavia.network.pojo.response;

public class AppConfigResponse {
    private boolean gdprEnabled;
    private boolean ilrdLoggingEnabled;
    private String admediator;
    private String suggestedRegistrationType;

    public boolean getGdprEnabled() {
        return gdprEnabled;
    }

    public boolean isIlrdLoggingEnabled() {
        return ilrdLoggingEnabled;
    }

    public String getAdmediator() {
        return admediator;
    }

    public String getSuggestedRegistrationType() {
        return suggestedRegistrationType;
    }
}
