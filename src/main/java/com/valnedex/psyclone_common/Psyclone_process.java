/*
 * Drives the process selection step of a setup sequence. The user picks a process type, the fields
 * for that type are shown and prefilled from values stored in PS, and on Next the inputs are
 * checked and written back before Psyclone_knowncond starts. Widgets sit in static fields so the
 * static helpers can reach them, and they must be assigned before restoreSelections,
 * updateVisibleFields or validateInputs run. validateInputs records its outcome in inputErrorFlag,
 * which onCreateOptionsMenu turns into a visible error item and a disabled Next item. Results
 * coming back from later screens re-enter onActivityResult, which persists state and starts the
 * screen chosen by PS.stepIndex().
 */
package com.valnedex.psyclone_common;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.Locale;

// Process task selection activity.

public class Psyclone_process extends AppCompatActivity {

    // Task-dependent input groups.

    static EditText coolingFlowTempInput;
    /**
     * The cooling pair is used for process type 2 and the heating pair for type 1. All widget
     * fields are static and stay null until assigned, so every static helper below needs them set
     * first.
     */
    static EditText coolingReturnTempInput;
    static EditText heatingFlowTempInput;
    static EditText heatingReturnTempInput;
    /**
     * The efficiency inputs belong to process type 8 and accept values from 1 to 100.
     */
    static EditText sensibleEfficiencyInput;
    static EditText totalEfficiencyInput;

    /**
     * Each spinner's position plus one gives the stored type number, so position 0 is type 1.
     */
    static Spinner processTypeSpinner;
    static Spinner heatingEffectSpinner;
    static Spinner recoveryTypeSpinner;

    static TextView sensibleEfficiencyLabel;
    static TextView totalEfficiencyLabel;
    static TextView flowTempLabel;
    static TextView returnTempLabel;
    /**
     * Shown only together with the heating effect spinner, for process type 5.
     */
    static TextView heatingEffectLabel;

    /**
     * Static, so it keeps its value across calls and instances; validateInputs sets it and the
     * options menu reads it only when it is built.
     */
    private static boolean inputErrorFlag;  // Controls the enabling of the forward navigation button.
    /**
     * Holds the error item added by the last onCreateOptionsMenu call, and is null until the menu
     * is first built.
     */
    private static MenuItem errorMenuItem = null;

    // Objects for handling "horizontal scroll" filling.

