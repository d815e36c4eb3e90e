/*
 * Holds a mediator name and the GDPR and ILRD-logging flags. Only gdprEnabled can be changed after
 * construction, through its setter.
 */
package com.dratavia.network.pojo.response;

public class AdmediatorHostResponse {
    private String admediator;
    private boolean gdprEnabled;
    private boolean ilrdLoggingEnabled;

    public String getAdmediator() {
        return admediator;
    }

    public boolean getGdprEnabled() {
        return gdprEnabled;
    }
    public void setGdprEnabled(boolean gdprEnabled_) {
        gdprEnabled = gdprEnabled_;
    }
    public boolean isIlrdLoggingEnabled() {
        return ilrdLoggingEnabled;
    }


}
