/*
 * Stand-in for the in-app billing service client (no store is reached here). It answers as the
 * store does for an install that has paid nothing: setup succeeds, the inventory lists only the
 * SKUs in ownedSkus (none, unless a test puts one there) and every purchase is declined. Each
 * result goes to the listener it was given, later on the main thread, as the service answers.
 */
package com.valnedex.billing.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingHelper {
    /** The SKUs the store reports as owned by this install. */
    public static final Set<String> ownedSkus = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingHelper(Context context, String publicKey) {
    }

    public void startSetup(SetupFinishedListener listener) {
        handler.post(() -> listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful.")));
    }

    public void queryInventory(boolean querySkuDetails, InventoryFinishedListener listener) {
        Inventory inventory = new Inventory(ownedSkus);
        handler.post(() -> listener.onInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory));
    }

    public void launchPurchase(Activity activity, String sku, PurchaseFinishedListener listener) {
        handler.post(() -> listener.onPurchaseFinished(new BillingResult(BillingResult.ITEM_UNAVAILABLE, "Purchase of " + sku + " declined.")));
    }

    // Results not yet delivered are dropped
    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }
}
