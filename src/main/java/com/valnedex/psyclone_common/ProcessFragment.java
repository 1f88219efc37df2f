package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the process page: it publishes the widgets into Psyclone_process statics, fills the three
 * spinners and attaches one shared text watcher to all six inputs.
 */
public final class ProcessFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutRes.process_fragment, container, false);
        SG1.scaleLayout((ScrollView) root.findViewById(IdRes.process_scroll), (RelativeLayout) root.findViewById(IdRes.process_layout), g(), 0f);
        //initialize references to UI items
        Psyclone_process.firstEditText = (EditText) root.findViewById(IdRes.process_first_input);
        Psyclone_process.secondEditText = (EditText) root.findViewById(IdRes.process_second_input);
        Psyclone_process.thirdEditText = (EditText) root.findViewById(IdRes.process_third_input);
        Psyclone_process.fourthEditText = (EditText) root.findViewById(IdRes.process_fourth_input);
        Psyclone_process.fifthEditText = (EditText) root.findViewById(IdRes.process_fifth_input);
        Psyclone_process.sixthEditText = (EditText) root.findViewById(IdRes.process_sixth_input);
        Psyclone_process.firstTextView = (TextView) root.findViewById(IdRes.process_first_text);
        Psyclone_process.secondTextView = (TextView) root.findViewById(IdRes.process_second_text);
        Psyclone_process.thirdTextView = (TextView) root.findViewById(IdRes.process_third_text);
        Psyclone_process.fourthTextView = (TextView) root.findViewById(IdRes.process_fourth_text);
        Psyclone_process.fifthTextView = (TextView) root.findViewById(IdRes.process_fifth_text);
        Psyclone_process.processTypeSpinner = (Spinner) root.findViewById(IdRes.process_type_spinner);
        //set-up process type spinner
        List processLabels = new ArrayList<>();
        processLabels.addAll(PS.processTypeLabels());
        ProcessSpinnerAdapterA processTypeAdapter = new ProcessSpinnerAdapterA(this, h(), LayoutRes.spinner_item, processLabels);
        processTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_process.processTypeSpinner.setAdapter(processTypeAdapter);
        //set listener for spinner item selection
        Psyclone_process.processTypeSpinner.setOnItemSelectedListener(new ProcessSpinnerListenerA(this));
        Psyclone_process.recoveryTypeSpinner = (Spinner) root.findViewById(IdRes.recovery_type_spinner);
        //set-up heat recovery type spinner
        List recoveryTypes = new ArrayList<>();
        recoveryTypes.addAll(PS.recoveryTypeLabels());
        ProcessSpinnerAdapterB recoveryTypeAdapter = new ProcessSpinnerAdapterB(this, h(), LayoutRes.spinner_item, recoveryTypes);
        recoveryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Psyclone_process.recoveryTypeSpinner.setAdapter(recoveryTypeAdapter);
        //set listener for spinner item selection
        Psyclone_process.recoveryTypeSpinner.setOnItemSelectedListener(new ProcessSpinnerListenerB(this));
        Psyclone_process.heatingEffectSpinner = (Spinner) root.findViewById(IdRes.heating_effect_spinner);
        //set-up heating effect spinner
        List heatingEffectLabels = new ArrayList<>();
        // Position 0 means ignore and position 1 means include; code reading this spinner's
        // position depends on that order.
        heatingEffectLabels.add("Ignore heating effect");
        heatingEffectLabels.add("Include heating effect");
        ProcessSpinnerAdapterC heatingEffectAdapter = new ProcessSpinnerAdapterC(this, h(), LayoutRes.spinner_item, heatingEffectLabels);
        heatingEffectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // This spinner has no selection listener here, so changing it alone does not trigger a
        // recalculation.
        Psyclone_process.heatingEffectSpinner.setAdapter(heatingEffectAdapter);
        //set listener for UI input updates
        TextWatcher textWatcher = new ProcessTextWatcher(this);
        Psyclone_process.firstEditText.addTextChangedListener(textWatcher);
        Psyclone_process.secondEditText.addTextChangedListener(textWatcher);
        Psyclone_process.thirdEditText.addTextChangedListener(textWatcher);
        Psyclone_process.fourthEditText.addTextChangedListener(textWatcher);
        Psyclone_process.fifthEditText.addTextChangedListener(textWatcher);
        Psyclone_process.sixthEditText.addTextChangedListener(textWatcher);
        // Called last, after every widget and listener is wired.
        Psyclone_process.access$3400();
        return root;
    }

}
