/*
 * Settings screen. Unit spinners choose the unit system and the airflow, mass-flow and moisture
 * units, two more choose the chart selection and style, and a height field sets the chart
 * altitude. applyChartHeight range-checks the height for the current system, stores it in base
 * units in PS.altitude and shows the matching pressure. It also sets error, which controls the
 * Error menu item. On back or home the spinner values and height are written to PS and saved with
 * PS.persistState(1). When SG1.dialogResult is -1, persistState(0) and persistState(2) run
 * instead.
 */
package com.valnedex.psyclone_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.Locale;

public class Psyclone_default extends AppCompatActivity
{
    private static DefaultPagerAdapter pagerAdapter;
    static ViewPager pager;

    static Spinner unitSpinner;
    static Spinner flowSpinner;
    static Spinner massFlowUnitSpinner;
    static Spinner moistureUnitSpinner;

    static Spinner unitConventionSpinner;
    static Spinner chartSpinner;

    static TextView heightLabel;
    static EditText heightInput;
    static EditText pressureResult;

    /**
     * Set only by applyChartHeight, and read when the menu is built to show the Error item.
     */
    private static boolean error;

    /**
     * Accepts -100 to 2500 for system 0 and -300 to 8000 for system 1, both inclusive. In range,
     * it stores the height × length factor and shows PS.altitudeToPressure of that base value
     * divided by barometricPressureFactors, to 2 decimals. Out of range, it blanks the result and sets the
     * error message. For example, 9000 in system 1 fails.
     */
    public static void applyChartHeight(Activity activity)
    {
        double[] minimum = new double[3];
        double[] maximum = new double[3];

        minimum[0] = -100;
        maximum[0] = 2500;

        minimum[1] = -300;
        maximum[1] = 8000;

        double inputValue = SG1.readNumber(heightInput);

        if (inputValue >= minimum[SG1.unitSystem] && inputValue <= maximum[SG1.unitSystem])
        {
            PS.altitude = inputValue * PS.lengthFactors[SG1.unitSystem];

            pressureResult.setText(" " + SG1.format(PS.altitudeToPressure(inputValue * PS.lengthFactors[SG1.unitSystem]) / PS.barometricPressureFactors[SG1.unitSystem], 2) + " " + PS.barometricPressureUnits[SG1.unitSystem]);

            error = false;
        }
        else
        {
            pressureResult.setText("");

            SG1.errorMessage = "Chart height is out of range.";

            error = true;
        }

        // Runs after error is set on both paths, so it always sees the new flag.
        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
    }

    private static void saveSettings(Context context)
    {
        // The unit system keeps the 0-based spinner position. The other PS indices are 1-based, so
        // each adds 1.
        SG1.unitSystem = unitSpinner.getSelectedItemPosition();

        PS.airflowUnitIndex = (flowSpinner.getSelectedItemPosition() + 1);
        PS.massFlowUnitIndex = (massFlowUnitSpinner.getSelectedItemPosition() + 1);
        PS.moistureUnitIndex = (moistureUnitSpinner.getSelectedItemPosition() + 1);

        PS.unitConvention = (unitConventionSpinner.getSelectedItemPosition() + 1);
        PS.chartStyle = (chartSpinner.getSelectedItemPosition() + 1);

        PS.persistState(1, context);
    }

