/*
 * Draws the fan type spinner's closed view at SG1.textSize by resizing the view from the base
 * adapter. The cast holds only while the item layout's root is a TextView. Drop-down rows are not
 * resized, since getDropDownView is not overridden.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class FangainFanAdapter extends ArrayAdapter<String> {

    final FangainFragment owner;

    FangainFanAdapter(FangainFragment o, Context context, int resource, List<String> objects) {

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
