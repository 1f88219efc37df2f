/*
 * Builds the process page and wires it to Psyclone_process. After inflating the layout and setting
 * up scrolling, it stores six inputs, five labels and three spinners as static fields of that
 * class. It then fills the spinners through adapters that resize their closed item views, and
 * attaches listeners that call back into Psyclone_process. Each type spinner updates its fields
 * before validating, while all six inputs share one text watcher. restoreSelections runs last,
 * after every view, adapter and listener is in place.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;

public final class ProcessFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.process_fragment, container, false);
        SG1.setupScrollLayout(root.findViewById(R.id.process_scroll), root.findViewById(R.id.process_layout), getContext(), 0f);
        //initialize references to UI items
        Psyclone_process.coolingFlowTempInput = root.findViewById(R.id.process_first_input);
        Psyclone_process.coolingReturnTempInput = root.findViewById(R.id.process_second_input);
        Psyclone_process.heatingFlowTempInput = root.findViewById(R.id.process_third_input);
        Psyclone_process.heatingReturnTempInput = root.findViewById(R.id.process_fourth_input);
        Psyclone_process.sensibleEfficiencyInput = root.findViewById(R.id.process_fifth_input);
        Psyclone_process.totalEfficiencyInput = root.findViewById(R.id.process_sixth_input);
        Psyclone_process.sensibleEfficiencyLabel = root.findViewById(R.id.process_first_text);
        Psyclone_process.totalEfficiencyLabel = root.findViewById(R.id.process_second_text);
        Psyclone_process.flowTempLabel = root.findViewById(R.id.process_third_text);
        Psyclone_process.returnTempLabel = root.findViewById(R.id.process_fourth_text);
        Psyclone_process.heatingEffectLabel = root.findViewById(R.id.process_fifth_text);
        Psyclone_process.processTypeSpinner = root.findViewById(R.id.process_type_spinner);
        //set-up process type spinner
        List processLabels = new ArrayList<>();
        processLabels.addAll(PS.processTypeLabels());
        ProcessTypeAdapter processTypeAdapter = new ProcessTypeAdapter(this, getActivity(), R.layout.spinner, processLabels);
        // The closed view uses the app's spinner layout, sized by the adapter, while the open list
        // uses the platform dropdown item.
        processTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_process.processTypeSpinner.setAdapter(processTypeAdapter);
        //set listener for spinner item selection
        Psyclone_process.processTypeSpinner.setOnItemSelectedListener(new ProcessTypeSelectListener(this));
        Psyclone_process.recoveryTypeSpinner = root.findViewById(R.id.recovery_type_spinner);
        //set-up heat recovery type spinner
        List recoveryTypes = new ArrayList<>();
        recoveryTypes.addAll(PS.recoveryTypeLabels());
        RecoveryTypeAdapter recoveryTypeAdapter = new RecoveryTypeAdapter(this, getActivity(), R.layout.spinner, recoveryTypes);
        recoveryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_process.recoveryTypeSpinner.setAdapter(recoveryTypeAdapter);
        //set listener for spinner item selection
        Psyclone_process.recoveryTypeSpinner.setOnItemSelectedListener(new RecoveryTypeSelectListener(this));
        Psyclone_process.heatingEffectSpinner = root.findViewById(R.id.heating_effect_spinner);
        //set-up heating effect spinner
        List heatingEffectLabels = new ArrayList<>();
        // Position 0 is the ignore option and position 1 the include option, in this order.
        heatingEffectLabels.add("Ignore heating effect");
        heatingEffectLabels.add("Include heating effect");
        HeatingEffectAdapter heatingEffectAdapter = new HeatingEffectAdapter(this, getActivity(), R.layout.spinner, heatingEffectLabels);
        heatingEffectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_process.heatingEffectSpinner.setAdapter(heatingEffectAdapter);
        //set listener for UI input updates
        TextWatcher textWatcher = new ProcessTextWatcher(this);
        Psyclone_process.coolingFlowTempInput.addTextChangedListener(textWatcher);
        Psyclone_process.coolingReturnTempInput.addTextChangedListener(textWatcher);
        Psyclone_process.heatingFlowTempInput.addTextChangedListener(textWatcher);
        Psyclone_process.heatingReturnTempInput.addTextChangedListener(textWatcher);
        Psyclone_process.sensibleEfficiencyInput.addTextChangedListener(textWatcher);
        Psyclone_process.totalEfficiencyInput.addTextChangedListener(textWatcher);
        // Called last so that any selection it sets reaches spinners that already have their
        // adapters and listeners attached.
        Psyclone_process.restoreSelections();
        return root;
    }

}
