/*
 * Array adapter for the main menu list that renders each row from the silverg_medium_text_list
 * layout, then resizes the row's text from the shared text size setting.
 */
package com.valnedex.psyclonelite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class ListTextAdapter extends ArrayAdapter {
    final MainListFragment fragment;

    ListTextAdapter (MainListFragment mainListFragment, Context context, List objects) {
        super(context,R.layout.silverg_medium_text_list,objects);
        this.fragment = mainListFragment;
    }

    @Override
    public final View getView (int position, View convertView, ViewGroup parent) {

        View view = super.getView(position,convertView,parent);
        // The cast relies on the row layout's root being a TextView, which ArrayAdapter also
        // requires for this constructor.
        TextView textView = (TextView) view;
        // Sizes are in sp: modes 2 and 3 use fixed sizes, and any other mode follows the base
        // size, so a base of 14 gives 21.
        switch (SG1.textSizeMode) {
            case 2: textView.setTextSize(36); return view;
            case 3: textView.setTextSize(40); return view;
            default: textView.setTextSize(SG1.baseTextSize + 7); return view;
        }
    }
}
