/*
 * Collects the air flowrate for the current process. show() sets the toolbar text and, on
 * request, fills the mode spinner and loads the stored value into the field. validateFlowrate
 * reads the spinner and field back, converts the number to base units and stores it in
 * PS.airVolumes. It also sets error, which drives the Error and Next items in the options menu.
 * Nothing here assigns the static widget fields, so they must be set before either method runs.
 * Next advances PS.setupStep, while back and home reset it to 0.
 */
package com.valnedex.psyclone_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Psyclone_airvolume extends AppCompatActivity
{
    /**
     * Read only in onCreate, so values set after the activity is created do not reach the toolbar.
     */
    static String title;
    static String subtitle;
    /**
     * True when the last validateFlowrate call rejected the input. onCreateOptionsMenu reads it to
     * show Error and to disable Next.
     */
    static boolean error;

    static Spinner flowSpinner;
    static EditText flowInput;
    static TextView flowLabel;

    private AirvolumePagerAdapter pagerAdapter;
    private ViewPager pager;

    /**
     * With rebuildList false only title and subtitle change. With true it rebuilds the spinner
     * list, stores pointIndex as PS.editPointIndex (the slot used for loading and later saving the
     * flowrate), selects the stored mode, fills the field and relabels it.
     */
    public static void show(String flowrateTitle, int pointIndex, int selectedIndex, Context context, boolean rebuildList)
    {
        // flowrateTitle must not be null, since equals is called on it. An empty title gives "Air"
        // over "Volume".
        if (flowrateTitle.equals(""))
        {
            title = "Air";
            subtitle = "Volume";
        }
        else
        {
            title = flowrateTitle;
            subtitle = "Air Volume";
        }

        if (rebuildList)
        {
            List<String> modes = new ArrayList<>();

            // The spinner is re-enabled before the switch, so a disabled state left by an earlier
            // selectedIndex 3 does not carry over.
            flowSpinner.setEnabled(true);
            flowSpinner.setBackgroundResource(R.drawable.spinnerenabledbg);

            List<String> spinnerArray = new ArrayList<>();

            // Mass is always at position 1, which updateFlowrateLabel and the mode value 2 rely
            // on. Index 2 omits the third entry, index 3 also locks the spinner, and any other
            // value leaves the list empty.
            switch (selectedIndex)
            {
                case 4:
                    modes.add("Volume at supply condition");
                    modes.add("Mass");
                    modes.add("Volume at zone condition");
                    break;
                case 3:
                    modes.add("Volume onto process");
                    modes.add("Mass");
                    modes.add("Volume off of process");
                    flowSpinner.setEnabled(false);
                    flowSpinner.setBackgroundResource(R.drawable.spinnerdisabledbg);
                    break;
                case 2:
                    modes.add("Volume onto process");
                    modes.add("Mass");
                    break;
                case 1:
                    modes.add("Volume onto process");
                    modes.add("Mass");
                    modes.add("Volume off of process");
                    break;
            }

            spinnerArray.addAll(modes);

            ArrayAdapter<String> spinnerAdapter = new TextSizeArrayAdapter(context, R.layout.spinner, spinnerArray);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            flowSpinner.setAdapter(spinnerAdapter);

            PS.editPointIndex = pointIndex;

            // processModes is 1-based and spinner positions are 0-based. A stored mode beyond the
            // list falls back to position 0, so a stored mode 3 with the two-item list from index 2
            // stays a volume, as the field shows it.
            int selectedItem = Math.max(0, PS.processModes[PS.processType] - 1);
            flowSpinner.setSelection(selectedItem < flowSpinner.getCount() ? selectedItem : 0);

            // Mode 2 means mass. Dividing by the unit factor undoes the multiplication that
            // validateFlowrate applies when storing, so the field shows the stored value in the
            // active unit.
            if (PS.processModes[PS.processType] == 2)
                flowInput.setText(SG1.format(PS.airVolumes[PS.editPointIndex] / PS.massFlowFactors[PS.massFlowUnitIndex], PS.massFlowDecimals[PS.massFlowUnitIndex]));
            else
                flowInput.setText(SG1.format(PS.airVolumes[PS.editPointIndex] / PS.airflowFactors[PS.airflowUnitIndex], PS.airflowDecimals[PS.airflowUnitIndex]));

            // Runs after setSelection, so the label follows the newly selected position.
            updateFlowrateLabel();
        }
    }

    // Reads the flowrate field, stores it in base units and refreshes the menu; returns false on invalid input
    static boolean validateFlowrate(Activity activity)
    {
        // Scratch array. Only the slot at PS.editPointIndex is written and read.
        double[] values = new double[48];

        // The mode is saved before validation, so the chosen mode is kept even when the number is
        // rejected.
        PS.processModes[PS.processType] = flowSpinner.getSelectedItemPosition() + 1;

        // This limit is used both as the bound for checkMaximum and as the upper end of
        // readValue.
        double maximum = PS.unitFactor(PS.processModes[PS.processType], SG1.largeCapacity);

        String units;
        int decimals;

        if (PS.processModes[PS.processType] == 2)
        {
            units = PS.massFlowUnits[PS.massFlowUnitIndex];
            decimals = PS.massFlowDecimals[PS.massFlowUnitIndex];
        }
        else
        {
            units = PS.airflowUnits[PS.airflowUnitIndex];
            decimals = PS.airflowDecimals[PS.airflowUnitIndex];
        }

        boolean isValid;

        // Two checks run in turn. checkMaximum comes first, then readValue with a lower
        // bound of 0.001, whose result of -999.0 is treated as failure.
        if (!SG1.checkMaximum("Psyclone", flowInput, maximum, "flowrate", units, decimals))
        {
            error = true;
            // Every branch sets error before this call, so the call always sees the updated flag.
            android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
            isValid = false;
        }
        else
        {
            values[PS.editPointIndex] = SG1.readValue(flowInput, "Flowrate", 0.001, maximum);

            if (values[PS.editPointIndex] == -999.0)
            {
                error = true;
                android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                isValid = false;
            }
            else
            {
                // Converts from the entered unit to the base unit: a value v becomes v × factor
                // for mass or airflow, depending on the mode.
                if (PS.processModes[PS.processType] == 2)
                    PS.airVolumes[PS.editPointIndex] = values[PS.editPointIndex] * PS.massFlowFactors[PS.massFlowUnitIndex];
                else
                    PS.airVolumes[PS.editPointIndex] = values[PS.editPointIndex] * PS.airflowFactors[PS.airflowUnitIndex];

                error = false;
                android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Picks the unit from the spinner position, not from processModes. Position 1 is Mass in every
     * list, and positions 0 and 2 are volumes. With no selection the label is left as it was.
     */
    static void updateFlowrateLabel()
    {
        switch (flowSpinner.getSelectedItemPosition())
        {
            case 1:
                flowLabel.setText("Flowrate (" + PS.massFlowUnits[PS.massFlowUnitIndex] + ")");
                break;
            case 0:
            case 2:
                flowLabel.setText("Flowrate (" + PS.airflowUnits[PS.airflowUnitIndex] + ")");
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Psyclone_chart.onCreate reruns PS.configureProcess when PS.reconfigurePending is set, so leaving
        // this screen by back causes that rerun.
        PS.setupStep = 0;
        PS.condensationOption = SG1.dialogResult;
        PS.reconfigurePending = true;

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Replaces the process-wide default handler each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new AirvolumeCrashHandler(this));

        setContentView(R.layout.simplelayout);
        // PS.configureProcess runs before the toolbar reads title and subtitle.
        PS.configureProcess(this, false);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subtitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new AirvolumePagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        SG1.lockOrientation(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.setQwertyMode(true);

        MenuItem item;

        Drawable drawable = getResources().getDrawable(R.drawable.erroricon);
        drawable.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);

        item = menu.add(0, 2, 0, "Error");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(drawable);
        // While error is true, Error is shown and Next is disabled, so the user cannot advance
        // past an invalid value.
        item.setVisible(error);

        item = menu.add(0, 1, 0, "Next");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.nexticon);
        item.setEnabled(!error);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean wasHandled = false;

        switch (item.getItemId())
        {
            case 1:

                // Only Next advances the setup step. Back and home both reset it to 0.
                PS.setupStep++;
                finish();
                wasHandled = true;

                break;

            case 2:

                SG1.showMessage("Input Error", SG1.errorMessage, "vbInformation", this);
                wasHandled = true;

                break;

            // Unlike back, home leaves condensationOption and reconfigurePending unchanged. wasHandled
            // stays false, so the superclass also receives the item.
            case android.R.id.home:

                PS.setupStep = 0;
                finish();

                break;
        }

        return (wasHandled ? true : super.onOptionsItemSelected(item));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Sets UK conventions for any formatting or parsing that relies on the default locale.
        Locale.setDefault(Locale.UK);
    }
}