    private ViewPager viewPager;
    private ProcessPagerAdapter pagerAdapter;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Utilities
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    static boolean validateInputs(Activity activity) {

        // Validates the inputs of the selected process, and stores any user-input variables.

        double[] processDoubles = new double[5];
        // Slots 1 to 4 of processDoubles and slots 1 and 2 of recoveryDoubles mirror the slots of
        // PS.coilWaterTemps and PS.recoveryEfficiencies that they feed.
        double[] recoveryDoubles = new double[3];

        // PS.processType is stored before any check, so it keeps the new selection even when
        // validation fails; spinner position 7, for example, becomes type 8.
        PS.processType = 1 + processTypeSpinner.getSelectedItemPosition();
        switch (PS.processType) {

            // Type 1 reads the heating pair into slots 1 and 2. A reading of -999.0 counts as
            // rejected, which sets the error flag and returns false before anything is stored.
            case 1:
                processDoubles[1] = SG1.readValue(heatingFlowTempInput, "Flow temperature", 1.0, 500.0);
                processDoubles[2] = SG1.readValue(heatingReturnTempInput, "Return temperature", 1.0, 500.0);
                inputErrorFlag = ((processDoubles[1] == -999.0) || (processDoubles[2] == -999.0));
                if (inputErrorFlag) {
                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    return false;
                }

                // Values are stored after conversion with mode 1, and the order check below
                // compares these converted values, not the typed ones.
                PS.coilWaterTemps[1] = SG1.convertTemperature(processDoubles[1], 1);
                PS.coilWaterTemps[2] = SG1.convertTemperature(processDoubles[2], 1);

                // Type 1 needs return below flow: flow 80 with return 60 passes, while equal
                // values fail.
                if (PS.coilWaterTemps[2] >= PS.coilWaterTemps[1]) {
                    SG1.errorMessage = "The flow/return temperatures are incorrect.";
                    inputErrorFlag = true;

                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    return false;
                }
                break;

            // Type 2 uses slots 3 and 4 and the cooling pair, with the same rejection rule as
            // type 1.
            case 2:
                processDoubles[3] = SG1.readValue(coolingFlowTempInput, "Flow temperature", 1.0, 500.0);
                processDoubles[4] = SG1.readValue(coolingReturnTempInput, "Return temperature", 1.0, 500.0);
                inputErrorFlag = ((processDoubles[3] == -999.0) || (processDoubles[4] == -999.0));
                if (inputErrorFlag) {
                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    return false;
                }

                PS.coilWaterTemps[3] = SG1.convertTemperature(processDoubles[3], 1);
                PS.coilWaterTemps[4] = SG1.convertTemperature(processDoubles[4], 1);

                // Type 2 reverses the rule and needs return above flow: flow 7 with return 12
                // passes, while equal values fail.
                if (PS.coilWaterTemps[4] <= PS.coilWaterTemps[3]) {
                    SG1.errorMessage = "The flow/return temperatures are incorrect.";
                    inputErrorFlag = true;

                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    return false;
                }
                break;

            case 8:
                // recoveryType is stored from the airstream spinner before the efficiencies are
                // checked, so it changes even when they fail.
                PS.recoveryType = 1 + recoveryTypeSpinner.getSelectedItemPosition();

                recoveryDoubles[1] = SG1.readValue(sensibleEfficiencyInput, "Sensible eficiency", 1.0, 100.0);
                // The total efficiency is read and range-checked even for airstream types where
                // updateTotalEfficiencyVisibility hides it, so a hidden value outside 1 to 100
                // still fails validation.
                recoveryDoubles[2] = SG1.readValue(totalEfficiencyInput, "Total efficiency", 1.0, 100.0);
                inputErrorFlag = ((recoveryDoubles[1] == -999.0) || (recoveryDoubles[2] == -999.0));
                if (inputErrorFlag) {
                    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
                    return false;
                }

                PS.recoveryEfficiencies[1] = recoveryDoubles[1];
                PS.recoveryEfficiencies[2] = recoveryDoubles[2];
                break;

            // Type 5 only records the drive spinner choice as PS.humidifierType and has nothing to
            // validate.
            case 5:
                PS.humidifierType = 1 + heatingEffectSpinner.getSelectedItemPosition();
                break;

        }

        // Any other process type reaches this point directly and always passes. The flag is
        // cleared on success, so the next menu build shows no error item and enables Next.
        inputErrorFlag = false;
        // Every exit path makes this call only after inputErrorFlag holds its final value.
        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(activity);
        return true;

    }

    static void restoreSelections() {

        // Restores the spinner selections from the stored process settings.

        if (PS.temperatureUnits[SG1.unitSystem].equals(null)) System.exit(2);

        // Clamping to 1 keeps the airstream selection at position 0 or above; a stored 0 becomes 1
        // and selects position 0.
        PS.recoveryType = Math.max(PS.recoveryType, 1);
        heatingEffectSpinner.setSelection(PS.humidifierType - 1);
        recoveryTypeSpinner.setSelection(PS.recoveryType - 1);
        // A stored type beyond the spinner's item count falls back to position 0. With a count of
        // 8, a stored 9 selects type 1.
        if (PS.processType > processTypeSpinner.getCount()) {
            processTypeSpinner.setSelection(0);
        }
        else {
            processTypeSpinner.setSelection(PS.processType - 1);
        }
        // Called directly so the fields match the restored selection at once, without relying on
        // any selection listener.
        updateVisibleFields();

    }

