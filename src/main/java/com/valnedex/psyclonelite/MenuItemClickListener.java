/*
 * Forwards a tap on the main menu list to Psyclone_main.openMenuItem, passing the tapped position
 * and the fragment's host activity so the chosen screen is launched.
 */
package com.valnedex.psyclonelite;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainListFragment fragment;

    MenuItemClickListener (MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final void onItemClick (AdapterView parent, View view, int position, long id) {

        Psyclone_main.openMenuItem(position, fragment.getActivity());
    }
}
