/*
 * Computes the temperature rise a fan adds to the air from a pressure and an efficiency.
 * updateFanGain stores the three spinner selections in PS as 1-based modes, converts the pressure
 * to base units for the current unit system and calls PS.computeFanTemperatureRise. The resulting
 * PS.fanTemperatureRise is shown in display units.
 */
package com.valnedex.psyclone_common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.Locale;

public class Psyclone_fangain extends AppCompatActivity
{
    static Spinner fanTypeSpinner;
    static Spinner driveSpinner;
    static Spinner motorPositionSpinner;

    static EditText pressureInput;
    static EditText motorEfficiencyInput;
    static EditText resultLabel;

    static TextView topLabel;
    static TextView pressureLabel;

    /**
     * FangainFragment sets it while it fills the page. While true, updateFanGain returns without
     * touching PS or the result field.
     */
    static boolean loading;

    private FangainPagerAdapter pagerAdapter;
    private ViewPager pager;

    // Recalculates the fan gain when both inputs are positive, otherwise clears the result
    static void updateFanGain()
    {
        if (!loading)
        {
            PS.feffCategory = fanTypeSpinner.getSelectedItemPosition() + 1;
            PS.motorLocation = motorPositionSpinner.getSelectedItemPosition() + 1;
            PS.fanDriveType = driveSpinner.getSelectedItemPosition() + 1;

            // A zero or negative value in either field blanks the result and skips the
            // calculation. The spinner modes have already been stored by then.
            if (SG1.readNumber(pressureInput) <= 0.0)
            {
                resultLabel.setText("");
            }
            else if (SG1.readNumber(motorEfficiencyInput) <= 0.0)
            {
                resultLabel.setText("");
            }
            else
            {
                // The efficiency is passed through SG1 unconverted, while the pressure is scaled
                // by the factor for the unit system.
                SG1.motorEfficiency = SG1.readNumber(motorEfficiencyInput);
                PS.fanPressure = SG1.readNumber(pressureInput) * PS.fanPressureFactors[SG1.unitSystem];

                PS.computeFanTemperatureRise();

                // The rise is divided by a difference factor, so only scaling applies and no
                // offset, and it is rounded to one decimal.
                resultLabel.setText(SG1.format(PS.fanTemperatureRise / PS.temperatureFactors[SG1.unitSystem], 1) + " " + PS.temperatureUnits[SG1.unitSystem]);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new FangainCrashHandler(this));

        setContentView(R.layout.simplelayout);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Fan Gains");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new FangainPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        SG1.lockOrientation(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Home only closes the screen. The item is still passed on to the superclass.
            case android.R.id.home:

                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Sets UK conventions for any formatting or parsing that relies on the default locale.
        Locale.setDefault(Locale.UK);
    }
}
