/*
 * Shows the computed conditions for one state point on a tabbed pager. refreshFields reads PS
 * arrays at PS.selectedPoint and divides each value by the factor for the active unit system
 * before formatting it. clearTables blanks the two 21-row label columns and lets
 * PS.fillResultTable refill them. onCreate reruns PS.configureProcess when another screen left
 * PS.reconfigurePending set, and derives text sizes from the display size. It also warns once about an
 * off-chart mixed condition and saves state. Zoom cycles PS.chartScaleMode, and Next Condition
 * steps to another point.
 */
package com.valnedex.psyclone_common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.Locale;

public class Psyclone_chart extends AppCompatActivity
{
    static EditText dewPointField;
    static EditText thermodynamicWetBulbField;
    static EditText airflowField;
    static EditText conditionNameField;

    static Spinner humidityTypeSpinner;
    static TextView moistureContentLabel;

    static TextView airflowLabel;

    static EditText bulbField;
    static EditText moistureContentField;
    static EditText enthalpyField;
    static EditText specificVolumeField;
    static EditText vaporPressureField;
    static EditText ratioField;

    /**
     * Never assigned here. Visibility is applied in onCreateOptionsMenu from zoomVisible and
     * nextVisible instead.
     */
    private static MenuItem zoomMenuItem = null;
    private static MenuItem nextMenuItem = null;

    static boolean zoomVisible = true;
    static boolean nextVisible = true;

    /**
     * Only indices 1 to 21 are used. clearTables never touches index 0.
     */
    static TextView[] leftLabels = new TextView[22];
    static TextView[] rightLabels = new TextView[22];

    private ChartPagerAdapter pagerAdapter;
    ViewPager pager;

    private Handler handler = new Handler();

    /**
     * Hides the soft keyboard for the focused view. Any exception is caught and ignored, so
     * callers are not interrupted.
     */
    static void hideKeyboard(Psyclone_chart activity)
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

    public static void refreshFields()
    {
        // PS.rhDisplayMode is 1-based, so mode 1 selects position 0.
        humidityTypeSpinner.setSelection(PS.rhDisplayMode - 1);
        moistureContentLabel.setText(PS.moistureLabels[SG1.unitSystem]);

        // Both temperatures go through convertTemperature with argument 2 and are rounded to one
        // decimal. The line reads "<dry> <unit> db / <wet> <unit> wb".
        String bulbText = SG1.format(SG1.convertTemperature(PS.dryBulbTemps[PS.selectedPoint], 2), 1) + " " + PS.temperatureUnits[SG1.unitSystem] + " db / ";
        bulbText = bulbText + SG1.format(SG1.convertTemperature(PS.wetBulbTemps[PS.selectedPoint], 2), 1) + " " + PS.temperatureUnits[SG1.unitSystem] + " wb";
        bulbField.setText(bulbText);

        // The fields show, in order: humidity ratio in moisture units, enthalpy, specific volume
        // and vapour pressure. Each value is divided by the factor for the unit system before
        // formatting.
        moistureContentField.setText(SG1.format(PS.humidityRatios[PS.selectedPoint] / PS.moistureFactors[PS.moistureUnitIndex], PS.moistureDecimals[PS.moistureUnitIndex]) + " " + PS.moistureUnits[PS.moistureUnitIndex]);
        enthalpyField.setText(SG1.format(PS.enthalpies[PS.selectedPoint] / PS.enthalpyFactors[SG1.unitSystem], 2) + " " + PS.enthalpyUnits[SG1.unitSystem]);
        specificVolumeField.setText(SG1.format(PS.specificVolumes[PS.selectedPoint] / PS.specificVolumeFactors[SG1.unitSystem], 3) + " " + PS.specificVolumeUnits[SG1.unitSystem]);
        vaporPressureField.setText(SG1.format(PS.vaporPressures[PS.selectedPoint] / PS.waterHeadFactors[SG1.unitSystem], 3) + " " + PS.vaporPressureUnits[SG1.unitSystem]);

        // -999 marks a point without a dew point. In that case " -" is shown instead of a
        // converted marker.
        if (PS.dewPoints[PS.selectedPoint] == -999)
            dewPointField.setText(" -");
        else
            dewPointField.setText(SG1.format(SG1.convertTemperature(PS.dewPoints[PS.selectedPoint], 2), 1) + " " + PS.temperatureUnits[SG1.unitSystem]);

        thermodynamicWetBulbField.setText(SG1.format(SG1.convertTemperature(PS.thermodynamicWetBulbs[PS.selectedPoint], 2), 1) + " " + PS.temperatureUnits[SG1.unitSystem]);

        // Process type 10 hides the flow row. Other types show volume flow, computed as mass flow
        // × specific volume, next to mass flow, each in its chosen unit.
        switch (PS.processType)
        {
            case 10:

                airflowLabel.setVisibility(View.INVISIBLE);
                airflowField.setVisibility(View.INVISIBLE);

                break;

            default:

                airflowLabel.setVisibility(View.VISIBLE);
                airflowField.setVisibility(View.VISIBLE);

                airflowField.setText(SG1.format(PS.massFlows[PS.selectedPoint] * PS.specificVolumes[PS.selectedPoint] / PS.airflowFactors[PS.airflowUnitIndex], PS.airflowDecimals[PS.airflowUnitIndex]) + " " + PS.airflowUnits[PS.airflowUnitIndex] + " / " + SG1.format(PS.massFlows[PS.selectedPoint] / PS.massFlowFactors[PS.massFlowUnitIndex], PS.massFlowDecimals[PS.massFlowUnitIndex]) + " " + PS.massFlowUnits[PS.massFlowUnitIndex]);

                break;
        }

        // Runs after the spinner is set from PS.rhDisplayMode, so the ratio follows that mode.
        updateRatioField();

        // The text comes from PS.columnHeader for the selected point.
        conditionNameField.setText(" " + PS.columnHeader(PS.selectedPoint));
    }

