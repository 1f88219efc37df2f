/*
 * Handles the end of billing setup, either recording why it failed or moving on to ask which
 * upgrades the user already owns.
 */
package com.valnedex.psyclonelite;

import android.content.Context;

import com.valnedex.billing.util.BillingResult;
import com.valnedex.common.sg1.SG1;

final class BillingSetupListener implements com.valnedex.billing.util.SetupFinishedListener {
    final Psyclone_main mainActivity;
    final Context context;

    BillingSetupListener (Psyclone_main mainActivity, Context context) {
        this.mainActivity = mainActivity;
        this.context = context;
    }

    @Override
    public final void onSetupFinished (BillingResult result) {
        if (!result.isSuccess()) {  
            // The upgrade menu entry later shows this text, and while it is non-empty that entry
            // reports the error instead of opening the purchase dialog.
            Psyclone_main.billingError = result.toString(); 
            return; 
        } 
        Psyclone_main.billingError = "";
        boolean isUpgradeInterrupted = SG1.upgradeInterrupted(context);
        // The inventory result is delivered to UpgradeQueryListener, which sets the full-version
        // flag.
        mainActivity.billingHelper.queryInventory(isUpgradeInterrupted,mainActivity.inventoryListener);
    }
}
