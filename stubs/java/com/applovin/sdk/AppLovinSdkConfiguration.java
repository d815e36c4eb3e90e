/*
 * Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (com.applovin.sdk), not the real SDK.
 * The stand-in's configuration says the consent dialog does not apply.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.DOES_NOT_APPLY;
    }

    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }
}
