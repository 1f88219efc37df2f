/*
 * Main screen of the lite edition: it sets up shared drawing sizes and settings, shows a one-page
 * menu and starts the calculation screens chosen from it. A menu choice stores a process type and
 * setup step in PS. Each screen that returns to onActivityResult with request code 0 then chains
 * the next screen from PS.stepIndex() until the chart is reached. Billing runs alongside:
 * setupBilling starts a helper whose listeners report setup, owned upgrades and purchases back
 * here. The static billingError and upgradePending fields steer what the upgrade menu entry does.
 */
package com.valnedex.psyclonelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.valnedex.common.sg1.SG1;
import com.valnedex.common.sg1.Silverg_about;
import com.valnedex.psyclone_common.PS;
import com.valnedex.psyclone_common.Psyclone_airvolume;
import com.valnedex.psyclone_common.Psyclone_chart;
import com.valnedex.psyclone_common.Psyclone_default;
import com.valnedex.psyclone_common.Psyclone_fangain;
import com.valnedex.psyclone_common.Psyclone_knowncond;
import com.valnedex.psyclone_common.Psyclone_loadsin;
import com.valnedex.psyclone_common.Psyclone_process;

import java.util.ArrayList;
import java.util.Locale;

public class Psyclone_main extends AppCompatActivity {
    private SectionsPagerAdapter sectionsAdapter;
    private ViewPager viewPager;
    /**
     * Set by MainListFragment when its view is created.
     */
    static ListView listView;
    com.valnedex.billing.util.InventoryFinishedListener inventoryListener = new UpgradeQueryListener(this);
    com.valnedex.billing.util.PurchaseFinishedListener purchaseListener = new PurchaseResultListener(this);
    com.valnedex.billing.util.BillingHelper billingHelper;
    /**
     * Empty while billing setup has not failed; otherwise it holds the failing result text, which
     * the upgrade entry reports instead of offering a purchase.
     */
    static String billingError = "";
    /**
     * True from the moment the purchase is confirmed until a purchase result, a cancel, an
     * activity result or a restart clears it; while true, the upgrade entry does nothing.
     */
    static boolean upgradePending = false;
    /**
     * Read by openMenuItem, so onCreate must have set it before any menu tap.
     */
    static Toolbar toolbar;

    // Opens the screen for the selected main menu entry
    static void openMenuItem (int position, Activity activity) {
        // The top edge of the visible frame and the toolbar's measured height are stored in PS
        // before the chosen screen starts.
        Rect bounds = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
        PS.topMargin = bounds.top;
        PS.toolbarHeight = toolbar.getMeasuredHeight();
        // Positions follow buildMenuItems: 0 is Conditions, 1 Processes, 2 the blank spacer (which
        // opens nothing), 3 to 5 the supply air entries and 6 Fan Gains. The four entries that set
        // processType start at setup step 1 and use request code 0, so onActivityResult can chain
        // the following steps.
        switch (position) {
            case 0: 
                PS.processType = 10; // "Conditions"
                PS.setupStep = 1; 
                activity.startActivityForResult(new Intent(activity,Psyclone_knowncond.class),0);
                break;
            case 1: 
                activity.startActivity(new Intent(activity,Psyclone_process.class)); 
                break;
            case 2: 
                break;
            case 3: 
                PS.processType = 11; // "Supply Air Capacity"
                PS.setupStep = 1; 
                activity.startActivityForResult(new Intent(activity,Psyclone_knowncond.class),0);
                break;
            case 4: 
                PS.processType = 13; // "Supply Air Volume"
                PS.setupStep = 1; 
                activity.startActivityForResult(new Intent(activity,Psyclone_knowncond.class),0);
                break;
            case 5: 
                PS.processType = 12; // "Supply Air Condition"
                PS.setupStep = 1;
                activity.startActivityForResult(new Intent(activity,Psyclone_knowncond.class),0);
                break;
            case 6: 
                activity.startActivityForResult(new Intent(activity,Psyclone_fangain.class),0);
                break;
        }
    }

