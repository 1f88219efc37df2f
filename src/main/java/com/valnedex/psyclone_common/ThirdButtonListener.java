package com.valnedex.psyclone_common;

import android.view.View;

/**
 * Runs the third button's action, then triggers the shared validateConditions refresh with the owner's
 * activity.
 */
final class ThirdButtonListener implements View.OnClickListener {
    final ConfigFragment owner;

    ThirdButtonListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View view) {
        Psyclone_knowncond.updateLeavingTempVisibility();
        Psyclone_knowncond.validateConditions(this.owner.getActivity());
    }
}
