/*
 * Supplies pages for Psyclone_default's pager. getItem(int) builds a new UnitsFragment for position 0
 * and a new ChartSettingsFragment for any other position; getCount() returns 2, and getPageTitle(int) returns "1"
 * for position 0 and "2" otherwise.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;

// ViewPager initialisation.

public final class DefaultPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final Psyclone_default owner;

    public DefaultPagerAdapter(Psyclone_default o, android.support.v4.app.FragmentManager fm) {

        super(fm);
        owner = o;

    }

    @Override
    public final Fragment getItem(int i) {

        // Fragment constructors.

        switch (i) {
             case 0:
                 return new UnitsFragment();
        }

        return new ChartSettingsFragment();

    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {

        switch (i) {
            case 0:
                return "1";
        }

        return "2";

    }

}
