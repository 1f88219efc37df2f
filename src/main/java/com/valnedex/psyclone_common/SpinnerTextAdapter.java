/*
 * An ArrayAdapter whose closed spinner view takes SG1.textSize, read on every getView call so
 * later size changes apply. The item layout's root must be a TextView for the cast, and drop-down
 * rows keep their default size.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class SpinnerTextAdapter extends ArrayAdapter<String> {

    SpinnerTextAdapter(Context context, int resource, List<String> objects) {

        super(context, resource, objects);

    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTextSize(SG1.textSize);
        return view;
    }
}
