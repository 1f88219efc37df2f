/*
 * Each drive type selection, from the user or from setSelection, calls owner.g() and then
 * Psyclone_fangain.recalculate(); an empty selection does nothing.
 */
package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

final class FangainDriveSelectListener implements AdapterView.OnItemSelectedListener {

    final FangainFragment owner;

    FangainDriveSelectListener(FangainFragment o) {

        owner = o;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

        owner.g();
        Psyclone_fangain.recalculate();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) { }
}
