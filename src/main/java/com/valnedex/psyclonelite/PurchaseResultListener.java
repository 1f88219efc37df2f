/*
 * Handles the outcome of the upgrade purchase: it ends the pending state, then either reports a
 * failure or, on success, may apply the full version and thank the user.
 */
package com.valnedex.psyclonelite;

import com.valnedex.billing.util.BillingResult;
import com.valnedex.billing.util.Purchase;
import com.valnedex.common.sg1.SG1;

// Callback for when a purchase is finished
final class PurchaseResultListener implements com.valnedex.billing.util.PurchaseFinishedListener {
    final Psyclone_main mainActivity;

    PurchaseResultListener (Psyclone_main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onPurchaseFinished (BillingResult result) {
        Psyclone_main.upgradePending = false;
        // A failure is reported with its result text; a success changes nothing unless the product
        // is the lite upgrade.
        if (result.isFailure())
            mainActivity.showBillingMessage("There has been an error upgrading (error: " + result.toString() + ")"); 
        else 
        if (Purchase.getSku().equals("psyclone_lite_upgrade")) {
            mainActivity.applyUpgrade(); 
            mainActivity.showBillingMessage("Thankyou for upgrading " + SG1.appName);
        }
    }
}
