/*
 * Reruns Psyclone_loadsin.validateLoads with the owning fragment's activity on every text change.
 */
package com.valnedex.psyclone_common;

import android.text.Editable;
import android.text.TextWatcher;

final class LoadsinTextWatcher implements TextWatcher {
    final LoadsinFragment owner;

    LoadsinTextWatcher(LoadsinFragment context) {
        this.owner = context;
    }

    @Override
    public void beforeTextChanged(CharSequence chars, int start, int offset, int count) {
    }

    @Override
    public void onTextChanged(CharSequence chars, int start, int offset, int count) {
        // Fires during each keystroke, so validation also runs while a field is empty or half
        // typed.
        Psyclone_loadsin.validateLoads(this.owner.getActivity());
    }

    @Override
    public void afterTextChanged(Editable chars) {
    }

}
