/*
 * Receives the list of owned upgrades: a failed query is reported to the user; otherwise the
 * full-version flag is set from ownership of the lite upgrade product, and the upgrade is applied
 * if it is owned.
 */
package com.valnedex.psyclonelite;

import com.valnedex.billing.util.BillingResult;
import com.valnedex.billing.util.Inventory;
import com.valnedex.common.sg1.SG1;

// Listener that's called when the query for owned upgrades finishes
final class UpgradeQueryListener implements com.valnedex.billing.util.InventoryFinishedListener {
    final Psyclone_main mainActivity;

    UpgradeQueryListener (Psyclone_main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onInventoryFinished (BillingResult result, Inventory inventory) {
        // On success the assignment inside the condition also sets the flag to false when the
        // product is not owned.
        if (result.isFailure())
            mainActivity.showBillingMessage("There has been an error acquiring available upgrades (error: " + result.toString() + ")");
        else 
        if (SG1.isFullVersion = inventory.hasPurchase("psyclone_lite_upgrade")) mainActivity.applyUpgrade(); 
    }
}
