package com.valnedex.psyclone_common;

import android.support.design.widget.bu;
import android.support.design.widget.bz;

/**
 * Keeps the view pager in step with the tab that the user selects.
 */
final class TabSelectionListener implements bu {

	final Psyclone_default owner;

	TabSelectionListener (Psyclone_default instance) {

		owner = instance;
	}

	@Override
	public final void a (bz tab) {

		// Show the page of the view pager that matches the selected tab.

		Psyclone_default.viewPager.a(tab.c());

		// Runs after the pager has moved, so its work sees the new page.
		Psyclone_default.access$1100(owner);
	}
}
