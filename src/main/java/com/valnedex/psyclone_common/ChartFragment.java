package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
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
    public View a(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutRes.chart_fragment, container, false);
        //add the chart view to its container layout
        RelativeLayout chartHookLayout = (RelativeLayout) root.findViewById(IdRes.chart_container);
        ChartView chartView = new ChartView(h());
        chartHookLayout.addView(chartView);
        // This exits only by throwing, either on a null element or an out-of-range SG1.unitIndex.
        if (PS.temperatureUnits[SG1.unitIndex].equals(null)) {
            System.exit(2);
        }
        return root;
    }
}
