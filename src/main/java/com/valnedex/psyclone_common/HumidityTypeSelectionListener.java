package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes every humidity type change to Psyclone_chart.
 */
final class HumidityTypeSelectionListener implements AdapterView.OnItemSelectedListener {

	final ConditionsFragment owner;

	HumidityTypeSelectionListener (ConditionsFragment instance) {

		owner = instance;
	}

	/**
	 * Controls actions when the humidity type selection spinner within the 'Conditions' layout is
	 * changed by the user.
	 */

	@Override
	public final void onItemSelected (AdapterView<?> l, View v, int position, long id) {

		// Ignores the position; humidityTypeChanged reads the current selection from the spinner
		// itself.
		Psyclone_chart.humidityTypeChanged();
	}

	/**
	 * Nothing happens when the selection is cleared, so the last humidity type stays in effect.
	 */
	@Override
	public final void onNothingSelected (AdapterView<?> l) { }
}