    private void setupBilling (final Context context){
        // Any previous helper is released first, so repeated calls, such as the one made on every
        // activity result, leave the field holding only the newest helper; disposal errors are
        // ignored.
        try { if (billingHelper != null) billingHelper.dispose(); billingHelper = null; } catch (Exception e) {}
        // A full version needs no billing, so the helper stays null.
        if (SG1.isFullVersion) return;
        billingHelper = new com.valnedex.billing.util.BillingHelper(this,SG1.billingKey);
        billingHelper.startSetup(new BillingSetupListener(this,context));
    }
    
    static ArrayList buildMenuItems() {
        // Slots 1 to 7 are used, so list position p shows menuItems[p + 1]; slot 3 is a blank
        // spacer row.
        String[] menuItems = new String[10];
        ArrayList<String> menuArray = new ArrayList<String>(); 
        menuItems[1] = "Conditions";
        menuItems[2] = "Processes";
        menuItems[3] = "   ";
        menuItems[4] = "Supply Air Capacity";
        menuItems[5] = "Supply Air Volume";
        menuItems[6] = "Supply Air Condition";
        menuItems[7] = "Fan Gains";  
        for (int i=1; i<=7; i++) menuArray.add(menuItems[i]);
        return menuArray;
    }

    /**
     * With appName "Psyclone" and the lite edition not yet upgraded, this gives "Psyclone Lite";
     * after an upgrade it gives just "Psyclone".
     */
    private static String getAppTitle () { 

        String s = SG1.appName;
        if (SG1.liteEdition && !SG1.isFullVersion) s += " Lite";
        return s; 
    }  

    public final void showBillingMessage (String message) {
        SG1.showMessage("In-app Billing",message,"vbInformation",this);
    }

