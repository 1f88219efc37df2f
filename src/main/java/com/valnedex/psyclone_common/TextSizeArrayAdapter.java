/*
 * Array adapter whose closed item view takes its text size from SG1.textSize.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

final class TextSizeArrayAdapter extends ArrayAdapter {

    TextSizeArrayAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the item layout's root to be a TextView. The size is applied on every
        // call, including calls with recycled views.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextSize(SG1.textSize);
        return view;
    }
}
