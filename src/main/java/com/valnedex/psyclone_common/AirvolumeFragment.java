/*
 * Builds the single air-volume page. It inflates the layout, sets up scrolling through SG1, and
 * stores its input, label and spinner as static fields of Psyclone_airvolume, where that class's
 * static methods can reach them. Edits in the input and choices in the spinner both lead back to
 * Psyclone_airvolume: the spinner first updates the label and then validates.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valnedex.common.sg1.SG1;

public final class AirvolumeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.airvolume_fragment, container, false);
        SG1.setupScrollLayout(root.findViewById(R.id.airvolume_scroll), root.findViewById(R.id.airvolume_layout), getContext(), 0f);
        // These static fields are overwritten each time onCreateView runs, so they point at the
        // views of the most recently created page.
        Psyclone_airvolume.flowInput = root.findViewById(R.id.airvolume_input);
        Psyclone_airvolume.flowLabel = root.findViewById(R.id.airvolume_text);
        TextWatcher airvolumeTextWatcher = new AirvolumeTextWatcher(this);
        Psyclone_airvolume.flowInput.addTextChangedListener(airvolumeTextWatcher);
        Psyclone_airvolume.flowSpinner = root.findViewById(R.id.airvolume_spinner);
        final AdapterView.OnItemSelectedListener airrateSpinnerListener = new AirvolumeSpinnerListener(this);
        Psyclone_airvolume.flowSpinner.setOnItemSelectedListener(airrateSpinnerListener);
        PS.configureProcess(this.getActivity(), true);
        if (PS.massFlowUnits[PS.massFlowUnitIndex].equals(null)) {
            System.exit(2);
        }
        return root;
    }
}