    /**
     * Called by the inventory and purchase listeners; it sets the shared flag, lets SG1 update for
     * the full version and drops "Lite" from the title.
     */
    public final void applyUpgrade () {
        SG1.isFullVersion = true;
        SG1.updateVersion(true,this); 
        getSupportActionBar().setTitle(getAppTitle());
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode,resultCode,data);
        // Returning from any screen ends a pending upgrade and restarts billing setup, which
        // queries owned upgrades again.
        Psyclone_main.upgradePending = false;
        setupBilling(getBaseContext());
        // A result code of -999 marks a crash recovery; in that case state is not saved and the
        // crash information is shown instead.
        if (resultCode!=-999) PS.persistState(1,this); else Toast.makeText(this,"CRASH RECOVERY - " + SG1.crashInfo,Toast.LENGTH_LONG).show();
        switch (requestCode) {
            case 100: //chart
                break;
            case 0:
                // Setup step 0 ends the chain; otherwise the next screen comes from
                // PS.stepIndex(), and the chart uses request code 100, so chaining stops when it
                // returns.
                if (PS.setupStep == 0) break;
                PS.persistState(1,getBaseContext());
                switch (PS.stepIndex()) {
                    case 1: startActivityForResult(new Intent(this,Psyclone_knowncond.class),0); break;
                    case 2: startActivityForResult(new Intent(this,Psyclone_loadsin.class),0); break;
                    case 3: startActivityForResult(new Intent(this,Psyclone_airvolume.class),0); break;
                    case 4: startActivityForResult(new Intent(this,Psyclone_chart.class),100); break;
                }
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {            
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExitOnCrashHandler(this));
        setContentView(R.layout.silverg_tab_host_no_tabs);
        SG1.appName = "Psyclone";
        SG1.liteEdition = true;
        sectionsAdapter = new SectionsPagerAdapter(this,getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);
        // The key has to be set before setupBilling passes it to the helper.
        SG1.billingKey = "YOUR_BILLING_PUBLIC_KEY";
        DisplayMetrics displayMetrics = new DisplayMetrics(); getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PS.canvasWidth = displayMetrics.widthPixels;
        PS.canvasHeight = displayMetrics.heightPixels;   
        // Scales relative to a 320 px reference on the smaller axis: a 1080 by 1920 display gives
        // min(3.375, 6.0) = 3.375.
        PS.drawScale = Math.min(PS.canvasWidth / 320.0, PS.canvasHeight / 320.0);
        // Settings are initialised and loaded before setupBilling, which reads SG1.isFullVersion.
        SG1.initialise();
        SG1.loadSettings(this);
        SG1.applySettings(this);
        SG1.tableData = PS.tableBytes;
        SG1.updateVersion(false,this);
        setupBilling(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getAppTitle());
        getSupportActionBar().show();
        PackageManager manager = getPackageManager();
        // If the package lookup fails, the version falls back to "0.0".
        try { SG1.versionName = manager.getPackageInfo("com.valnedex.psyclonelite",0).versionName; } catch (PackageManager.NameNotFoundException nnfe) { SG1.versionName = "0.0"; nnfe.printStackTrace(); }
        PS.persistState(2,this);
        PS.initUnits(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.setQwertyMode(true);

        // Item ids 2, 3 and 4 are the cases handled in onOptionsItemSelected; the upgrade entry is
        // added only while the app is not the full version.
        MenuItem mnu1 = menu.add(0, 2, 0, "Settings");
        mnu1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mnu1.setIcon(R.drawable.ic_settings_white_24dp);
        MenuItem mnu2 = menu.add(0, 3, 0, "About, Help");
        mnu2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        mnu2.setIcon(R.drawable.ic_help_outline_white_24dp);
        if (!SG1.isFullVersion) {
            MenuItem mnu3 = menu.add(0, 4, 0, "Upgrade to Full Version");
            mnu3.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            mnu3.setIcon(R.drawable.ic_shop_white_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override 
    public void onDestroy () {

        super.onDestroy();
        // Releases the billing helper along with the activity; errors during disposal are ignored.
        try { if (billingHelper != null) billingHelper.dispose(); billingHelper = null; } catch (Exception e) {}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
 
        switch (item.getItemId()) {
            case 2: handled = true;
                startActivityForResult(new Intent(this,Psyclone_default.class),0);
                break;
            case 3: handled = true;
                Intent about = new Intent(this,Silverg_about.class);
                about.putExtra("url","file:///android_asset/psyclone.html");
                startActivity(about);
                break;
            case 4: handled = true;
                // While a purchase is pending, the tap is consumed without effect. Otherwise a
                // full version gets a notice and a failed billing setup gets its error. Only an
                // error-free setup opens the confirmation dialog, whose buttons set or clear
                // upgradePending.
                if (!upgradePending) { 
                    if (SG1.isFullVersion) SG1.showMessage("In-app Billing","No additional upgrades to " + SG1.appName + " are available","vbInformation", this); 
                    else if (billingError.equals("")) new AlertDialog.Builder(this) 
                        .setTitle("Upgrade " + SG1.appName)
                        .setMessage("Please note that no refund is available for this purchase.\n\n" + SG1.appName + " may need to be restarted if the upgrade is not applied automatically.") 
                        .setPositiveButton("OK",new UpgradeConfirmListener(this)) 
                        .setNegativeButton("Cancel",new UpgradeCancelListener(this)).show();
                    else SG1.showMessage("In-app Billing","There has been an error initiating in-app billing (error: " + billingError + ")","vbInformation",this); 	
                }
                break;
        }

        // Ids not handled above fall through to the superclass.
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart () {

        super.onRestart();
        // Coming back to a stopped activity clears any pending upgrade, so the upgrade entry
        // responds again.
        upgradePending = false;
    }

    @Override
    public void onResume () {

        super.onResume();
        // Reset on every resume so default-locale formatting follows UK conventions, such as a dot
        // as the decimal separator.
        Locale.setDefault(Locale.UK);
    }
}
