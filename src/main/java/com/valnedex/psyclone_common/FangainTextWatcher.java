/*
 * Recomputes the fan gain result on every edit: onTextChanged calls
 * Psyclone_fangain.updateFanGain(). The other two callbacks are empty, so one instance can serve
 * several inputs.
 */
package com.valnedex.psyclone_common;

import android.text.Editable;
import android.text.TextWatcher;

// Fan gain input field updates.

final class FangainTextWatcher implements TextWatcher {

    final FangainFragment owner;

    FangainTextWatcher(FangainFragment o) {

        owner = o;

    }

    @Override
    public final void afterTextChanged(Editable s) { }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        Psyclone_fangain.updateFanGain();

    }

}
