package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any selection change re-runs the same refresh as the buttons and text fields: the activity from
 * getActivity() is passed to validateConditions.
 */
final class PropertySpinnerListener implements AdapterView.OnItemSelectedListener {
    final ConfigFragment owner;

    PropertySpinnerListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Psyclone_knowncond.validateConditions(this.owner.getActivity());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
