/*
 * Gives Psyclone_fangain's pager one page: getItem(int) returns a new FangainFragment whatever the
 * position, and getCount() returns 1.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;

// ViewPager initialisation.

public final class FangainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final Psyclone_fangain owner;

    public FangainPagerAdapter(Psyclone_fangain o, android.support.v4.app.FragmentManager fm) {

        super(fm);
        owner = o;

    }

    @Override
    public final Fragment getItem(int i) {

        return new FangainFragment();

    }

    @Override
    public final int getCount() {
        return 1;
    }

}
