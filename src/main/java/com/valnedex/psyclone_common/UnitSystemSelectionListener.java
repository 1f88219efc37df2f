package com.valnedex.psyclone_common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes unit system changes to Psyclone_default together with the fragment's context.
 */
final class UnitSystemSelectionListener implements AdapterView.OnItemSelectedListener {

	final UnitsFragment owner;

	UnitSystemSelectionListener (UnitsFragment instance) {

		owner = instance;
	}

	/**
	 * Controls actions when the unit system selection spinner within the 'Units' layout is
	 * changed by the user.
	 */

	@Override
	public final void onItemSelected (AdapterView<?> l, View v, int position, long id) {

		// Fires on every selection, including the one made by the first layout pass.
		Psyclone_default.changeUnits(owner.getActivity());
	}

	/**
	 * Nothing happens when the selection is cleared, so the current unit system stays in effect.
	 */
	@Override
	public final void onNothingSelected (AdapterView<?> l) {

	}
}
