/*
 * Stand-in billing result (see BillingHelper): a response code and its message.
 */
package com.valnedex.billing.util;

/**
 * Only response code OK counts as success; any other code is a failure.
 */
public class BillingResult {
    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}
