package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

/**
 * Fills the static label and value arrays of Psyclone_chart from the 'Loads' layout.
 */
public final class LoadsFragment extends Fragment {

	/**
	 * Initialises the 'Loads' fragment.
	 */

	@Override
	public final View a (LayoutInflater inflater, ViewGroup parent) {

		// Inflate the 'Loads' layout in the parent.

		View fragmentView = inflater.inflate(LayoutRes.fragment_loads, parent, false);

		// Set up the scroll view and layout of the 'Loads' fragment.

		SG1.setupScrollLayout((ScrollView) fragmentView.findViewById(
		IdRes.loads_scroll), (RelativeLayout) fragmentView.findViewById(IdRes.loads_layout), g(), -1.0f);

		// Locate the text views within the 'Loads' layout.

		Psyclone_chart.loadLabels[1] = (TextView) fragmentView.findViewById(IdRes.load_label_1);
		// Only slots 1 to 21 are filled; slot 0 is never assigned here, so code that reads these
		// arrays must start at index 1.
		Psyclone_chart.loadLabels[2] = (TextView) fragmentView.findViewById(IdRes.load_label_2);
		Psyclone_chart.loadLabels[3] = (TextView) fragmentView.findViewById(IdRes.load_label_3);
		Psyclone_chart.loadLabels[4] = (TextView) fragmentView.findViewById(IdRes.load_label_4);
		Psyclone_chart.loadLabels[5] = (TextView) fragmentView.findViewById(IdRes.load_label_5);
		Psyclone_chart.loadLabels[6] = (TextView) fragmentView.findViewById(IdRes.load_label_6);
		Psyclone_chart.loadLabels[7] = (TextView) fragmentView.findViewById(IdRes.load_label_7);
		Psyclone_chart.loadLabels[8] = (TextView) fragmentView.findViewById(IdRes.load_label_8);
		Psyclone_chart.loadLabels[9] = (TextView) fragmentView.findViewById(IdRes.load_label_9);
		Psyclone_chart.loadLabels[10] = (TextView) fragmentView.findViewById(IdRes.load_label_10);
		Psyclone_chart.loadLabels[11] = (TextView) fragmentView.findViewById(IdRes.load_label_11);
		Psyclone_chart.loadLabels[12] = (TextView) fragmentView.findViewById(IdRes.load_label_12);
		Psyclone_chart.loadLabels[13] = (TextView) fragmentView.findViewById(IdRes.load_label_13);
		Psyclone_chart.loadLabels[14] = (TextView) fragmentView.findViewById(IdRes.load_label_14);
		Psyclone_chart.loadLabels[15] = (TextView) fragmentView.findViewById(IdRes.load_label_15);
		Psyclone_chart.loadLabels[16] = (TextView) fragmentView.findViewById(IdRes.load_label_16);
		Psyclone_chart.loadLabels[17] = (TextView) fragmentView.findViewById(IdRes.load_label_17);
		Psyclone_chart.loadLabels[18] = (TextView) fragmentView.findViewById(IdRes.load_label_18);
		Psyclone_chart.loadLabels[19] = (TextView) fragmentView.findViewById(IdRes.load_label_19);
		Psyclone_chart.loadLabels[20] = (TextView) fragmentView.findViewById(IdRes.load_label_20);
		Psyclone_chart.loadLabels[21] = (TextView) fragmentView.findViewById(IdRes.load_label_21);

		// Each value view shares its index with the label at the same slot, so label n and value n
		// describe the same load.
		Psyclone_chart.loadValues[1] = (TextView) fragmentView.findViewById(IdRes.load_value_1);
		Psyclone_chart.loadValues[2] = (TextView) fragmentView.findViewById(IdRes.load_value_2);
		Psyclone_chart.loadValues[3] = (TextView) fragmentView.findViewById(IdRes.load_value_3);
		Psyclone_chart.loadValues[4] = (TextView) fragmentView.findViewById(IdRes.load_value_4);
		Psyclone_chart.loadValues[5] = (TextView) fragmentView.findViewById(IdRes.load_value_5);
		Psyclone_chart.loadValues[6] = (TextView) fragmentView.findViewById(IdRes.load_value_6);
		Psyclone_chart.loadValues[7] = (TextView) fragmentView.findViewById(IdRes.load_value_7);
		Psyclone_chart.loadValues[8] = (TextView) fragmentView.findViewById(IdRes.load_value_8);
		Psyclone_chart.loadValues[9] = (TextView) fragmentView.findViewById(IdRes.load_value_9);
		Psyclone_chart.loadValues[10] = (TextView) fragmentView.findViewById(IdRes.load_value_10);
		Psyclone_chart.loadValues[11] = (TextView) fragmentView.findViewById(IdRes.load_value_11);
		Psyclone_chart.loadValues[12] = (TextView) fragmentView.findViewById(IdRes.load_value_12);
		Psyclone_chart.loadValues[13] = (TextView) fragmentView.findViewById(IdRes.load_value_13);
		Psyclone_chart.loadValues[14] = (TextView) fragmentView.findViewById(IdRes.load_value_14);
		Psyclone_chart.loadValues[15] = (TextView) fragmentView.findViewById(IdRes.load_value_15);
		Psyclone_chart.loadValues[16] = (TextView) fragmentView.findViewById(IdRes.load_value_16);
		Psyclone_chart.loadValues[17] = (TextView) fragmentView.findViewById(IdRes.load_value_17);
		Psyclone_chart.loadValues[18] = (TextView) fragmentView.findViewById(IdRes.load_value_18);
		Psyclone_chart.loadValues[19] = (TextView) fragmentView.findViewById(IdRes.load_value_19);
		Psyclone_chart.loadValues[20] = (TextView) fragmentView.findViewById(IdRes.load_value_20);
		Psyclone_chart.loadValues[21] = (TextView) fragmentView.findViewById(IdRes.load_value_21);

		// Runs after both arrays are filled, because updateLoads writes through these references.
		Psyclone_chart.updateLoads();

		return fragmentView;
	}
}
