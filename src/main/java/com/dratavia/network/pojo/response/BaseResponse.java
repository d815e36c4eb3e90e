/*
 * Holds a decoded response body and hands out its data payload unchanged.
 */
package com.dratavia.network.pojo.response;

/**
 * A response whose payload sits under a top-level "data" key; data is null when the key is
 * missing.
 */
public class BaseResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
