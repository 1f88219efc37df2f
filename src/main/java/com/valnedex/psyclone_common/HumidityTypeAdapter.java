/*
 * Backs the humidity type spinner in ConditionsFragment, binding its four labels through
 * ArrayAdapter and showing the selected label slightly smaller than the other spinners.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class HumidityTypeAdapter extends ArrayAdapter<String> {

	final ConditionsFragment owner;

	HumidityTypeAdapter (ConditionsFragment instance, Context context, int textId, List<String> units) {

		super(context, textId, units);

		owner = instance;
	}

	@Override
	public final View getView (int position, View convertView, ViewGroup parent) {

		final View view;
		final TextView textView;

		view = super.getView(position, convertView, parent);
		textView = (TextView) view;
		// Three units below SG1.textSize, so a base size of 18 gives 15; drop-down rows keep their
		// default size.
		textView.setTextSize(SG1.textSize - 3.0f);

		return view;
	}
}
