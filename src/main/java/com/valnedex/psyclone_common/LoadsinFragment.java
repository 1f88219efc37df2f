/*
 * Builds the loads page. It inflates the layout, sets up scrolling through SG1, and stores its two
 * load inputs and two labels as static fields of Psyclone_loadsin, whose validateLoads is called
 * on each edit.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnedex.common.sg1.SG1;

public final class LoadsinFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.loadsin_fragment, container, false);
        SG1.setupScrollLayout(root.findViewById(R.id.loadsin_scroll), root.findViewById(R.id.loadsin_layout), getContext(), 0f);
        //initialize references to UI items
        Psyclone_loadsin.sensibleLoadInput = root.findViewById(R.id.loadsin_first_input);
        // Each onCreateView overwrites these static references, leaving them on the newest page's
        // views.
        Psyclone_loadsin.latentLoadInput = root.findViewById(R.id.loadsin_second_input);
        Psyclone_loadsin.sensibleLoadLabel = root.findViewById(R.id.loadsin_first_text);
        Psyclone_loadsin.latentLoadLabel = root.findViewById(R.id.loadsin_second_text);
        //set listener for UI input updates
        TextWatcher textWatcher = new LoadsinTextWatcher(this);
        // One watcher instance serves both inputs, so an edit in either field reruns the same
        // validation.
        Psyclone_loadsin.sensibleLoadInput.addTextChangedListener(textWatcher);
        Psyclone_loadsin.latentLoadInput.addTextChangedListener(textWatcher);
        PS.configureProcess(this.getActivity(), true);
        if (PS.powerUnits[SG1.unitSystem].equals(null)) {
            System.exit(2);
        }
        return root;
    }

}
