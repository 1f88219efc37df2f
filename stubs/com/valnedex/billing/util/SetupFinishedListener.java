/*
 * Stand-in billing callback (see BillingHelper).
 */
package com.valnedex.billing.util;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
