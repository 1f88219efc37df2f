/*
 * Builds the single page of the main screen. It inflates the layout, publishes its list in the
 * static Psyclone_main.listView and fills it with the entries from buildMenuItems. Taps are routed
 * to MenuItemClickListener, which opens the matching screen.
 */
package com.valnedex.psyclonelite;

import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;

public final class MainListFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.silverg_main,container,false);
        // Each newly created view replaces this static reference, so it always points to the most
        // recently inflated list.
        Psyclone_main.listView = rootView.findViewById(R.id.ListView01);
        SG1.styleList(Psyclone_main.listView,getContext()); 
        ListTextAdapter menuAdapter = new ListTextAdapter(this,getActivity(),Psyclone_main.buildMenuItems());
        Psyclone_main.listView.setAdapter(menuAdapter);
        Psyclone_main.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Psyclone_main.listView.setOnItemClickListener(new MenuItemClickListener(this));
        return rootView;
    }
}
