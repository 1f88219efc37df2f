package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnedex.common.sg1.SG1;

/**
 * Builds the chart page by adding a new ChartView to the container in the layout.
 */
public final class ChartFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chart_fragment, container, false);
        //add the chart view to its container layout
        RelativeLayout chartHookLayout = root.findViewById(R.id.chart_container);
        ChartView chartView = new ChartView(getActivity());
        chartHookLayout.addView(chartView);
        // This exits only by throwing, either on a null element or an out-of-range SG1.unitSystem.
        if (PS.temperatureUnits[SG1.unitSystem].equals(null)) {
            System.exit(2);
        }
        return root;
    }
}
