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
 * Hands its views to static fields of Psyclone_chart, so each new inflation replaces the
 * references held there.
 */
public final class ConditionsFragment extends Fragment {

	/**
	 * Initialises the 'Conditions' fragment.
	 */

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		// Inflate the 'Conditions' layout in the parent.

		View fragmentView = inflater.inflate(R.layout.fragment_conditions, parent, false);

		// Set up the scroll view and layout of the 'Conditions' fragment.

		SG1.setupScrollLayout(fragmentView.findViewById(
		R.id.conditions_scroll), fragmentView.findViewById(R.id.conditions_layout), getContext(), -1.0f);

		// Locate the input and output views within the 'Conditions' layout.

		Psyclone_chart.moistureContentLabel = fragmentView.findViewById(R.id.condition_text_1);
		// The two text views and ten inputs are all assigned before refreshFields runs, since
		// that call reaches them through the static fields.
		Psyclone_chart.airflowLabel = fragmentView.findViewById(R.id.condition_text_2);
		Psyclone_chart.dewPointField = fragmentView.findViewById(R.id.condition_input_1);
		Psyclone_chart.thermodynamicWetBulbField = fragmentView.findViewById(R.id.condition_input_2);
		Psyclone_chart.airflowField = fragmentView.findViewById(R.id.condition_input_3);
		Psyclone_chart.conditionNameField = fragmentView.findViewById(R.id.condition_input_4);
		Psyclone_chart.bulbField = fragmentView.findViewById(R.id.condition_input_5);
		Psyclone_chart.moistureContentField = fragmentView.findViewById(R.id.condition_input_6);
		Psyclone_chart.enthalpyField = fragmentView.findViewById(R.id.condition_input_7);
		Psyclone_chart.specificVolumeField = fragmentView.findViewById(R.id.condition_input_8);
		Psyclone_chart.vaporPressureField = fragmentView.findViewById(R.id.condition_input_9);
		Psyclone_chart.ratioField = fragmentView.findViewById(R.id.condition_input_10);

		// Configure the humidity type spinner within the 'Conditions' layout.

		Psyclone_chart.humidityTypeSpinner = fragmentView.findViewById(R.id.humidity_type_spinner);

		// The order of these labels fixes the spinner positions 0 to 3 that the rest of the chart
		// code reads back.
		List<String> units = new ArrayList<>();

		units.add("Relative humidity");
		units.add("Specific humidity");
		units.add("Percentage saturation");
		units.add("Degree of saturation");

		// Uses the custom adapter so the closed spinner shows its text three points smaller than
		// SG1.textSize.
		ArrayAdapter<String> adapter = new HumidityTypeAdapter(this, getActivity(), R.layout.spinner, units);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_chart.humidityTypeSpinner.setAdapter(adapter);
		// The listener is set before refreshFields, so a selection made while the fields are
		// being filled also reaches humidityTypeChanged.
		Psyclone_chart.humidityTypeSpinner.setOnItemSelectedListener(new HumidityTypeSelectionListener(this));

		// Runs last, after every view reference above is set, so the update never finds a field
		// still unassigned.
		Psyclone_chart.refreshFields();

		return fragmentView;
	}
}
