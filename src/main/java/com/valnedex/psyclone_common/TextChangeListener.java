package com.valnedex.psyclone_common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes on every keystroke, including partial or empty input, so whatever validateConditions does
 * must handle incomplete text.
 */
final class TextChangeListener implements TextWatcher {
    final ConfigFragment owner;

    TextChangeListener(ConfigFragment context) {
        this.owner = context;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Psyclone_knowncond.validateConditions(this.owner.getActivity());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
