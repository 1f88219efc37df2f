/*
 * Supplies a one-page pager whose only page is a ProcessFragment.
 */
package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class ProcessPagerAdapter extends FragmentPagerAdapter {
    final Psyclone_process owner;

    public ProcessPagerAdapter(Psyclone_process context, FragmentManager fm) {
        super(fm);
        this.owner = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position, so a new instance per call does not replace a restored page.
        Fragment fragment = new ProcessFragment();
        return fragment;
    }
}
