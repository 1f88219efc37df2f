/*
 * Supplies the air flow unit spinner built by UnitsFragment from PS.airflowUnitLabels(), keeping
 * ArrayAdapter's item binding and only setting the selected item's text size from SG1.textSize.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class AirflowUnitAdapter extends ArrayAdapter<String> {

	final UnitsFragment owner;

	AirflowUnitAdapter (UnitsFragment instance, Context context, int textId, List<String> units) {

		super(context, textId, units);

		owner = instance;
	}

	@Override
	public final View getView (int position, View convertView, ViewGroup parent) {

		final View view;
		final TextView textView;

		view = super.getView(position, convertView, parent);
		textView = (TextView) view;
		// Only the closed spinner is resized; drop-down rows come from the inherited
		// getDropDownView, which uses the drop-down resource set by UnitsFragment.
		textView.setTextSize(SG1.textSize);

		return view;
	}
}
