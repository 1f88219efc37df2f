/*
 * OK button of the upgrade confirmation dialog; it marks an upgrade as pending and launches the
 * purchase of the lite upgrade product, with the outcome delivered to PurchaseResultListener.
 */
package com.valnedex.psyclonelite;

import android.content.DialogInterface;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final Psyclone_main mainActivity;

    UpgradeConfirmListener (Psyclone_main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        Psyclone_main.upgradePending = true;
        // Exceptions from the launch are discarded, so the pending flag stays set until a later
        // result or a restart clears it.
        try {
            mainActivity.billingHelper.launchPurchase(mainActivity,"psyclone_lite_upgrade",mainActivity.purchaseListener); 
        }
        catch (Exception e) {}
    }
}
