package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

/**
 * Builds the loads page and publishes its widgets into static fields of Psyclone_loadsin.
 */
public final class LoadsinFragment extends Fragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutRes.loadsin_fragment, container, false);
        SG1.scaleLayout((ScrollView) root.findViewById(IdRes.loadsin_scroll), (RelativeLayout) root.findViewById(IdRes.loadsin_layout), g(), 0f);
        //initialize references to UI items
        Psyclone_loadsin.firstEditText = (EditText) root.findViewById(IdRes.loadsin_first_input);
        Psyclone_loadsin.secondEditText = (EditText) root.findViewById(IdRes.loadsin_second_input);
        Psyclone_loadsin.firstTextView = (TextView) root.findViewById(IdRes.loadsin_first_text);
        Psyclone_loadsin.secondTextView = (TextView) root.findViewById(IdRes.loadsin_second_text);
        //set listener for UI input updates
        TextWatcher textWatcher = new LoadsinTextWatcher(this);
        Psyclone_loadsin.firstEditText.addTextChangedListener(textWatcher);
        Psyclone_loadsin.secondEditText.addTextChangedListener(textWatcher);
        // configureProcess runs after the widgets are wired, so any update it triggers finds them
        // ready.
        PS.configureProcess(this.h(), true);
        // equals(null) never returns true for a non-null element, so this check exits only through
        // an exception when the element is null.
        if (PS.powerUnits[SG1.unitIndex].equals(null)) {
            System.exit(2);
        }
        return root;
    }

}
