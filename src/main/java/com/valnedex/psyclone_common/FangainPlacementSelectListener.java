/*
 * Any placement selection, whether from the user or restored through setSelection, runs
 * Psyclone_fangain.updateFanGain(); onNothingSelected is empty.
 */
package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

final class FangainPlacementSelectListener implements AdapterView.OnItemSelectedListener {

    final FangainFragment owner;

    FangainPlacementSelectListener(FangainFragment o) {

        owner = o;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

        Psyclone_fangain.updateFanGain();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) { }
}
