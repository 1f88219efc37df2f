package com.valnedex.psyclone_common;

import android.view.View;

/**
 * Runs the fourth button's action, then triggers the shared validateConditions refresh with the owner's
 * activity.
 */
final class FourthButtonListener implements View.OnClickListener {
    final ConfigFragment owner;

    FourthButtonListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View view) {
        Psyclone_knowncond.updateSecondaryFields();
        Psyclone_knowncond.validateConditions(this.owner.getActivity());
    }
}
