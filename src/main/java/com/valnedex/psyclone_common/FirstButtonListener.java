package com.valnedex.psyclone_common;

import android.view.View;

/**
 * Runs the first button's action, then refreshes through validateConditions the same way the other
 * listeners do.
 */
final class FirstButtonListener implements View.OnClickListener {
    final ConfigFragment owner;

    FirstButtonListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void onClick(View view) {
        // The action runs before the refresh, so the refresh sees the updated state.
        Psyclone_knowncond.updateApparatusDewPointFields();
        Psyclone_knowncond.validateConditions(this.owner.getActivity());
    }
}
