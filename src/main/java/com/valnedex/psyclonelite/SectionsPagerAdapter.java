/*
 * Pager adapter for the main screen with exactly one page, the menu list; getItem creates a new
 * MainListFragment, which FragmentPagerAdapter requests only when the fragment manager does not
 * already hold that page.
 */
package com.valnedex.psyclonelite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {
    final Psyclone_main mainActivity;

    public SectionsPagerAdapter (Psyclone_main mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mainActivity = mainActivity;
    }

    @Override
    public final Fragment getItem(int position) {
        return new MainListFragment();
    }

    @Override
    public final int getCount() {
        return 1;
    }
}
