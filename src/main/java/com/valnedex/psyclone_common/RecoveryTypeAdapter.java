package com.valnedex.psyclone_common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.List;

/**
 * Adapter for the recovery-type spinner; the closed item view uses SG1.textSize, and the cast
 * requires the item layout to be a TextView.
 */
final class RecoveryTypeAdapter extends ArrayAdapter {
    final ProcessFragment owner;

    RecoveryTypeAdapter(ProcessFragment context, Context context2, int textViewResourceId, List objects) {
        super(context2, textViewResourceId, objects);
        this.owner = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextSize(SG1.textSize);
        return view;
    }
}
