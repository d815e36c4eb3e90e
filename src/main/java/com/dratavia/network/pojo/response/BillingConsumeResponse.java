package com.dratavia.network.pojo.response;

/**
 * Declares no fields, so a body mapped onto it keeps no data.
 */
public class BillingConsumeResponse {
}
