/*
 * Builds the 'Loads' page: it inflates the layout, sets up its scroll area through SG1, and
 * publishes 21 label views and 21 value views into the static Psyclone_chart.leftLabels and
 * rightLabels arrays at indices 1 to 21. Slot 0 of each array is not written here, so both arrays
 * need at least 22 elements or the last assignment throws ArrayIndexOutOfBoundsException. Because
 * the arrays are static, each new onCreateView replaces the references left by an earlier view.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnedex.common.sg1.SG1;

/**
 * ChartPagerAdapter creates this fragment for every position from 2 up, and shows that page only
 * while its page count is 3, that is, when PS.processType is not 10.
 */
public final class LoadsFragment extends Fragment {

	/**
	 * Initialises the 'Loads' fragment.
	 */

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		// Inflate the 'Loads' layout in the parent.

		View fragmentView = inflater.inflate(R.layout.fragment_loads, parent, false);

		// Set up the scroll view and layout of the 'Loads' fragment.

		SG1.setupScrollLayout(fragmentView.findViewById(
		R.id.loads_scroll), fragmentView.findViewById(R.id.loads_layout), getContext(), -1.0f);

		// Locate the text views within the 'Loads' layout.

		Psyclone_chart.leftLabels[1] = fragmentView.findViewById(R.id.load_label_1);
		// Index i in leftLabels holds load_label_i, so the array index matches the suffix of the
		// layout id.
		Psyclone_chart.leftLabels[2] = fragmentView.findViewById(R.id.load_label_2);
		Psyclone_chart.leftLabels[3] = fragmentView.findViewById(R.id.load_label_3);
		Psyclone_chart.leftLabels[4] = fragmentView.findViewById(R.id.load_label_4);
		Psyclone_chart.leftLabels[5] = fragmentView.findViewById(R.id.load_label_5);
		Psyclone_chart.leftLabels[6] = fragmentView.findViewById(R.id.load_label_6);
		Psyclone_chart.leftLabels[7] = fragmentView.findViewById(R.id.load_label_7);
		Psyclone_chart.leftLabels[8] = fragmentView.findViewById(R.id.load_label_8);
		Psyclone_chart.leftLabels[9] = fragmentView.findViewById(R.id.load_label_9);
		Psyclone_chart.leftLabels[10] = fragmentView.findViewById(R.id.load_label_10);
		Psyclone_chart.leftLabels[11] = fragmentView.findViewById(R.id.load_label_11);
		Psyclone_chart.leftLabels[12] = fragmentView.findViewById(R.id.load_label_12);
		Psyclone_chart.leftLabels[13] = fragmentView.findViewById(R.id.load_label_13);
		Psyclone_chart.leftLabels[14] = fragmentView.findViewById(R.id.load_label_14);
		Psyclone_chart.leftLabels[15] = fragmentView.findViewById(R.id.load_label_15);
		Psyclone_chart.leftLabels[16] = fragmentView.findViewById(R.id.load_label_16);
		Psyclone_chart.leftLabels[17] = fragmentView.findViewById(R.id.load_label_17);
		Psyclone_chart.leftLabels[18] = fragmentView.findViewById(R.id.load_label_18);
		Psyclone_chart.leftLabels[19] = fragmentView.findViewById(R.id.load_label_19);
		Psyclone_chart.leftLabels[20] = fragmentView.findViewById(R.id.load_label_20);
		Psyclone_chart.leftLabels[21] = fragmentView.findViewById(R.id.load_label_21);

		// The value views use the same indices, so entry i of rightLabels belongs with entry i of
		// leftLabels.
		Psyclone_chart.rightLabels[1] = fragmentView.findViewById(R.id.load_value_1);
		Psyclone_chart.rightLabels[2] = fragmentView.findViewById(R.id.load_value_2);
		Psyclone_chart.rightLabels[3] = fragmentView.findViewById(R.id.load_value_3);
		Psyclone_chart.rightLabels[4] = fragmentView.findViewById(R.id.load_value_4);
		Psyclone_chart.rightLabels[5] = fragmentView.findViewById(R.id.load_value_5);
		Psyclone_chart.rightLabels[6] = fragmentView.findViewById(R.id.load_value_6);
		Psyclone_chart.rightLabels[7] = fragmentView.findViewById(R.id.load_value_7);
		Psyclone_chart.rightLabels[8] = fragmentView.findViewById(R.id.load_value_8);
		Psyclone_chart.rightLabels[9] = fragmentView.findViewById(R.id.load_value_9);
		Psyclone_chart.rightLabels[10] = fragmentView.findViewById(R.id.load_value_10);
		Psyclone_chart.rightLabels[11] = fragmentView.findViewById(R.id.load_value_11);
		Psyclone_chart.rightLabels[12] = fragmentView.findViewById(R.id.load_value_12);
		Psyclone_chart.rightLabels[13] = fragmentView.findViewById(R.id.load_value_13);
		Psyclone_chart.rightLabels[14] = fragmentView.findViewById(R.id.load_value_14);
		Psyclone_chart.rightLabels[15] = fragmentView.findViewById(R.id.load_value_15);
		Psyclone_chart.rightLabels[16] = fragmentView.findViewById(R.id.load_value_16);
		Psyclone_chart.rightLabels[17] = fragmentView.findViewById(R.id.load_value_17);
		Psyclone_chart.rightLabels[18] = fragmentView.findViewById(R.id.load_value_18);
		Psyclone_chart.rightLabels[19] = fragmentView.findViewById(R.id.load_value_19);
		Psyclone_chart.rightLabels[20] = fragmentView.findViewById(R.id.load_value_20);
		Psyclone_chart.rightLabels[21] = fragmentView.findViewById(R.id.load_value_21);

		// Runs after both arrays are filled, because clearTables writes through these references.
		Psyclone_chart.clearTables();

		// The static arrays keep pointing at these views even after this view is destroyed, until
		// the next onCreateView overwrites them.
		return fragmentView;
	}
}
