/*
 * Builds the fan gain page. It inflates the layout, hands its widgets to static fields of
 * Psyclone_fangain, fills three spinners with fixed choices and wires every input to listeners
 * that call Psyclone_fangain.updateFanGain(). Stored values from PS are then loaded into the
 * widgets, and one explicit recalculation runs at the end. Psyclone_fangain.loading stays true while
 * the widgets are filled and is cleared just before that final call.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;

public final class FangainFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fangain, container, false);

        ScrollView sv = rootView.findViewById(R.id.fangainScrollView);
        RelativeLayout rl = rootView.findViewById(R.id.fangainRootLayout);
        SG1.setupScrollLayout(sv, rl, getContext(), 0.0F);

        // Set before any widget is filled, since the listeners attached below can call updateFanGain
        // while values are still being loaded.
        Psyclone_fangain.loading = true;

        Psyclone_fangain.pressureLabel = rootView.findViewById(R.id.bottomLabel);
        Psyclone_fangain.pressureInput = rootView.findViewById(R.id.primaryInput);
        Psyclone_fangain.motorEfficiencyInput = rootView.findViewById(R.id.secondaryInput);
        Psyclone_fangain.resultLabel = rootView.findViewById(R.id.resultLabel);
        Psyclone_fangain.topLabel = rootView.findViewById(R.id.topLabel);

        // One watcher serves both text inputs because it does not look at which field changed.
        FangainTextWatcher ftw = new FangainTextWatcher(this);
        Psyclone_fangain.pressureInput.addTextChangedListener(ftw);
        Psyclone_fangain.motorEfficiencyInput.addTextChangedListener(ftw);

        // Populate spinners.

        Psyclone_fangain.fanTypeSpinner = rootView.findViewById(R.id.gainSpinner);
        // List order fixes the mapping to PS.feffCategory: category 1 is position 0, so category 4
        // selects the fourth entry. Reordering the entries changes which category each one stands
        // for.
        List<String> types = new ArrayList<>();
        types.add("Centrifugal backward-curved (80%)");
        types.add("Centrifugal forward-curved (55%)");
        types.add("Centrifugal - cabinet (35%)");
        types.add("Axial (70%)");
        types.add("Mixed-flow (70%)");
        types.add("Propellor (50%)");
        ArrayAdapter<String> adapter = new FangainFanAdapter(this, getActivity(), R.layout.spinner, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_fangain.fanTypeSpinner.setAdapter(adapter);
        Psyclone_fangain.fanTypeSpinner.setOnItemSelectedListener(new FangainFanSelectListener(this));

        Psyclone_fangain.driveSpinner = rootView.findViewById(R.id.speedSpinner);
        types = new ArrayList<>();
        // Position 0 matches PS.fanDriveType 1 and position 1 matches flag 2.
        types.add("Belt (20%)");
        types.add("Direct (0)");
        adapter = new FangainDriveAdapter(this, getActivity(), R.layout.spinner, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_fangain.driveSpinner.setAdapter(adapter);
        Psyclone_fangain.driveSpinner.setOnItemSelectedListener(new FangainDriveSelectListener(this));

        Psyclone_fangain.motorPositionSpinner = rootView.findViewById(R.id.typeSpinner);
        types = new ArrayList<>();
        // Position 0 matches PS.motorLocation 1 and position 1 matches location 2.
        types.add("Out of airstream");
        types.add("In airstream");
        adapter = new FangainPlacementAdapter(this, getActivity(), R.layout.spinner, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_fangain.motorPositionSpinner.setAdapter(adapter);
        Psyclone_fangain.motorPositionSpinner.setOnItemSelectedListener(new FangainPlacementSelectListener(this));

        // Selections are restored after the listeners are attached, so these changes can also
        // reach updateFanGain.
        Psyclone_fangain.fanTypeSpinner.setSelection(PS.feffCategory - 1);
        Psyclone_fangain.driveSpinner.setSelection(PS.fanDriveType - 1);
        Psyclone_fangain.motorPositionSpinner.setSelection(PS.motorLocation - 1);

        // The stored pressure is divided by the factor for the current unit choice and formatted
        // with a decimal count taken from PS.fanPressureDecimals.
        Psyclone_fangain.pressureInput.setText(SG1.format(PS.fanPressure / PS.fanPressureFactors[SG1.unitSystem], PS.fanPressureDecimals[SG1.unitSystem]));
        Psyclone_fangain.motorEfficiencyInput.setText(SG1.format(SG1.motorEfficiency, 0));
        Psyclone_fangain.pressureLabel.setText("Fan pressure (" + PS.fanPressureUnits[SG1.unitSystem] + ")");

        // Cleared only once every widget holds its stored value, just before the single explicit
        // recalculation.
        Psyclone_fangain.loading = false;
        Psyclone_fangain.updateFanGain();

        return rootView;
    }

}
