/*
 * Renders the placement spinner's closed view at SG1.textSize, reusing the base ArrayAdapter view.
 * The cast to TextView fails unless the item layout's root is one, and drop-down rows are left
 * unchanged because getDropDownView is inherited.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class FangainPlacementAdapter extends ArrayAdapter<String> {

    final FangainFragment owner;

    FangainPlacementAdapter(FangainFragment o, Context context, int resource, List<String> objects) {

        super(context, resource, objects);
        owner = o;

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextSize(SG1.textSize);
        return view;

    }
}
