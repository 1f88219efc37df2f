/*
 * Collects the known psychrometric conditions for one point of a process setup and writes them
 * into the shared PS state. show() fills the static widgets from PS and shows only the
 * section that fits the previous process: apparatus dew point, evaporative water, secondary air,
 * or none. It records the live section in three mode flags. validateConditions later reads back
 * only that section, stores the results in PS at PS.editPointIndex and sets hasError, which
 * onCreateOptionsMenu uses to show the Error item and disable Next. Next advances PS.setupStep and
 * closes the activity; Back or Up resets the step to zero.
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
public class Psyclone_knowncond extends AppCompatActivity {

    /**
     * Holds the Error item built in onCreateOptionsMenu; its visibility is taken from hasError
     * each time the menu is built.
     */
    private static MenuItem errorMenuItem = null;
    /**
     * Shared with onCreateOptionsMenu: while true, the Error item is shown and Next is disabled.
     * Every path of validateConditions except the read-only one sets it.
     */
    static boolean hasError = false;

    /**
     * When true, validateConditions accepts without reading or storing anything, and the update
     * methods stop moving the focus.
     */
    static boolean initialising;
    static boolean hasDefaults;
    /**
     * show() sets at most one of these three flags, chosen by the previous process.
     * validateConditions reads and stores only the section whose flag is set.
     */
    static boolean apparatusDewPointMode;
    static boolean waterMode;
    static boolean secondaryMode;
    /**
     * onCreate reads title and subtitle for the toolbar, so they must be set before the activity
     * starts.
     */
    static String title;
    static String subtitle;

    /**
     * These widgets are static and shared by the static setup, validate and update methods. They
     * must be bound to views before any of those methods touches them, or a NullPointerException
     * follows.
     */
    static Spinner propertySpinner;

    static TextView dryBulbLabel;
    static EditText dryBulbInput;
    static EditText thermalPropertyInput;

    static TextView apparatusDewPointLabelTop;
    static EditText apparatusDewPointInput;
    static TextView contactFactorLabel;
    static EditText contactFactorInput;
    static CheckBox apparatusDewPointCheck;
    static TextView humidifierNote;

    static TextView effectivenessLabel;
    static EditText effectivenessInput;
    static CheckBox effectivenessCheck;
    static CheckBox recirculatedWaterCheck;
    static TextView leavingWaterTempLabel;
    static EditText leavingWaterTempInput;

    static TextView secondaryWetBulbLabel;
    static EditText airWetBulbInput;
    static TextView secondaryEffectivenessLabel;
    static EditText secondaryEffectivenessInput;
    static CheckBox secondaryCheck;

    /**
     * Fills the form for point pIndex. Title and subtitle are always set, but the widgets,
     * PS.editPointIndex and the read limits change only when populate is true. pPreviousProcess
     * selects the extra section: 3 shows apparatus dew point, 7 shows evaporative water and 8
     * shows secondary air. 6 locks the dry bulb and 2 hides the property entry; any other value
     * shows just dry bulb and property.
     */
    public static void show(
            String pTitle,
            String pSubTitle,
            int pIndex,
            int pPreviousProcess,
            double pInputMin,
            double pInputMax,
            boolean pDefaults,
            Context c,
            boolean populate) {

        hasDefaults = pDefaults;
        title = pTitle;

        // A null pSubTitle throws here. For example, a subtitle of "Supply" becomes "Supply
        // Conditions".
        if (pSubTitle.equals("")) {
            subtitle = "Conditions";
        } else {
            subtitle = pSubTitle + " Conditions";
        }

        if (populate) {
            // editPointIndex becomes the slot that every later read and write in both static methods
            // uses. inputMin and inputMax become the dry-bulb bounds passed to readValue,
            // converted with mode 2 like every temperature that is shown in a field.
            PS.editPointIndex = pIndex;
            PS.inputMin   = SG1.round(SG1.convertTemperature(pInputMin, 2), 1);
            PS.inputMax   = SG1.round(SG1.convertTemperature(pInputMax, 2), 1);

            // Spinner positions follow the order of PS.chartAxisLabels; position n stands for
            // point control type n+1.
            List<String> l = new ArrayList<>();
            l.addAll(PS.chartAxisLabels());
            ArrayAdapter<String> dataAdapter = new SpinnerTextAdapter(c, R.layout.spinner, l);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            propertySpinner.setAdapter(dataAdapter);

            // Resets to a known baseline: property entry on, every optional section hidden and all
            // mode flags cleared. The widgets and flags are static, so without this they would
            // keep the state left by an earlier call.
            thermalPropertyInput.setVisibility(View.VISIBLE);
            thermalPropertyInput.setEnabled(true);
            propertySpinner.setVisibility(View.VISIBLE);
            propertySpinner.setEnabled(true);

            dryBulbInput.setEnabled(true);

            apparatusDewPointLabelTop.setVisibility(View.INVISIBLE);
            apparatusDewPointInput.setVisibility(View.INVISIBLE);
            contactFactorLabel.setVisibility(View.INVISIBLE);
            contactFactorInput.setVisibility(View.INVISIBLE);
            apparatusDewPointCheck.setVisibility(View.INVISIBLE);
            humidifierNote.setVisibility(View.INVISIBLE);

            effectivenessLabel.setVisibility(View.INVISIBLE);
            effectivenessInput.setVisibility(View.INVISIBLE);
            effectivenessCheck.setVisibility(View.INVISIBLE);
            recirculatedWaterCheck.setVisibility(View.INVISIBLE);
            leavingWaterTempLabel.setVisibility(View.INVISIBLE);
            leavingWaterTempInput.setVisibility(View.INVISIBLE);

            secondaryWetBulbLabel.setVisibility(View.INVISIBLE);
            airWetBulbInput.setVisibility(View.INVISIBLE);
            secondaryEffectivenessLabel.setVisibility(View.INVISIBLE);
            secondaryEffectivenessInput.setVisibility(View.INVISIBLE);
            secondaryCheck.setVisibility(View.INVISIBLE);

            apparatusDewPointMode = false;
            waterMode = false;
            secondaryMode = false;

            // SG1.unitSystem serves as an index into PS.temperatureUnits, so it must stay
            // within that array's bounds.
            dryBulbLabel.setText("Dry bulb temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");

            switch (pPreviousProcess) {
                case 3:
                    apparatusDewPointMode = true;
                    apparatusDewPointLabelTop.setVisibility(View.VISIBLE);
                    apparatusDewPointInput.setVisibility(View.VISIBLE);
                    contactFactorLabel.setVisibility(View.VISIBLE);
                    contactFactorInput.setVisibility(View.VISIBLE);
                    apparatusDewPointCheck.setVisibility(View.VISIBLE);
                    apparatusDewPointLabelTop.setText("Apparatus dew point (" + PS.temperatureUnits[SG1.unitSystem] + ")");
                    // Temperatures go into fields through convertTemperature mode 2 and come back
                    // through mode 1 in validateConditions. The ADP is shown with one decimal and
                    // the contact factor with two.
                    apparatusDewPointInput.setText(SG1.format(SG1.convertTemperature(PS.apparatusDewPoint, 2), 1));
                    contactFactorInput.setText(SG1.format(PS.contactFactor, 2));
                    // The box mirrors PS.coilCalcMode and must be set before
                    // updateApparatusDewPointFields, which enables the controls according to it.
                    if (PS.coilCalcMode == PS.calcModeFirst) {
                        apparatusDewPointCheck.setChecked(true);
                    } else {
                        apparatusDewPointCheck.setChecked(false);
                    }
                    updateApparatusDewPointFields();
                    break;
                case 6:
                    // The dry bulb stays visible but cannot be edited. validateConditions still
                    // reads it and stores it. The error note appears only for point 42, when the
                    // process type is 6, or 5 with humidifier type 2.
                    dryBulbInput.setEnabled(false);
                    if (PS.processType == 6 && pIndex == 42) {
                        humidifierNote.setVisibility(View.VISIBLE);
                    }
                    if (PS.processType == 5 &&
                            PS.humidifierType == 2 &&
                            pIndex == 42) {
                        humidifierNote.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    waterMode = true;
                    effectivenessLabel.setVisibility(View.VISIBLE);
                    effectivenessInput.setVisibility(View.VISIBLE);
                    effectivenessCheck.setVisibility(View.VISIBLE);
                    recirculatedWaterCheck.setVisibility(View.VISIBLE);
                    leavingWaterTempLabel.setVisibility(View.VISIBLE);
                    leavingWaterTempInput.setVisibility(View.VISIBLE);
                    // Both boxes mirror PS, with evapWaterType 1 meaning checked. They must be set
                    // before updateLeavingTempVisibility and updateWaterFields read them; the
                    // first of those may hide the leaving-water fields shown just above.
                    if (PS.evapCalcMode == PS.evapCalcModeFirst) {
                        effectivenessCheck.setChecked(true);
                    } else {
                        effectivenessCheck.setChecked(false);
                    }
                    if (PS.evapWaterType == 1) {
                        recirculatedWaterCheck.setChecked(true);
                    } else {
                        recirculatedWaterCheck.setChecked(false);
                    }
                    effectivenessInput.setText(SG1.format(PS.directEffectiveness, 1));
                    leavingWaterTempInput.setText(SG1.format(SG1.convertTemperature(PS.waterTemp, 2), 1));
                    leavingWaterTempLabel.setText("Leaving water temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");
                    updateLeavingTempVisibility();
                    updateWaterFields();
                    break;
                case 8:
                    secondaryMode = true;
                    // Secondary mode hides and disables the property entry. validateConditions
                    // still reads the hidden field and passes the spinner's disabled state to
                    // PS.validatePoint.
                    thermalPropertyInput.setVisibility(View.INVISIBLE);
                    thermalPropertyInput.setEnabled(false);
                    propertySpinner.setVisibility(View.INVISIBLE);
                    propertySpinner.setEnabled(false);
                    secondaryWetBulbLabel.setVisibility(View.VISIBLE);
                    airWetBulbInput.setVisibility(View.VISIBLE);
                    secondaryEffectivenessLabel.setVisibility(View.VISIBLE);
                    secondaryEffectivenessInput.setVisibility(View.VISIBLE);
                    secondaryCheck.setVisibility(View.VISIBLE);
                    // Shares PS.evapCalcMode with the water section, so both boxes set the same
                    // calculation mode.
                    if (PS.evapCalcMode == PS.evapCalcModeFirst) {
                        secondaryCheck.setChecked(true);
                    } else {
                        secondaryCheck.setChecked(false);
                    }
                    secondaryEffectivenessInput.setText(SG1.format(PS.indirectEffectiveness, 1));
                    secondaryWetBulbLabel.setText("Secondary air wet bulb temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");
                    airWetBulbInput.setText(SG1.format(SG1.convertTemperature(PS.secondaryWetBulb, 2), 1));
                    updateSecondaryFields();
                    break;
                case 2:
                    // Hides the property entry without setting any mode flag, so
                    // validateConditions reads no extra section.
                    thermalPropertyInput.setVisibility(View.INVISIBLE);
                    thermalPropertyInput.setEnabled(false);
                    propertySpinner.setVisibility(View.INVISIBLE);
                    propertySpinner.setEnabled(false);
                    break;
                default:
                    break;
            }

            // Runs after the switch so every branch loads the stored point. Control types are
            // 1-based and spinner positions are 0-based, so type 2 selects position 1.
            propertySpinner.setSelection(PS.pointControlTypes[PS.editPointIndex] - 1);
            dryBulbInput.setText(SG1.format(SG1.convertTemperature(PS.dryBulbTemps[PS.editPointIndex], 2), 1));
            thermalPropertyInput.setText(PS.formatPointValue(
                    PS.editPointIndex, PS.pointControlTypes[PS.editPointIndex], false));
         }
    }

    // Reads and checks the entered conditions; -999.0 marks an invalid entry
    static boolean validateConditions(Activity activity) {
        // Only slot editPointIndex of this scratch array is used, so editPointIndex must be below 48.
        double[] dryBulbValues = new double[48];
        boolean valid;
        // In read-only mode nothing is read or stored and hasError keeps its previous value.
        if (initialising) {
            valid = true;
        } else {
            // The control type is written into PS before any check, so it stays changed even when
            // validation fails.
            PS.pointControlTypes[PS.editPointIndex] = propertySpinner.getSelectedItemPosition() + 1;
            dryBulbValues[PS.editPointIndex] = SG1.readValue(dryBulbInput, "Dry-bulb temp.", PS.inputMin, PS.inputMax);
            // The bounds here are wide; the real check on the property happens later in
            // PS.validatePoint.
            double propertyValue = SG1.readValue(thermalPropertyInput, "Thermal property", -1E12, 1E12);
            // When the dry bulb is rejected, only the control type has been written to PS.
            if (dryBulbValues[PS.editPointIndex] == -999.0) {
                hasError = true;
                android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                valid = false;
            } else {
                // valid starts false, so the water and secondary sections need both of their
                // entries to pass. Without such a section, the result comes from PS.validatePoint
                // below.
                valid = false;
                PS.dryBulbTemps[PS.editPointIndex] = SG1.convertTemperature(dryBulbValues[PS.editPointIndex], 1);
                if (apparatusDewPointMode) {
                    // The coil mode is stored before the entries are read, so it persists even if
                    // they fail. Only calcModeFirst reads the ADP, between 1.0 converted by mode 2
                    // and 100.0, and the contact factor, between 0.1 and 1.0.
                    if (apparatusDewPointCheck.isChecked()) {
                        PS.coilCalcMode = PS.calcModeFirst;
                    } else {
                        PS.coilCalcMode = PS.calcModeSecond;
                    }
                    if (PS.coilCalcMode == PS.calcModeFirst) {
                        double adp = SG1.readValue(apparatusDewPointInput, "ADP", SG1.convertTemperature(1.0, 2), 100.0);
                        double contactFactor = SG1.readValue(contactFactorInput, "CCF", 0.1, 1.0);
                        if (adp != -999.0 && contactFactor != -999.0) {
                            valid = true;
                        } else {
                            valid = false;
                        }
                        if (!valid) {
                            hasError = true;
                            android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                            // Returns early with the dry bulb already stored in PS.dryBulbTemps;
                            // the ADP and contact factor stay unchanged.
                            return false;
                        }
                        PS.apparatusDewPoint = SG1.convertTemperature(adp, 1);
                        PS.contactFactor = contactFactor;
                    }
                }
                if (waterMode) {
                    // Both calculation flags are stored before the entries are read, so they
                    // survive a failed entry.
                    if (effectivenessCheck.isChecked()) {
                        PS.evapCalcMode = PS.evapCalcModeFirst;
                    } else {
                        PS.evapCalcMode = PS.evapCalcModeSecond;
                    }
                    if (recirculatedWaterCheck.isChecked()) {
                        PS.evapWaterType = 1;
                    } else {
                        PS.evapWaterType = 2;
                    }
                    double effectiveness = SG1.readValue(effectivenessInput, "Effectiveness", 1.0, 100.0);
                    // The leaving water temperature is read even when updateLeavingTempVisibility
                    // has hidden it, so the hidden field must still hold a value between 0.0
                    // converted by mode 2 and 100.0.
                    double waterTemp = SG1.readValue(leavingWaterTempInput, "Water tempertaure", SG1.convertTemperature(0.0, 2), 100.0);
                    if (effectiveness != -999.0 && waterTemp != -999.0) {
                        valid = true;
                    }
                    if (!valid) {
                        hasError = true;
                        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                        return valid;
                    }
                    PS.waterTemp = SG1.convertTemperature(waterTemp, 1);
                    PS.directEffectiveness = effectiveness;
                }
                if (secondaryMode) {
                    if (secondaryCheck.isChecked()) {
                        PS.evapCalcMode = PS.evapCalcModeFirst;
                    } else {
                        PS.evapCalcMode = PS.evapCalcModeSecond;
                    }
                    double effectiveness = SG1.readValue(secondaryEffectivenessInput, "Effectiveness", 1.0, 100.0);
                    // The secondary wet bulb has the same range as the water temperature;
                    // effectiveness accepts 1 to 100.
                    double secondaryWetBulb = SG1.readValue(airWetBulbInput, "Air wet bulb tempertaure", SG1.convertTemperature(0.0, 2), 100.0);
                    if (effectiveness != -999.0 && secondaryWetBulb != -999.0) {
                        valid = true;
                    }
                    if (!valid) {
                        hasError = true;
                        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                        return valid;
                    }
                    PS.secondaryWetBulb = SG1.convertTemperature(secondaryWetBulb, 1);
                    PS.indirectEffectiveness = effectiveness;
                }
                // The last argument is false whenever the property entry is switched off: in
                // secondary mode, for process 2, or with the ADP or water-mix box checked.
                if (!PS.validatePoint(PS.dryBulbTemps[PS.editPointIndex], propertyValue,
                        PS.pointControlTypes[PS.editPointIndex], propertySpinner.isEnabled())) {
                    hasError = true;
                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    valid = false;
                } else {
                    // Stores the property in the array for its control type. Types 1 (wet bulb)
                    // and 4 (dew point) go through convertTemperature mode 1. Type 2 (relative
                    // humidity) is stored as entered, and type 3 (moisture content) is scaled by
                    // the factor for the current moisture unit. Any other type stores nothing.
                    switch (PS.pointControlTypes[PS.editPointIndex]) {
                        case 1:
                            PS.wetBulbTemps[PS.editPointIndex] = SG1.convertTemperature(propertyValue, 1);
                            break;
                        case 2:
                            PS.relativeHumidities[PS.editPointIndex] = propertyValue;
                            break;
                        case 3:
                            PS.humidityRatios[PS.editPointIndex] = PS.moistureFactors[PS.moistureUnitIndex] * propertyValue;
                            break;
                        case 4:
                            PS.dewPoints[PS.editPointIndex] = SG1.convertTemperature(propertyValue, 1);
                            break;
                        default:
                            break;
                    }
                    switch (PS.processType) {
                        case 13:
                            // At setup step 2 of process 13, points 41 and 42 are rejected if
                            // their dry bulbs are equal. The comparison is exact, so 20.0 and
                            // 20.05 pass. The message set here is the one the Error item shows.
                            if (PS.setupStep == 2 && PS.dryBulbTemps[41] == PS.dryBulbTemps[42]) {
                                SG1.errorMessage = "The supply and zone dry bulb temperatures cannot be the same.";
                                hasError = true;
                                android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                                return false;
                            }
                            break;
                        default:
                            break;
                    }
                    // Success clears hasError, so the next time onCreateOptionsMenu runs, Next is
                    // enabled and Error is hidden.
                    hasError = false;
                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * The ADP box decides which inputs can be edited. Checked disables the property spinner and
     * field and enables the ADP and contact factor; unchecked does the reverse. Disabled inputs
     * get grey text and the disabled background, and focus moves to the first relevant input
     * unless initialising.
     */
    static void updateApparatusDewPointFields() {

        if (apparatusDewPointCheck.isChecked()) {
            propertySpinner.setEnabled(false);
            propertySpinner.setBackgroundResource(R.drawable.field_disabled);
            thermalPropertyInput.setEnabled(false);
            thermalPropertyInput.setTextColor(Color.GRAY);
            thermalPropertyInput.setBackgroundResource(R.drawable.field_disabled);
            apparatusDewPointInput.setEnabled(true);
            apparatusDewPointInput.setTextColor(Color.WHITE);
            apparatusDewPointInput.setBackgroundResource(R.drawable.field_normal);
            contactFactorInput.setEnabled(true);
            contactFactorInput.setTextColor(Color.WHITE);
            contactFactorInput.setBackgroundResource(R.drawable.field_normal);
            if (!initialising) {
                apparatusDewPointInput.requestFocus();
            }
        } else {
            propertySpinner.setEnabled(true);
            propertySpinner.setBackgroundResource(R.drawable.field_normal);
            thermalPropertyInput.setEnabled(true);
            thermalPropertyInput.setTextColor(Color.WHITE);
            thermalPropertyInput.setBackgroundResource(R.drawable.field_normal);
            apparatusDewPointInput.setEnabled(false);
            apparatusDewPointInput.setTextColor(Color.GRAY);
            apparatusDewPointInput.setBackgroundResource(R.drawable.field_disabled);
            contactFactorInput.setEnabled(false);
            contactFactorInput.setTextColor(Color.GRAY);
            contactFactorInput.setBackgroundResource(R.drawable.field_disabled);
            if (!initialising) {
                dryBulbInput.requestFocus();
            }
        }
    }

    /**
     * Hides the leaving water temperature while the water-flow box is checked. validateConditions
     * still reads the hidden field.
     */
    static void updateLeavingTempVisibility() {

        if (recirculatedWaterCheck.isChecked()) {
            leavingWaterTempLabel.setVisibility(View.INVISIBLE);
            leavingWaterTempInput.setVisibility(View.INVISIBLE);
        } else {
            leavingWaterTempLabel.setVisibility(View.VISIBLE);
            leavingWaterTempInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A checked water-mix box locks the property entry and gives focus to effectiveness. Unchecked
     * restores the property entry and sends focus back to the dry bulb unless initialising.
     */
    static void updateWaterFields() {

        if (effectivenessCheck.isChecked()) {
            propertySpinner.setEnabled(false);
            propertySpinner.setBackgroundResource(R.drawable.field_disabled);
            thermalPropertyInput.setEnabled(false);
            thermalPropertyInput.setTextColor(Color.GRAY);
            thermalPropertyInput.setBackgroundResource(R.drawable.field_disabled);
            effectivenessInput.setEnabled(true);
            effectivenessInput.setTextColor(Color.WHITE);
            effectivenessInput.setBackgroundResource(R.drawable.field_normal);
            if (!initialising) {
                effectivenessInput.requestFocus();
            }
        } else {
            propertySpinner.setEnabled(true);
            propertySpinner.setBackgroundResource(R.drawable.field_normal);
            thermalPropertyInput.setEnabled(true);
            thermalPropertyInput.setTextColor(Color.WHITE);
            thermalPropertyInput.setBackgroundResource(R.drawable.field_normal);
            effectivenessInput.setEnabled(false);
            effectivenessInput.setTextColor(Color.GRAY);
            effectivenessInput.setBackgroundResource(R.drawable.field_disabled);
            if (!initialising) {
                dryBulbInput.requestFocus();
            }
        }
    }

    /**
     * Only the secondary effectiveness field follows this box. The property entry stays disabled
     * by show() either way.
     */
    static void updateSecondaryFields() {

        if (secondaryCheck.isChecked()) {
            secondaryEffectivenessInput.setEnabled(true);
            secondaryEffectivenessInput.setTextColor(Color.WHITE);
            secondaryEffectivenessInput.setBackgroundResource(R.drawable.field_normal);
            if (!initialising) {
                secondaryEffectivenessInput.requestFocus();
            }
        } else {
            secondaryEffectivenessInput.setEnabled(false);
            secondaryEffectivenessInput.setTextColor(Color.GRAY);
            secondaryEffectivenessInput.setBackgroundResource(R.drawable.field_disabled);
            if (!initialising) {
                dryBulbInput.requestFocus();
            }
        }
    }

    // Activity

    private ViewPager pager;
    /**
     * The adapter supplies the pager's pages and receives this activity and the support fragment
     * manager.
     */
    private KnownCondPagerAdapter pagerAdapter;

    // Life cycle

    @Override
    public void onBackPressed() {
        // Back abandons the setup sequence. The step returns to 0 and the current SG1 state is
        // saved in PS with a resume request before the activity closes.
        PS.setupStep = 0;
        PS.condensationOption = SG1.dialogResult;
        PS.reconfigurePending = true;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the handler for every thread in the process, not just this activity, and it
        // stays in place after finish.
        Thread.setDefaultUncaughtExceptionHandler(new KnownCondCrashHandler(this));
        setContentView(R.layout.simplelayout);
        PS.configureProcess(this, false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Uses the static title and subtitle, so a launch without show() shows whatever
        // an earlier call left, or null.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subtitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new KnownCondPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(pagerAdapter);

        SG1.lockOrientation(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.setQwertyMode(true);

        // Tints the error icon orange before it is attached to the Error item.
        Drawable dr = getResources().getDrawable(R.drawable.erroricon);
        dr.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);

        // Item ids 2 (Error) and 1 (Next) must match the cases in onOptionsItemSelected.
        errorMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, "Error");
        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                                      MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorMenuItem.setIcon(dr);
        errorMenuItem.setVisible(hasError);

        MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, "Next");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                             MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.nexticon);
        // true ^ hasError is the same as !hasError, so Next is disabled while an error stands.
        item.setEnabled(true ^ hasError);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        switch (item.getItemId()) {
            case 1: // next
                // The point is copied only from step 2 onward; the step then advances and the
                // activity closes.
                if (PS.setupStep > 1) {
                    PS.copyPoint(false);
                }
                PS.setupStep++;
                handled = true;
                finish();
                break;
            case 2: // error
                SG1.showMessage("Input Error", SG1.errorMessage, "vbInformation", this);
                handled = true;
                break;
            // Up resets the step but leaves handled false, so the superclass also receives the
            // item.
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
        // Sets the default locale for the whole process to the UK each time the activity resumes.
        Locale.setDefault(Locale.UK);
    }
}
