/*
 * Supplies the single page of the known-conditions pager, a new ConfigFragment.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class KnownCondPagerAdapter extends FragmentPagerAdapter {
    final Psyclone_knowncond owner;

    public KnownCondPagerAdapter(Psyclone_knowncond context, FragmentManager fm) {
        super(fm);
        this.owner = context;
    }

    @Override
    public int getCount() {
        // One page only, so the position passed to getItem(int) is always 0.
        return 1;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter asks for a fragment only when none is held for position 0, so
        // creating one on each call does not replace a restored page.
        Fragment fragment = new ConfigFragment();
        return fragment;
    }
}
