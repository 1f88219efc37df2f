package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the static settings fields of Psyclone_default from the 'Chart' settings layout.
 */
public final class ChartSettingsFragment extends Fragment {

	/**
	 * Initializes the 'Chart' settings fragment.
	 */

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		// Inflate the 'Chart' settings layout in the parent.

		View fragmentView = inflater.inflate(R.layout.fragment_chart_settings, parent, false);

		// Set up the scroll view and layout of the 'Chart' settings fragment.

		SG1.setupScrollLayout(fragmentView.findViewById(
		R.id.chart_settings_scroll), fragmentView.findViewById(R.id.chart_settings_layout), getContext(), 0.0f);

		// Locate the text views within the 'Chart' settings layout.

		Psyclone_default.heightLabel = fragmentView.findViewById(R.id.settings_label);
		// Both inputs must be assigned before the watcher is added and refreshChartSettings runs.
		Psyclone_default.heightInput = fragmentView.findViewById(R.id.settings_input);
		Psyclone_default.pressureResult = fragmentView.findViewById(R.id.second_settings_input);

		// Configure the unit convention spinner within the 'Chart' settings layout.

		Psyclone_default.unitConventionSpinner = fragmentView.findViewById(R.id.unit_convention_spinner);

		// Positions 0 to 2 stand for the conventions in this order.
		List<String> units = new ArrayList<>();

		units.add("UK metric");
		units.add("USA metric");
		units.add("USA imperial");

		ArrayAdapter<String> adapter1 = new UnitConventionAdapter(this, getActivity(), R.layout.spinner, units);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.unitConventionSpinner.setAdapter(adapter1);

		// Configure the chart type selection spinner within the 'Chart' settings layout.

		Psyclone_default.chartSpinner = fragmentView.findViewById(R.id.chart_type_spinner);

		// A fresh list, so the convention adapter keeps its own three entries.
		units = new ArrayList<>();

		units.add("Psychrometric chart");
		units.add("Mollier diagram");

		ArrayAdapter<String> adapter2 = new ChartTypeAdapter(this, getActivity(), R.layout.spinner, units);

		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.chartSpinner.setAdapter(adapter2);

		// The watcher is added after the input is found, so text set later by refreshChartSettings can fire
		// it.
		Psyclone_default.heightInput.addTextChangedListener(new DefaultTextWatcher(this));

		// Runs last, once every field and adapter above is in place.
		Psyclone_default.refreshChartSettings(getActivity());

		return fragmentView;
	}
}
