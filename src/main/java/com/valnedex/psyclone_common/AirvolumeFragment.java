package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

/**
 * Builds the air-volume page, publishes its widgets into Psyclone_airvolume statics and wires the
 * text and spinner listeners.
 */
public final class AirvolumeFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutRes.airvolume_fragment, container, false);
        SG1.scaleLayout((ScrollView) root.findViewById(IdRes.airvolume_scroll), (RelativeLayout) root.findViewById(IdRes.airvolume_layout), g(), 0f);
        Psyclone_airvolume.editText = (EditText) root.findViewById(IdRes.airvolume_input);
        Psyclone_airvolume.textView = (TextView) root.findViewById(IdRes.airvolume_text);
        TextWatcher airvolumeTextWatcher = new AirvolumeTextWatcher(this);
        Psyclone_airvolume.editText.addTextChangedListener(airvolumeTextWatcher);
        // The spinner gets a listener but no adapter here, so its items must come from the layout
        // or from elsewhere.
        Psyclone_airvolume.spinner = (Spinner) root.findViewById(IdRes.airvolume_spinner);
        final AdapterView.OnItemSelectedListener airrateSpinnerListener = new AirvolumeSpinnerListener(this);
        Psyclone_airvolume.spinner.setOnItemSelectedListener(airrateSpinnerListener);
        // configureProcess runs after the listeners are attached, so any update it triggers
        // reaches them.
        PS.configureProcess(this.h(), true);
        // equals(null) cannot be true for a non-null element, so this exits only by throwing when
        // the element is null or the index is out of range.
        if (PS.massFlowUnits[PS.massFlowUnitIndex].equals(null)) {
            System.exit(2);
        }
        return root;
    }
}
