package com.valnedex.psyclonelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnedex.billing.util.BillingHelper;
import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg1.Silverg_about;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PsycloneMainTest {

    @Test
    public void startShowsTheMainScreen() {
        // The launcher entry of the manifest, started as a launcher would
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valnedex.psyclonelite");
        // The manifest's launcher activity must be the main screen; the same intent then starts
        // it.
        assertEquals(Psyclone_main.class.getName(), launch.getComponent().getClassName());
        Psyclone_main main = Robolectric.buildActivity(Psyclone_main.class, launch).setup().get();
        // Runs what setup posted to the main looper, including the billing stub's posted results.
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ListView list = main.findViewById(R.id.ListView01);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        Menu menu = toolbar.getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) items.add(menu.getItem(i).getTitle().toString());

        // The printed title, rows and options are only for reading in the test output; the asserts
        // below decide the result.
        System.out.println("Title: " + toolbar.getTitle());
        System.out.println("Menu rows: " + rows);
        System.out.println("Options: " + items);

        assertEquals("Psyclone Lite", toolbar.getTitle().toString());
        // The third row is blank, so the job rows sit at indexes 3, 4 and 5, the ones
        // SupplyAirJobsTest clicks.
        assertEquals(Arrays.asList("Conditions", "Processes", "   ", "Supply Air Capacity",
                "Supply Air Volume", "Supply Air Condition", "Fan Gains"), rows);
        assertEquals(Arrays.asList("Settings", "About, Help", "Upgrade to Full Version"), items);
    }

    @After
    public void unpaid() {
        // A new process starts unpaid; the tests share one.
        BillingHelper.ownedSkus.clear();
        SG1.isFullVersion = false;
    }

    /**
     * Idles after setup so billing results the stub posts to the main looper are handled before a
     * test looks at the screen.
     */
    private static Psyclone_main start() {
        Psyclone_main main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Finds the item by id on the toolbar's menu and hands it straight to onOptionsItemSelected;
     * ids 2, 3 and 4 lead to settings, About/Help and the upgrade in the tests below, and the idle
     * delivers any billing result the tap set off.
     */
    private static void tap(Psyclone_main main, int id) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        main.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the dialog's standard message view, which holds the text given to the dialog.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aboutAndHelpShowsTheHelpPage() throws Exception {
        Psyclone_main main = start();
        tap(main, 3);

        // Item 3 must start the about activity, which is then built from that very intent, so what
        // it loads is what main asked for.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Silverg_about.class.getName(), intent.getComponent().getClassName());
        Silverg_about about = Robolectric.buildActivity(Silverg_about.class, intent).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/psyclone.html", shadowOf(page).getLastLoadedUrl());
        // The URL alone would pass with a missing asset, so the file is also opened; open throws
        // if it is not packaged, hence throws Exception.
        assertNotNull(about.getAssets().open("psyclone.html"));
    }

    @Test
    public void upgradeIsDeclinedAndTheLiteEditionStays() {
        Psyclone_main main = start();
        assertFalse(SG1.isFullVersion);
        assertFalse(SG1.largeCapacity);

        // Cancel clears the pending state: the item offers the dialog again.
        tap(main, 4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(Psyclone_main.upgradePending);
        // Clears the recorded dialogs so the null check below proves the second tap showed a new
        // dialog rather than finding the first.
        ShadowDialog.reset();
        tap(main, 4);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);

        // Confirming launches the purchase; the stub posts ITEM_UNAVAILABLE to the main looper, so
        // the error dialog appears only after this idle.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("There has been an error upgrading"));
        // A declined purchase must clear the pending flag and leave the edition and title as they
        // were.
        assertFalse(Psyclone_main.upgradePending);
        assertFalse(SG1.isFullVersion);
        assertEquals("Psyclone Lite", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void anOwnedUpgradeIsAppliedWhenBillingQueriesAgain() {
        Psyclone_main main = start();
        // Added after start(), so the first inventory query found nothing and only the next query
        // can apply it.
        BillingHelper.ownedSkus.add("psyclone_lite_upgrade");
        // Returning from any screen sets billing up again and queries the owned upgrades.
        tap(main, 2);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // Any result counts as a return, so even RESULT_CANCELED brings the new setup and query.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Setup and inventory answers are posted, so nothing is applied before this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SG1.isFullVersion);
        assertTrue(SG1.largeCapacity);
        assertEquals("Psyclone", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // With the upgrade owned, the upgrade item offers no purchase and reports that none
        // remain.
        tap(main, 4);
        assertEquals("No additional upgrades to Psyclone are available", message(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
