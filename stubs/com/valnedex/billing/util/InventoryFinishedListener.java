/*
 * Stand-in billing callback (see BillingHelper).
 */
package com.valnedex.billing.util;

public interface InventoryFinishedListener {
    void onInventoryFinished(BillingResult result, Inventory inventory);
}
