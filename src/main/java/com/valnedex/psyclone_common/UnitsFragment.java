package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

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
	public final View a (LayoutInflater inflater, ViewGroup parent) {

		// Inflate the 'Units' layout in the parent.

		View fragmentView = inflater.inflate(LayoutRes.fragment_units, parent, false);

		// Set up the scroll view and layout of the 'Units' fragment.

		SG1.setupScrollLayout((ScrollView) fragmentView.findViewById(
		IdRes.units_scroll), (RelativeLayout) fragmentView.findViewById(IdRes.units_layout), g(), 0.0f);

		// Configure the unit system selection spinner within the 'Units' layout.

		Psyclone_default.unitSystemSpinner = (Spinner) fragmentView.findViewById(IdRes.unit_system_spinner);

		// The position of each system in this list is its index in the spinner.
		List<String> systems = new ArrayList<>();

		systems.add("Metric SI");
		systems.add("Imperial IP");

		ArrayAdapter<String> adapter1 = new UnitSystemAdapter(this, h(), LayoutRes.spinner_item, systems);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.unitSystemSpinner.setAdapter(adapter1);
		// Only the unit system spinner gets a listener; the three unit spinners below are read
		// back by other code.
		Psyclone_default.unitSystemSpinner.setOnItemSelectedListener(new UnitSystemSelectionListener(this));

		// Configure the air flow unit spinner within the 'Units' layout.

		Psyclone_default.airflowUnitSpinner = (Spinner) fragmentView.findViewById(IdRes.airflow_unit_spinner);

		List<String> list2 = new ArrayList<>();

		// The labels come from PS, so their count and order follow that unit table.
		list2.addAll(PS.airflowUnitLabels());

		ArrayAdapter<String> adapter2 = new FirstOptionAdapter(this, h(), LayoutRes.spinner_item, list2);

		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.airflowUnitSpinner.setAdapter(adapter2);

		// Configure the mass flow unit spinner within the 'Units' layout.

		Psyclone_default.massFlowUnitSpinner = (Spinner) fragmentView.findViewById(IdRes.mass_flow_unit_spinner);

		// The list is reused with a fresh instance, so the earlier adapter keeps its own list.
		list2 = new ArrayList<>();

		list2.addAll(PS.massFlowUnitLabels());

		ArrayAdapter<String> adapter3 = new SecondOptionAdapter(this, h(), LayoutRes.spinner_item, list2);

		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.massFlowUnitSpinner.setAdapter(adapter3);

		// Configure the moisture unit selection spinner within the 'Units' layout.

		Psyclone_default.moistureUnitSpinner = (Spinner) fragmentView.findViewById(IdRes.moisture_unit_spinner);

		list2 = new ArrayList<>();

		list2.addAll(PS.moistureUnitLabels());

		ArrayAdapter<String> adapter4 = new ThirdOptionAdapter(this, h(), LayoutRes.spinner_item, list2);

		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.moistureUnitSpinner.setAdapter(adapter4);

		// Runs after all four spinners have adapters, so it can set their selections.
		Psyclone_default.access$2500();

		return fragmentView;
	}
}
