package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a process-type choice, the selection is applied first and then validateInputs runs, so the
 * result reflects the new type.
 */
final class ProcessTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final ProcessFragment owner;

    ProcessTypeSelectListener(ProcessFragment context) {
        this.owner = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //react to process type selection
        Psyclone_process.updateVisibleFields();
        Psyclone_process.validateInputs(this.owner.getActivity());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
