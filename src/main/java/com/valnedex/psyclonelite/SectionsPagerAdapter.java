package com.valnedex.psyclonelite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ah;

/**
 * Pager adapter with exactly one page, which always holds the main menu fragment.
 */
public final class SectionsPagerAdapter extends ah {
    final Psyclone_main mainActivity;

    public SectionsPagerAdapter (Psyclone_main mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mainActivity = mainActivity;
    }

    @Override
    public final Fragment a (int position) {
        // A new fragment is created each time the pager asks for a page, and there is only one
        // page.
        return new MainListFragment();
    }

    @Override
    public final int b () {
        return 1;
    }
}
