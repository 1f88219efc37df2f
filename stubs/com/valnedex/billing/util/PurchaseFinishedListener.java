/*
 * Stand-in billing callback (see BillingHelper).
 */
package com.valnedex.billing.util;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result);
}
