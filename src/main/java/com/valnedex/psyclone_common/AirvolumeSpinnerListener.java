/*
 * Reacts to spinner choices on the air-volume page by refreshing the flow-rate label and then
 * revalidating.
 */
package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

final class AirvolumeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AirvolumeFragment owner;

    AirvolumeSpinnerListener(AirvolumeFragment context) {
        this.owner = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Psyclone_airvolume.updateFlowrateLabel();
        // getActivity() returns null while the fragment is not attached, and that value is passed
        // on unchanged.
        Psyclone_airvolume.validateFlowrate(this.owner.getActivity());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