    static void hideKeyboard(Psyclone_default activity)
    {
        try
        {
            View view = activity.getCurrentFocus();
            if (view != null)
            {
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e)
        {
        }
    }

    // Converts the height field to the newly selected unit system
    static void changeUnits(Activity activity)
    {
        try
        {
            // Converts with the old system's factor before unitSystem changes, then divides by
            // the new system's factor and rounds to whole units. With factors a and b, a field
            // value h becomes round(h × a / b).
            heightInput.setText(SG1.doubleToText(SG1.readNumber(heightInput) * PS.lengthFactors[SG1.unitSystem]));

            SG1.unitSystem = unitSpinner.getSelectedItemPosition();

            heightLabel.setText("Height (" + PS.lengthUnits[SG1.unitSystem] + ")");
            heightInput.setText(SG1.format(SG1.readNumber(heightInput) / PS.lengthFactors[SG1.unitSystem], 0));

            // Recomputes the pressure and range check in the new units.
            applyChartHeight(activity);
        }
        catch (Exception e)
        {
        }
    }

    static void refreshChartSettings(Activity activity)
    {
        // Converts the 1-based PS indices back to spinner positions.
        unitConventionSpinner.setSelection(PS.unitConvention - 1);
        chartSpinner.setSelection(PS.chartStyle - 1);

        heightLabel.setText("Chart height (" + PS.lengthUnits[SG1.unitSystem] + ")");
        // Shows the stored base altitude in the current length unit, rounded to whole units.
        // applyChartHeight then re-reads that text, refreshing the pressure and error state.
        heightInput.setText(SG1.format(PS.altitude / PS.lengthFactors[SG1.unitSystem], 0));

        applyChartHeight(activity);
    }

    static void refreshUnitSpinners()
    {
        unitSpinner.setSelection(SG1.unitSystem);
        flowSpinner.setSelection(PS.airflowUnitIndex - 1);
        massFlowUnitSpinner.setSelection(PS.massFlowUnitIndex - 1);
        moistureUnitSpinner.setSelection(PS.moistureUnitIndex - 1);
    }

    /**
     * Runs persistState modes 0 and then 2. Setting dialogResult to 0 means a later back or home
     * no longer sees -1.
     */
    private void resetSettings()
    {
        PS.persistState(0, this);
        PS.persistState(2, this);

        SG1.dialogResult = 0;
    }

    /**
     * Out-of-range input leaves pressureResult empty through applyChartHeight, so closing with an
     * invalid height stores altitude 0 instead of the typed value.
     */
    private static void readHeightInput()
    {
        double[] minimum = new double[3];
        double[] maximum = new double[3];

        minimum[0] = -100;
        maximum[0] = 2500;

        minimum[1] = -300;
        maximum[1] = 8000;

        double inputValue = SG1.readValue(heightInput, "Height", minimum[SG1.unitSystem], maximum[SG1.unitSystem]);

        if (pressureResult.getText().toString().equals(""))
            PS.altitude = 0;
        else
            PS.altitude = inputValue * PS.lengthFactors[SG1.unitSystem];
    }

    @Override
    public void onBackPressed()
    {
        // -1 takes the reset path. Any other value reads the height and saves the spinners.
        if (SG1.dialogResult == -1)
        {
            resetSettings();
        }
        else
        {
            readHeightInput();

            saveSettings(this);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        setContentView(R.layout.pagerlayout);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new DefaultPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(pager);

        SG1.setupTabs(tabLayout);

        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        SG1.lockOrientation(this);

        // A Yes given to another screen's question must not reset the settings on closing.
        SG1.dialogResult = 0;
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
        item.setVisible(error);

        item = menu.add(0, 1, 0, "Reset App Data");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.reseticon);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean wasHandled = false;

        switch (item.getItemId())
        {
            case 1:

                // Only asks the question. The reset happens when the screen closes while
                // SG1.dialogResult is -1.
                String resetMessage = "Psyclone will be returned to 'factory' settings after the Settings page is closed.\n\nContinue?";

                SG1.showMessage("Reset App Data", resetMessage, "vbQuestion", this);

                wasHandled = true;

                break;

            case 2:

                SG1.showMessage("Input Error", SG1.errorMessage, "vbInformation", this);
                wasHandled = true;

                break;

            case android.R.id.home:

                // Same branch as onBackPressed, followed by finish.
                if (SG1.dialogResult == -1)
                {
                    resetSettings();
                }
                else
                {
                    readHeightInput();

                    saveSettings(this);
                }

                finish();
                wasHandled = true;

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
