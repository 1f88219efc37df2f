package com.valnedex.psyclone_common;

import android.support.v4.app.Fragment;

/**
 * Pager adapter for the 'Chart' activity, with the 'Chart', 'Conditions' and 'Loads' pages in that
 * order.
 */
public final class ChartPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final Psyclone_chart owner;

	public ChartPagerAdapter (Psyclone_chart instance, android.support.v4.app.FragmentManager fragmentManager) {

		super(fragmentManager);

		owner = instance;
	}

	@Override
	public final Fragment getItem(int position) {

		Fragment fragment;

		// Any position above 1 gives the 'Loads' fragment, so the count in getCount() alone decides
		// whether it is shown.
		switch (position) {

			// Load the 'Chart' fragment at the first position of the pager.

			case 0:

				fragment = new ChartFragment();

				break;

			// Load the 'Conditions' fragment at the second position of the pager.

			case 1:

				fragment = new ConditionsFragment();

				break;

			// Load the 'Loads' fragment at the third position of the pager.

			default:

				fragment = new LoadsFragment();

				break;
		}

		return fragment;
	}

	@Override
	public final int getCount() {

		// With a count of 2, positions stop at 1 and the default branch is never reached.
		int pages;

		// When the process type is 10, exclude the 'Loads' fragment from the pager.

		pages = (PS.processType == 10) ? 2 : 3;

		return pages;
	}

	@Override
	public final CharSequence getPageTitle(int position) {

		CharSequence title;

		// Assign fixed titles to the three fragments in the 'Chart' activity.

		switch (position) {

			case 0:

				title = "Chart";

				break;

			case 1:

				title = "Conditions";

				break;

			// Matches the default branch of getItem(int), so page titles and fragments stay paired.
			default:

				title = "Loads";

				break;
		}

		return title;
	}
}
