/*
 * Stand-in for the in-app billing service client (no store is reached here). It answers as the
 * store does for an install that has paid nothing: setup succeeds, the inventory lists only the
 * SKUs in ownedSkus (none, unless a test puts one there) and every purchase is declined. Each
 * result goes to the listener it was given.
 */
package com.valnedex.billing.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    /** The SKUs the store reports as owned by this install. */
    public static final Set<String> ownedSkus = new HashSet<>();

    private boolean disposed;

    public BillingHelper(Context context, String publicKey) {
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void queryInventory(boolean querySkuDetails, InventoryFinishedListener listener) {
        if (disposed) throw new IllegalStateException("Billing helper was disposed.");
        listener.onInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), new Inventory(ownedSkus));
    }

    public void launchPurchase(Activity activity, String sku, PurchaseFinishedListener listener) {
        if (disposed) throw new IllegalStateException("Billing helper was disposed.");
        listener.onPurchaseFinished(new BillingResult(BillingResult.ITEM_UNAVAILABLE, "Purchase of " + sku + " declined."));
    }

    public void dispose() {
        disposed = true;
    }
}
