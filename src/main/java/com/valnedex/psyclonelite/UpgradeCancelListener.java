/*
 * Cancel button of the upgrade confirmation dialog; it clears upgradePending so the upgrade menu
 * entry responds again.
 */
package com.valnedex.psyclonelite;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final Psyclone_main mainActivity;

    UpgradeCancelListener (Psyclone_main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        Psyclone_main.upgradePending = false;
    }
}
