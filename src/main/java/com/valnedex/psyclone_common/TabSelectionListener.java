package com.valnedex.psyclone_common;

import android.support.design.widget.TabLayout;

/**
 * Keeps the view pager in step with the tab that the user selects.
 */
final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

	final Psyclone_default owner;

	TabSelectionListener (Psyclone_default instance) {

		owner = instance;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {

		// Show the page of the view pager that matches the selected tab.

		Psyclone_default.pager.setCurrentItem(tab.getPosition());

		// Runs after the pager has moved, so its work sees the new page.
		Psyclone_default.hideKeyboard(owner);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
