package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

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
	public final View a (LayoutInflater inflater, ViewGroup parent) {

		// Inflate the 'Chart' settings layout in the parent.

		View fragmentView = inflater.inflate(LayoutRes.fragment_chart_settings, parent, false);

		// Set up the scroll view and layout of the 'Chart' settings fragment.

		SG1.setupScrollLayout((ScrollView) fragmentView.findViewById(
		IdRes.chart_settings_scroll), (RelativeLayout) fragmentView.findViewById(IdRes.chart_settings_layout), g(), 0.0f);

		// Locate the text views within the 'Chart' settings layout.

		Psyclone_default.settingsLabel = (TextView) fragmentView.findViewById(IdRes.settings_label);
		// Both inputs must be assigned before the watcher is added and access$1600 runs.
		Psyclone_default.settingsInput = (EditText) fragmentView.findViewById(IdRes.settings_input);
		Psyclone_default.secondSettingsInput = (EditText) fragmentView.findViewById(IdRes.second_settings_input);

		// Configure the unit convention spinner within the 'Chart' settings layout.

		Psyclone_default.unitConventionSpinner = (Spinner) fragmentView.findViewById(IdRes.unit_convention_spinner);

		// Positions 0 to 2 stand for the conventions in this order.
		List<String> units = new ArrayList<>();

		units.add("UK metric");
		units.add("USA metric");
		units.add("USA imperial");

		ArrayAdapter<String> adapter1 = new UnitConventionAdapter(this, h(), LayoutRes.spinner_item, units);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.unitConventionSpinner.setAdapter(adapter1);

		// Configure the chart type selection spinner within the 'Chart' settings layout.

		Psyclone_default.chartTypeSpinner = (Spinner) fragmentView.findViewById(IdRes.chart_type_spinner);

		// A fresh list, so the convention adapter keeps its own three entries.
		units = new ArrayList<>();

		units.add("Psychrometric chart");
		units.add("Mollier diagram");

		ArrayAdapter<String> adapter2 = new ChartTypeAdapter(this, h(), LayoutRes.spinner_item, units);

		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Psyclone_default.chartTypeSpinner.setAdapter(adapter2);

		// The watcher is added after the input is found, so text set later by access$1600 can fire
		// it.
		Psyclone_default.settingsInput.addTextChangedListener(new SettingsInputWatcher(this));

		// Runs last, once every field and adapter above is in place.
		Psyclone_default.access$1600(h());

		return fragmentView;
	}
}
