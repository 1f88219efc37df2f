package com.valnedex.psyclone_common;

import android.support.design.widget.bu;
import android.support.design.widget.bz;

/**
 * When a tab is selected, it switches the pager and sets the two static tab flags read elsewhere.
 */
final class ChartTabListener implements bu {
    final Psyclone_chart chart;

    ChartTabListener(Psyclone_chart context) {
        this.chart = context;
    }

    @Override
    public void a(bz tab) {
        //on tab selected, show the matching page and set the flags for that tab
        chart.pager.a(tab.c());
        Psyclone_chart.access$1400(chart);
        // Tab 0 sets both flags, tab 1 sets only the second, and tab 2 clears both; any other
        // index leaves the flags unchanged.
        switch (tab.c()) {
            case 0:
                Psyclone_chart.withinFirstTab = true;
                Psyclone_chart.withinSecondTab = true;
                break;
            case 1:
                Psyclone_chart.withinFirstTab = false;
                Psyclone_chart.withinSecondTab = true;
                break;
            case 2:
                Psyclone_chart.withinFirstTab = false;
                Psyclone_chart.withinSecondTab = false;
                break;
            default:
        }
        // Runs last, so it sees the flags already updated for the new tab.
        android.support.v4.app.a.a(chart);
    }
}
