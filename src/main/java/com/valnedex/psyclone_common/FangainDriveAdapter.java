/*
 * Sizes the drive type spinner's closed view to SG1.textSize. The cast requires the item layout's
 * root to be a TextView, and drop-down rows keep their default size because only getView is
 * overridden.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class FangainDriveAdapter extends ArrayAdapter<String> {

    final FangainFragment owner;

    FangainDriveAdapter(FangainFragment o, Context context, int resource, List<String> objects) {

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