    public static void clearTables()
    {
        // Clears rows 1 to 21 so rows the fill does not reach stay blank. PS.rowIndex is reset to
        // 0 before PS.fillResultTable runs.
        for (int i = 1; i <= 21; i++)
        {
            leftLabels[i].setText("");
            rightLabels[i].setText("");
        }

        PS.rowIndex = 0;

        PS.fillResultTable(leftLabels, rightLabels);
    }

    /**
     * Applies the humidity type chosen in the spinner and shows its value for the point.
     */
    static void humidityTypeChanged()
    {
        PS.rhDisplayMode = humidityTypeSpinner.getSelectedItemPosition() + 1;
        updateRatioField();
    }

    /**
     * Maps spinner position + 1 to a moisture measure for the point, where W is the humidity
     * ratio. Mode 1 gives relative humidity in %. Mode 2 gives W/(1+W) to 3 decimals. Mode 3 gives
     * W as a percentage of the saturation ratio at the dry bulb, and mode 4 gives the same ratio
     * to 2 decimals. For example, W = 0.010 in mode 2 gives 0.010/1.010 ≈ 0.0099, shown as 0.010.
     */
    static void updateRatioField()
    {
        switch (humidityTypeSpinner.getSelectedItemPosition() + 1)
        {
            case 1:

                ratioField.setText(SG1.format(PS.relativeHumidities[PS.selectedPoint], 1) +  " %");

                break;

            case 2:

                ratioField.setText(SG1.format(PS.humidityRatios[PS.selectedPoint] / (1.0d + PS.humidityRatios[PS.selectedPoint]), 3));

                break;

            case 3:

                ratioField.setText(SG1.format(100 * PS.humidityRatios[PS.selectedPoint] / PS.saturationHumidityRatio(PS.dryBulbTemps[PS.selectedPoint]), 1) +  " %");

                break;

            case 4:

                ratioField.setText(SG1.format(PS.humidityRatios[PS.selectedPoint] / PS.saturationHumidityRatio(PS.dryBulbTemps[PS.selectedPoint]), 2));

                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Resets the step, copies the dialog result into condensationOption and sets reconfigurePending,
        // so the next creation of this screen reruns configureProcess.
        PS.setupStep = 0;
        PS.condensationOption = SG1.dialogResult;
        PS.reconfigurePending = true;

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new ChartExceptionHandler(this));

        setContentView(R.layout.pagerlayout);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Psyclone");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new ChartPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager)findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(pager);

        SG1.setupTabs(tabLayout);

        tabLayout.addOnTabSelectedListener(new ChartTabListener(this));
        zoomVisible = nextVisible = true; // the pager opens on the Chart tab

        SG1.lockOrientation(this);

        // The flag is cleared right after use, so recreating this screen reruns configureProcess
        // only when a screen leaves the flag set again.
        if (PS.reconfigurePending)
            PS.configureProcess(this, true);

        PS.reconfigurePending = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        PS.canvasWidth = displayMetrics.widthPixels;
        PS.canvasHeight = displayMetrics.heightPixels;

        // Scales relative to a 320-pixel reference using the smaller ratio. A 720 × 1280 display
        // gives min(2.25, 4.0) = 2.25.
        PS.drawScale = Math.min(PS.canvasWidth / 320.0, PS.canvasHeight / 320.0);

        // Text sizes are scaled down on larger device types
        switch (SG1.deviceType)
        {
            // Type 1 uses full size, and types 2 and 3 multiply by 0.75 and 0.5. With baseTextSize
            // 14, drawScale 2.25 and type 2, the bold size is 16 × 0.75 × 2.25 = 27. Any other
            // type leaves the sizes unchanged.
            case 1:
                PS.boldTextSize = (float)((SG1.baseTextSize + 2) * PS.drawScale);
                PS.textSize = (float)((SG1.baseTextSize - 2) * PS.drawScale);
                PS.markerTextSize = (float)((SG1.baseTextSize - 4) * PS.drawScale);
                PS.headingTextSize = (float)((SG1.baseTextSize - 4) * PS.drawScale);

                break;

            case 2:
                PS.boldTextSize = (float)((SG1.baseTextSize + 2) * 0.75 * PS.drawScale);
                PS.textSize = (float)((SG1.baseTextSize - 2) * 0.75 * PS.drawScale);
                PS.markerTextSize = (float)((SG1.baseTextSize - 4) * 0.75 * PS.drawScale);
                PS.headingTextSize = (float)((SG1.baseTextSize - 4) * 0.75 * PS.drawScale);

                break;

            case 3:
                PS.boldTextSize = (float)((SG1.baseTextSize + 2) * 0.5 * PS.drawScale);
                PS.textSize = (float)((SG1.baseTextSize - 2) * 0.5 * PS.drawScale);
                PS.markerTextSize = (float)((SG1.baseTextSize - 4) * 0.5 * PS.drawScale);
                PS.headingTextSize = (float)((SG1.baseTextSize - 4) * 0.5 * PS.drawScale);

                break;
        }

        // Set to -999 before a warning dialog may open, so any later result can be told apart.
        // Back and home copy the current value into PS.condensationOption.
        SG1.dialogResult = -999;

        if (PS.condensationFlag)
        {
            // condensationOption -1 selects the wording saying the condition was adjusted. The
            // flag is then cleared, so the warning is shown only once.
            if (PS.condensationOption == -1)
                SG1.showMessage("Calculation Warning", "The mixed condition is off of the chart and had been adjusted.\n\nAdjust the condition when re-calculated?", "vbQuestion", this);
            else
                SG1.showMessage("Calculation Warning", "The mixed condition is off of the chart.\n\nAdjust the condition when re-calculated?", "vbQuestion", this);

            PS.condensationFlag = false;
        }

        PS.persistState(1, getBaseContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.setQwertyMode(true);

        MenuItem item;

        // Both items exist only when processType is not 10. Their visibility follows the static
        // flags.
        if (PS.processType != 10)
        {
            item = menu.add(0, 1, 0, "Zoom");
            item.setIcon(R.drawable.zoomicon);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setVisible(zoomVisible);

            item = menu.add(0, 2, 0, "Next Condition");
            item.setIcon(R.drawable.nextconditionicon);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            item.setVisible(nextVisible);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean wasHandled = false;

        switch (item.getItemId())
        {
            case 1:

                // Cycles 1, 2, 3, 1. Reaching 4 wraps to 1, and a starting value of 0 moves to 1.
                PS.chartScaleMode++;

                if (PS.chartScaleMode == 4)
                    PS.chartScaleMode = 1;

                wasHandled = true;

                break;

            case 2:

                // The current point is saved as PS.activePointIndex before PS.selectNextPoint
                // moves on. refreshFields then shows the new point.
                PS.activePointIndex = PS.selectedPoint;
                PS.selectNextPoint();

                refreshFields();

                wasHandled = true;

                break;

            case android.R.id.home:

                // Matches onBackPressed, but wasHandled stays false, so the superclass also
                // receives home.
                PS.setupStep = 0;
                PS.condensationOption = SG1.dialogResult;
                PS.reconfigurePending = true;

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
