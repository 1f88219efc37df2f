/*
 * Collects the sensible load and, in room mode 0, the latent load for a process setup, and stores
 * them in PS in base units. show() sets the toolbar text and the read limits. When asked, it
 * also fills the static fields with PS.sensibleCapacity and PS.latentCapacity divided by the
 * current power factor. validateLoads reads the fields back, multiplies by the same factor and
 * sets hasError. The activity mirrors the conditions screen: Next advances PS.setupStep, Error
 * shows SG1.errorMessage, and Back or Up resets the step.
 */
package com.valnedex.psyclone_common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.Locale;

@SuppressWarnings("all")
public class Psyclone_loadsin extends AppCompatActivity {

    private static MenuItem errorMenuItem = null;
    /**
     * Read by onCreateOptionsMenu to show Error and disable Next; validateLoads sets it on every
     * path.
     */
    static boolean hasError = false;
    static String title;
    static String subtitle;

    /**
     * Static widgets shared with the static methods; they must be bound before show() runs
     * with populate true or before validateLoads.
     */
    static TextView sensibleLoadLabel;
    static EditText sensibleLoadInput;
    static TextView latentLoadLabel;
    static EditText latentLoadInput;

    /**
     * inputMin and inputMax are stored as given, with no temperature conversion, even when
     * populate is false. They become the bounds for both load entries.
     */
    public static void show(
            String pTitle,
            int pRoomMode,
            double pInputMin,
            double pInputMax,
            boolean populate) {

        title = pTitle;
        subtitle = "Loads";

        PS.inputMin = pInputMin;
        PS.inputMax = pInputMax;

        if (populate) {
            sensibleLoadLabel.setText("Sensible load (" + PS.powerUnits[SG1.unitSystem] + ")");
            latentLoadLabel.setText("Latent load (" + PS.powerUnits[SG1.unitSystem] + ")");

            // Shown value is the stored capacity divided by the power factor, with the unit's
            // decimals. For example, with a factor of 1000, a stored 4000 appears as 4.
            sensibleLoadInput.setText(SG1.format(PS.sensibleCapacity / PS.powerFactors[SG1.unitSystem], PS.powerDecimals[SG1.unitSystem]));
            latentLoadInput.setText(SG1.format(PS.latentCapacity / PS.powerFactors[SG1.unitSystem], PS.powerDecimals[SG1.unitSystem]));

            // Only room mode 0 shows the latent load. validateLoads tells the modes apart by
            // whether latentLoadInput is enabled, so the flag set here decides what is read.
            if (pRoomMode == 0) {
                latentLoadLabel.setVisibility(View.VISIBLE);
                latentLoadInput.setVisibility(View.VISIBLE);
                latentLoadInput.setEnabled(true);
            } else {
                latentLoadLabel.setVisibility(View.INVISIBLE);
                latentLoadInput.setVisibility(View.INVISIBLE);
                latentLoadInput.setEnabled(false);
            }
        }
    }

    // Reads and checks the entered loads; -999.0 marks an invalid entry
    static boolean validateLoads(Activity activity) {
        // Start from the stored latent load in display units, so an unchanged value keeps its size
        double latentLoad = PS.latentCapacity / PS.powerFactors[SG1.unitSystem];
        // The maximum applies only to the sensible entry. If it fails, neither field is read and
        // nothing is stored.
        double maxLoad = PS.capacityLimit(SG1.largeCapacity);
        boolean valid;
        if (!SG1.checkMaximum("Psyclone", sensibleLoadInput, maxLoad, "sensible load",
                PS.powerUnits[SG1.unitSystem], PS.powerDecimals[SG1.unitSystem])) {
            hasError = true;
            android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
            valid = false;
        } else {
            double sensibleLoad;
            boolean entriesValid;
            // The sensible load is read in both branches; the latent field is read only while it
            // is enabled.
            if (latentLoadInput.isEnabled()) {
                sensibleLoad = SG1.readValue(sensibleLoadInput, "Sensible load", PS.inputMin, PS.inputMax);
                latentLoad = SG1.readValue(latentLoadInput, "Latent load", PS.inputMin, PS.inputMax);
                entriesValid = sensibleLoad != -999.0 && latentLoad != -999.0;
            } else {
                sensibleLoad = SG1.readValue(sensibleLoadInput, "Sensible load", PS.inputMin, PS.inputMax);
                entriesValid = sensibleLoad != -999.0;
            }
            if (!entriesValid) {
                hasError = true;
                android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                valid = false;
            } else {
                // Both loads go back to base units; PS changes only when every read entry passed.
                PS.sensibleCapacity = sensibleLoad * PS.powerFactors[SG1.unitSystem];
                PS.latentCapacity = latentLoad * PS.powerFactors[SG1.unitSystem];
                hasError = false;
                android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                valid = true;
            }
        }
        return valid;
    }

    // Activity

    private ViewPager pager;
    private LoadsinPagerAdapter pagerAdapter;

    // Life cycle

    @Override
    public void onBackPressed() {
        PS.setupStep = 0;
        PS.condensationOption = SG1.dialogResult;
        PS.reconfigurePending = true;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a process-wide handler for uncaught exceptions that stays in place after this
        // activity finishes.
        Thread.setDefaultUncaughtExceptionHandler(new LoadsinExceptionHandler(this));
        setContentView(R.layout.simplelayout);
        PS.configureProcess(this, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subtitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new LoadsinPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        SG1.lockOrientation(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.setQwertyMode(true);

        Drawable dr = getResources().getDrawable(R.drawable.erroricon);
        dr.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);

        errorMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, "Error");
        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                                      MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorMenuItem.setIcon(dr);
        errorMenuItem.setVisible(hasError);

        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, "Next");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                             MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.nexticon);
        item.setEnabled(true ^ hasError);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {
            case 1: // next
                // Next only advances the step and closes; unlike the conditions screen, no point
                // is copied.
                PS.setupStep++;
                handled = true;
                finish();
                break;
            case 2: // error
                SG1.showMessage("Input Error", SG1.errorMessage, "vbInformation", this);
                handled = true;
                break;
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                PS.setupStep = 0;
                finish();
                break;
            default:
                break;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the process-wide default locale to the UK on each resume.
        Locale.setDefault(Locale.UK);
    }
}
