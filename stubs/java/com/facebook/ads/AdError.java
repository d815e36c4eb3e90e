/*
 * Stand-in for Facebook Audience Network's AdError (com.facebook.ads), not the real SDK.
 */
package com.facebook.ads;

/**
 * This stub's AdError carries only a message, while the library's AdError also carries an error
 * code read with getErrorCode.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