    static void updateVisibleFields() {

        // Updates the visibility of the input fields according to the current process selection.

        int processType = 1 + processTypeSpinner.getSelectedItemPosition();

        // Everything is hidden first so that switching types never leaves the previous group
        // showing. INVISIBLE keeps each view's layout space, unlike GONE.
        coolingFlowTempInput.setVisibility(View.INVISIBLE);
        coolingReturnTempInput.setVisibility(View.INVISIBLE);
        heatingFlowTempInput.setVisibility(View.INVISIBLE);
        heatingReturnTempInput.setVisibility(View.INVISIBLE);
        sensibleEfficiencyInput.setVisibility(View.INVISIBLE);
        totalEfficiencyInput.setVisibility(View.INVISIBLE);

        sensibleEfficiencyLabel.setVisibility(View.INVISIBLE);
        totalEfficiencyLabel.setVisibility(View.INVISIBLE);
        flowTempLabel.setVisibility(View.INVISIBLE);
        returnTempLabel.setVisibility(View.INVISIBLE);

        heatingEffectLabel.setVisibility(View.INVISIBLE);
        heatingEffectSpinner.setVisibility(View.INVISIBLE);
        recoveryTypeSpinner.setVisibility(View.INVISIBLE);

        switch (processType) {

            case 1:
                heatingFlowTempInput.setVisibility(View.VISIBLE);
                heatingReturnTempInput.setVisibility(View.VISIBLE);
                flowTempLabel.setVisibility(View.VISIBLE);
                returnTempLabel.setVisibility(View.VISIBLE);
                // Both temperature types share these labels. The unit text comes from
                // PS.temperatureUnits, with SG1.unitSystem used as the index.
                flowTempLabel.setText("Flow temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");
                returnTempLabel.setText("Return temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");

                double temp;
                // Stored values are converted with mode 2 for display and shown with one decimal
                // place.
                temp = SG1.convertTemperature(PS.coilWaterTemps[1], 2);
                heatingFlowTempInput.setText(SG1.format(temp, 1));
                temp = SG1.convertTemperature(PS.coilWaterTemps[2], 2);
                heatingReturnTempInput.setText(SG1.format(temp, 1));
                break;

            case 2:
                coolingFlowTempInput.setVisibility(View.VISIBLE);
                coolingReturnTempInput.setVisibility(View.VISIBLE);
                flowTempLabel.setVisibility(View.VISIBLE);
                returnTempLabel.setVisibility(View.VISIBLE);
                flowTempLabel.setText("Flow temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");
                returnTempLabel.setText("Return temperature (" + PS.temperatureUnits[SG1.unitSystem] + ")");
                coolingFlowTempInput.setText(SG1.format(SG1.convertTemperature(PS.coilWaterTemps[3], 2), 1));
                coolingReturnTempInput.setText(SG1.format(SG1.convertTemperature(PS.coilWaterTemps[4], 2), 1));
                break;

            case 8:
                sensibleEfficiencyInput.setVisibility(View.VISIBLE);
                sensibleEfficiencyLabel.setVisibility(View.VISIBLE);
                recoveryTypeSpinner.setVisibility(View.VISIBLE);

                // Efficiencies are shown with no decimals. The total field is filled here even
                // though its visibility is left to updateTotalEfficiencyVisibility.
                sensibleEfficiencyInput.setText(SG1.format(PS.recoveryEfficiencies[1], 0));
                totalEfficiencyInput.setText(SG1.format(PS.recoveryEfficiencies[2], 0));
                updateTotalEfficiencyVisibility();
                break;

            case 5:
                heatingEffectSpinner.setVisibility(View.VISIBLE);
                heatingEffectLabel.setVisibility(View.VISIBLE);
                break;

        }

    }

