/*
 * Builds the known conditions page. It inflates the layout, publishes each widget into a static
 * field of Psyclone_knowncond, and attaches the spinner, check box, text and focus listeners.
 * PS.configureProcess(getActivity(), true) then runs, and Psyclone_knowncond.validateConditions(getActivity()) fills the
 * page. Psyclone_knowncond.initialising is held true from the start of setup and set false just before
 * validateConditions, bracketing the time in which the widgets are wired.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valnedex.common.sg1.SG1;

public final class ConfigFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.knowncond, container, false);
        // Set before any lookup or listener, so it is already true if a listener fires while setup
        // is under way.
        Psyclone_knowncond.initialising = true;

        ScrollView sv = rootView.findViewById(R.id.knownCondScrollView);
        RelativeLayout rl = rootView.findViewById(R.id.knownCondRootLayout);
        SG1.setupScrollLayout(sv, rl, getContext(), 0.0F);

        // All lookups come before any listener is attached, so no listener meets a static field
        // still holding null or a view from an earlier page. Each new view replaces the previous
        // references.
        Psyclone_knowncond.dryBulbInput = rootView.findViewById(R.id.dryBulbInput);
        Psyclone_knowncond.thermalPropertyInput = rootView.findViewById(R.id.thermalPropertyInput);
        Psyclone_knowncond.dryBulbLabel = rootView.findViewById(R.id.dryBulbLabel);
        Psyclone_knowncond.apparatusDewPointInput = rootView.findViewById(R.id.apparatusDewPointInput);
        Psyclone_knowncond.apparatusDewPointLabelTop = rootView.findViewById(R.id.apparatusDewPointLabelTop);
        Psyclone_knowncond.contactFactorInput = rootView.findViewById(R.id.contactFactorInput);
        Psyclone_knowncond.contactFactorLabel = rootView.findViewById(R.id.apparatusDewPointLabel);
        Psyclone_knowncond.apparatusDewPointCheck = rootView.findViewById(R.id.apparatusDewPointCheck);
        Psyclone_knowncond.humidifierNote = rootView.findViewById(R.id.errorNote);
        Psyclone_knowncond.effectivenessInput = rootView.findViewById(R.id.effectivenessInput);
        Psyclone_knowncond.effectivenessLabel = rootView.findViewById(R.id.waterSectionLabel);
        Psyclone_knowncond.effectivenessCheck = rootView.findViewById(R.id.waterMixCheck);
        Psyclone_knowncond.recirculatedWaterCheck = rootView.findViewById(R.id.waterFlowCheck);
        Psyclone_knowncond.leavingWaterTempInput = rootView.findViewById(R.id.leavingWaterTempInput);
        Psyclone_knowncond.leavingWaterTempLabel = rootView.findViewById(R.id.leavingWaterTempLabel);
        Psyclone_knowncond.secondaryEffectivenessInput = rootView.findViewById(R.id.secondaryEffectivenessInput);
        Psyclone_knowncond.secondaryEffectivenessLabel = rootView.findViewById(R.id.airWetBulbLabel);
        Psyclone_knowncond.airWetBulbInput = rootView.findViewById(R.id.airWetBulbInput);
        Psyclone_knowncond.secondaryWetBulbLabel = rootView.findViewById(R.id.secondaryWetBulbLabel);
        Psyclone_knowncond.secondaryCheck = rootView.findViewById(R.id.secondaryCheck);

        // Hook the specification selection spinner listener.

        Psyclone_knowncond.propertySpinner = rootView.findViewById(R.id.propertySpinner);
        // The listener is tied to this fragment instance.
        Psyclone_knowncond.propertySpinner.setOnItemSelectedListener(new PropertySpinnerListener(this));

        // Hook the check box tap listeners.

        Psyclone_knowncond.apparatusDewPointCheck.setOnClickListener(new FirstButtonListener(this));
        Psyclone_knowncond.effectivenessCheck.setOnClickListener(new SecondButtonListener(this));
        Psyclone_knowncond.recirculatedWaterCheck.setOnClickListener(new ThirdButtonListener(this));
        Psyclone_knowncond.secondaryCheck.setOnClickListener(new FourthButtonListener(this));

        // Hook the input field textChanged listeners.

        TextChangeListener dbi = new TextChangeListener(this);
        Psyclone_knowncond.dryBulbInput.addTextChangedListener(dbi);
        Psyclone_knowncond.thermalPropertyInput.addTextChangedListener(dbi);
        Psyclone_knowncond.apparatusDewPointInput.addTextChangedListener(dbi);
        Psyclone_knowncond.contactFactorInput.addTextChangedListener(dbi);
        Psyclone_knowncond.effectivenessInput.addTextChangedListener(dbi);
        Psyclone_knowncond.secondaryEffectivenessInput.addTextChangedListener(dbi);
        Psyclone_knowncond.airWetBulbInput.addTextChangedListener(dbi);
        Psyclone_knowncond.leavingWaterTempInput.addTextChangedListener(dbi);

        // Hook the input field focus listeners.

        Psyclone_knowncond.thermalPropertyInput.setOnFocusChangeListener(new FirstFieldFocusListener(this));
        Psyclone_knowncond.apparatusDewPointInput.setOnFocusChangeListener(new SecondFieldFocusListener(this));
        Psyclone_knowncond.contactFactorInput.setOnFocusChangeListener(new ThirdFieldFocusListener(this));
        Psyclone_knowncond.effectivenessInput.setOnFocusChangeListener(new FourthFieldFocusListener(this));
        Psyclone_knowncond.secondaryEffectivenessInput.setOnFocusChangeListener(new FifthFieldFocusListener(this));

        // Runs after every listener is in place and before initialising is cleared.
        PS.configureProcess(getActivity(), true);
        if (PS.temperatureUnits[SG1.unitSystem].equals(null)) System.exit(2);

        // Cleared only after configuration, so validateConditions runs with initialising false.
        Psyclone_knowncond.initialising = false;
        Psyclone_knowncond.validateConditions(getActivity());

        return rootView;
    }

}
