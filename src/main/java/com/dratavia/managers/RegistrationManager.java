/*
 * Holds registration choices in memory only: gender starts as "m" and the Google id as empty, and
 * the setters accept any value without checks.
 */
package com.dratavia.managers;

public class RegistrationManager {

    private String selectedGender = "m";

    private String googleId = "";

    public String getSelectedGender() {
        return selectedGender;
    }

    public void setSelectedGender(String selectedGender) {
        this.selectedGender = selectedGender;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }
}
