/*
 * Stand-in for the myTarget SDK's IAdLoadingError (com.my.target.common.models), not the real SDK.
 */
package com.my.target.common.models;

public interface IAdLoadingError {
    String getMessage();
}
