/*
 * Keeps the chart pager and its options menu in step with the selected tab. It sets
 * Psyclone_chart's static zoom and next flags for each tab, then asks for the menu to be rebuilt.
 */
package com.valnedex.psyclone_common;

import android.support.design.widget.TabLayout;

final class ChartTabListener implements TabLayout.OnTabSelectedListener {
    final Psyclone_chart chart;

    ChartTabListener(Psyclone_chart context) {
        this.chart = context;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //on tab selected, show the matching page and set the flags for that tab
        chart.pager.setCurrentItem(tab.getPosition());
        Psyclone_chart.hideKeyboard(chart);
        // Tab 0 shows both, tab 1 shows only next, and tab 2 shows neither; any other position
        // leaves the flags as they were.
        switch (tab.getPosition()) {
            case 0:
                Psyclone_chart.zoomVisible = true;
                Psyclone_chart.nextVisible = true;
                break;
            case 1:
                Psyclone_chart.zoomVisible = false;
                Psyclone_chart.nextVisible = true;
                break;
            case 2:
                Psyclone_chart.zoomVisible = false;
                Psyclone_chart.nextVisible = false;
                break;
            default:
        }
        // This call comes last so that the rebuilt menu reads the flags just set.
        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(chart);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
