/*
 * Checks the chart height on every keystroke: onTextChanged passes owner.getActivity() to
 * Psyclone_default.applyChartHeight, while the before and after callbacks do nothing.
 */
package com.valnedex.psyclone_common;

import android.text.Editable;
import android.text.TextWatcher;

// Settings text input updates.

final class DefaultTextWatcher implements TextWatcher {

    final ChartSettingsFragment owner;

    DefaultTextWatcher(ChartSettingsFragment o) {

        owner = o;

    }

    @Override
    public final void afterTextChanged(Editable s) { }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        Psyclone_default.applyChartHeight(owner.getActivity());

    }

}
