/*
 * Converts a slot string to an int, returning -1 for null or non-numeric input, and copies MoPub's
 * personal-data consent status into myTarget's privacy settings. The two static helpers share no
 * state and need no call order.
 */
package com.dratavia.fsAd.mopub.com.mopub;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.PersonalInfoManager;
import com.my.target.common.MyTargetPrivacy;

public final class MyTargetAdapterUtils {

    /**
     * Sentinel for "no usable slot"; a literal "-1" string parses to the same value.
     */
    private static final int INVALID_SLOTID = -1;

    public static int parseSlot(String slotFromMyTargetResponse) {
        if (slotFromMyTargetResponse == null) {
            return INVALID_SLOTID;
        }
        try {
            return Integer.parseInt(slotFromMyTargetResponse);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return INVALID_SLOTID;
        }
    }

    /**
     * Извлекает из MoPub информацию о разрешении использования персональных данных и передает ее в myTarget.
     */
    public static void handleConsent() {
        PersonalInfoManager consentManager = MoPub.getPersonalInformationManager();
        if (consentManager != null) {
            ConsentStatus consentStatus = consentManager.getPersonalInfoConsentStatus();
            // Only EXPLICIT_YES grants consent, and DNT or EXPLICIT_NO deny it; any other status
            // leaves myTarget's consent setting as it was.
            switch (consentStatus) {
                case EXPLICIT_YES:
                    MyTargetPrivacy.setUserConsent(true);
                    break;
                case DNT:
                case EXPLICIT_NO:
                    MyTargetPrivacy.setUserConsent(false);
                    break;
            }
        }
    }
}
