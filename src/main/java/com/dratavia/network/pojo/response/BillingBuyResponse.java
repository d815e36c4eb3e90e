package com.dratavia.network.pojo.response;

/**
 * Wraps a billing purchase result whose only content is a redirect string.
 */
public class BillingBuyResponse {

    public Result result;

    public class Result {
        public String redirect;
    }
}
