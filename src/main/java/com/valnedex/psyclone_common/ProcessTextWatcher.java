package com.valnedex.psyclone_common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the process page on every edit in any of its six inputs, so validateInputs must accept
 * empty or partial text.
 */
final class ProcessTextWatcher implements TextWatcher {
    final ProcessFragment owner;

    ProcessTextWatcher(ProcessFragment context) {
        this.owner = context;
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int offset, int count) {
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int offset, int count) {
        Psyclone_process.validateInputs(this.owner.getActivity());
    }

    @Override
    public void afterTextChanged(Editable chars) {
    }

}
