package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a recovery-type choice, the selection is applied first and then validateInputs runs, so the
 * result reflects the new type.
 */
final class RecoveryTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ProcessFragment owner;

    RecoveryTypeSelectListener(ProcessFragment context) {
        this.owner = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //react to heat recovery type selection
        Psyclone_process.updateTotalEfficiencyVisibility();
        Psyclone_process.validateInputs(this.owner.getActivity());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