    static void updateTotalEfficiencyVisibility() {

        // Optional extra field for total efficiency, shown only for some recovery types.

        boolean condition = ((1 + processTypeSpinner.getSelectedItemPosition()) == 8);
        // The field shows only for process type 8 with an airstream type other than 1, 3, 4 or 5.
        // Airstream position 1 (type 2) shows it, while position 0 (type 1) hides it.
        if (condition) {
            switch (1 + recoveryTypeSpinner.getSelectedItemPosition()) {
                case 1:
                case 3:
                case 4:
                case 5:
                    condition = false;
                    break;
                default:
                    condition = true;
            }
        }
        if (condition) {
            totalEfficiencyInput.setVisibility(View.VISIBLE);
            totalEfficiencyLabel.setVisibility(View.VISIBLE);
        }
        else {
            totalEfficiencyInput.setVisibility(View.INVISIBLE);
            totalEfficiencyLabel.setVisibility(View.INVISIBLE);
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Activity intents
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is chained while PS.setupStep is 0. Otherwise state is persisted first, so every
        // return from a later screen saves before moving on.
        if (PS.setupStep == 0) return;

        PS.persistState(1, getBaseContext());

        // PS.stepIndex() picks the next screen, and values outside 1 to 4 start nothing, leaving
        // this screen in front. Each screen is started with request code 0, so its return comes
        // back here and may chain again.
        switch (PS.stepIndex()) {
            case 1:
                startActivityForResult(new Intent(this, Psyclone_knowncond.class), 0);
                break;
            case 2:
                startActivityForResult(new Intent(this, Psyclone_loadsin.class), 0);
                break;
            case 3:
                startActivityForResult(new Intent(this, Psyclone_airvolume.class), 0);
                break;
            case 4:
                startActivityForResult(new Intent(this, Psyclone_chart.class), 0);
                break;
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Activity life cycle
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Assignment of exception handler.

        Thread.setDefaultUncaughtExceptionHandler(new ProcessExceptionHandler(this));

        // Layout inflation follows the handler installation, so it is already covered. That
        // default handler serves every thread in the process, not only this activity.
        setContentView(R.layout.process);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Process");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pagerAdapter = new ProcessPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager)findViewById(R.id.processViewPager);
        viewPager.setAdapter(pagerAdapter);

        // Lock the orientation.

        SG1.lockOrientation(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.setQwertyMode(true);

        Drawable drawable;
        MenuItem item;

        drawable = getResources().getDrawable(R.drawable.erroricon);
        // SRC_ATOP keeps the icon's shape and replaces its colour with the given one.
        drawable.setColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP);
        // Item ids 2 (error) and 1 (next) are the ids matched in onOptionsItemSelected.
        errorMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, "Error");
        errorMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        errorMenuItem.setIcon(drawable);
        // Both states come from inputErrorFlag as it stands when the menu is built, so they change
        // only when the menu is created again.
        errorMenuItem.setVisible(inputErrorFlag);

        // Activate the "next" icon.

        item = menu.add(Menu.NONE, 1, Menu.NONE, "Next");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setIcon(R.drawable.nexticon);
        item.setEnabled(!inputErrorFlag);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean domenu;

        domenu = false;

        switch (item.getItemId()) {
            case 1:

                // Forward navigation.

                if (validateInputs(this)) {
                    // Once validation passes, state is persisted, then PS.copyPoint(true) runs and
                    // setupStep is set to 1 before the known conditions screen starts, so
                    // onActivityResult chains on its return.
                    PS.persistState(1, getBaseContext());

                    PS.copyPoint(true);
                    PS.setupStep = 1;

                    startActivityForResult(new Intent(this, Psyclone_knowncond.class), 0);

                }
                // The event counts as handled even when validation fails, so a failed Next stays
                // on this screen without reaching the superclass.
                domenu = true;
                break;

            case 2:
                // Shows whatever SG1.errorMessage holds at the time, such as the flow/return
                // message set in validateInputs.
                SG1.showMessage("Input Error", SG1.errorMessage, "vbInformation", this);
                domenu = true;
                break;

            // Home finishes the activity, and because domenu is still false the item is also
            // passed to the superclass.
            case android.R.id.home:
                finish();

        }
        return domenu || super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so formatting that uses the default locale follows UK
        // conventions, such as a dot as decimal separator, while this screen is in front.
        Locale.setDefault(Locale.UK);  // Force localisation
    }

}
