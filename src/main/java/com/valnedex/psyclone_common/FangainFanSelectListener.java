/*
 * Reruns the fan gain calculation on every fan type selection, whether made by the user or by
 * setSelection. onNothingSelected does nothing.
 */
package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

final class FangainFanSelectListener implements AdapterView.OnItemSelectedListener {

    final FangainFragment owner;

    FangainFanSelectListener(FangainFragment o) {

        owner = o;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

        Psyclone_fangain.updateFanGain();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) { }
}
