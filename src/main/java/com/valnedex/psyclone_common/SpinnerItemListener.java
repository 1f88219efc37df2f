package com.valnedex.psyclone_common;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Any selection change re-runs the same refresh as the buttons and text fields: the activity from
 * getActivity() and the value from getContext() are passed to validateConditions.
 */
final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final ConfigFragment owner;

    SpinnerItemListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = this.owner.getActivity();
        this.owner.getContext();
        Psyclone_knowncond.validateConditions(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
