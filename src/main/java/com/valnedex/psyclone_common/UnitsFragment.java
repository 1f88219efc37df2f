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
 * Fills the static spinner fields of Psyclone_default from the 'Units' layout.
 */
public final class UnitsFragment extends Fragment {

	/**
	 * Initialises the 'Units' fragment.
	 */

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

		// Inflate the 'Units' layout in the parent.

		View fragmentView = inflater.inflate(R.layout.fragment_units, parent, false);

		// Set up the scroll view and layout of the 'Units' fragment.

		SG1.setupScrollLayout(fragmentView.findViewById(
		R.id.units_scroll), fragmentView.findViewById(R.id.units_layout), getContext(), 0.0f);

		// Configure the unit system selection spinner within the 'Units' layout.

		Psyclone_default.unitSpinner = fragmentView.findViewById(R.id.unit_system_spinner);

		// The position of each system in this list is its index in the spinner.
		List<String> systems = new ArrayList<>();

		systems.add("Metric SI");
		systems.add("Imperial IP");

		ArrayAdapter<String> adapter1 = new UnitSystemAdapter(this, getActivity(), R.layout.spinner, systems);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.unitSpinner.setAdapter(adapter1);
		// Only the unit system spinner gets a listener; the three unit spinners below are read
		// back by other code.
		Psyclone_default.unitSpinner.setOnItemSelectedListener(new UnitSystemSelectionListener(this));

		// Configure the air flow unit spinner within the 'Units' layout.

		Psyclone_default.flowSpinner = fragmentView.findViewById(R.id.airflow_unit_spinner);

		List<String> list2 = new ArrayList<>();

		// The labels come from PS, so their count and order follow that unit table.
		list2.addAll(PS.airflowUnitLabels());

		ArrayAdapter<String> adapter2 = new AirflowUnitAdapter(this, getActivity(), R.layout.spinner, list2);

		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.flowSpinner.setAdapter(adapter2);

		// Configure the mass flow unit spinner within the 'Units' layout.

		Psyclone_default.massFlowUnitSpinner = fragmentView.findViewById(R.id.mass_flow_unit_spinner);

		// The list is reused with a fresh instance, so the earlier adapter keeps its own list.
		list2 = new ArrayList<>();

		list2.addAll(PS.massFlowUnitLabels());

		ArrayAdapter<String> adapter3 = new MassFlowUnitAdapter(this, getActivity(), R.layout.spinner, list2);

		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.massFlowUnitSpinner.setAdapter(adapter3);

		// Configure the moisture unit selection spinner within the 'Units' layout.

		Psyclone_default.moistureUnitSpinner = fragmentView.findViewById(R.id.moisture_unit_spinner);

		list2 = new ArrayList<>();

		list2.addAll(PS.moistureUnitLabels());

		ArrayAdapter<String> adapter4 = new MoistureUnitAdapter(this, getActivity(), R.layout.spinner, list2);

		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.moistureUnitSpinner.setAdapter(adapter4);

		// Runs after all four spinners have adapters, so it can set their selections.
		Psyclone_default.refreshUnitSpinners();

		return fragmentView;
	}
}
