package com.valnedex.psyclone_common;

import android.view.View;

/**
 * Runs the second button's action, then triggers the shared validateConditions refresh with the owner's
 * activity.
 */
final class SecondButtonListener implements View.OnClickListener {
    final ConfigFragment owner;

    SecondButtonListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View view) {
        Psyclone_knowncond.updateWaterFields();
        Psyclone_knowncond.validateConditions(this.owner.getActivity());
    }
}
