/*
 * Opens Settings through main menu item 2 and checks that its choices are saved, converted and
 * applied. The height field shows a standard-atmosphere pressure, and a height out of range
 * reveals an error item. A factory reset answered Yes takes effect only when the screen closes.
 * Choices are kept in the "Psyclone_up" preferences and reloaded into the PS and SG1 statics when
 * Psyclone_main starts. factoryStatics overwrites those statics first, so the asserts after a
 * restart can only pass if values came from storage.
 */
package com.valnedex.psyclone_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.psyclonelite.Psyclone_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: units, chart options and chart height (standard-atmosphere pressure). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }

    private Psyclone_main main;

    private Psyclone_default openSettings() {
        // The test shadow fires the unit listener inside setSelection, before the chart page
        // exists: keep it off a height field left by an earlier test
        Psyclone_default.heightInput = null;
        // Options item 2 on the main screen starts Settings.
        main.onOptionsItemSelected(Jobs.item(main, 2));
        return Jobs.opened(main);
    }

    private static void height(String text) {
        Jobs.type(Psyclone_default.heightInput, text);
    }

    /** The pressure shown beside the height, NaN when blank. */
    private static double pressure() {
        String text = Psyclone_default.pressureResult.getText().toString().trim();
        // The first token is the number; a blank readout gives NaN so a test can assert that no
        // pressure is shown.
        return text.isEmpty() ? Double.NaN : Double.parseDouble(text.split(" ")[0]);
    }

    private static void answer(Psyclone_default settings, int button) {
        // Item 1 asks a question in a dialog; the chosen button is clicked to answer it.
        Jobs.tap(settings, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        Jobs.idle();
    }

    private static void factoryStatics() {
        SG1.unitSystem = 1;
        PS.airflowUnitIndex = 4;
        PS.massFlowUnitIndex = 4;
        PS.moistureUnitIndex = 3;
        PS.unitConvention = 3;
        PS.chartStyle = 1;
        PS.altitude = 0;
    }

    @Test
    public void settingsFromTheMainMenuAreSavedAndUsedAfterARestart() {
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        Psyclone_default settings = openSettings();
        assertEquals(1, Psyclone_default.unitSpinner.getSelectedItemPosition());
        // Unit position 1 is IP at start, and 0 ft gives 29.92 in Hg.
        assertEquals("in Hg at sea level", 29.92, pressure(), 0.006);

        Psyclone_default.unitSpinner.setSelection(0);
        Psyclone_default.flowSpinner.setSelection(2);
        Psyclone_default.massFlowUnitSpinner.setSelection(1);
        Psyclone_default.moistureUnitSpinner.setSelection(1);
        Psyclone_default.unitConventionSpinner.setSelection(0);
        Psyclone_default.chartSpinner.setSelection(1);
        Jobs.idle();
        height("1000");
        assertEquals("kPa at 1000 m", 89.87, pressure(), 0.01);
        settings.onBackPressed();
        Jobs.closed(main, settings);
        assertNull("no other screen follows", shadowOf(main).getNextStartedActivityForResult());

        factoryStatics();
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        assertEquals(0, SG1.unitSystem);
        assertEquals("l/s", PS.airflowUnits[PS.airflowUnitIndex]);
        assertEquals("kg/hr", PS.massFlowUnits[PS.massFlowUnitIndex]);
        assertEquals("g/kg", PS.moistureUnits[PS.moistureUnitIndex]);
        assertEquals(1, PS.unitConvention);
        // The convention and chart choices are stored as position + 1: position 0 becomes 1 and
        // position 1 becomes 2.
        assertEquals(2, PS.chartStyle);
        assertEquals(1000, PS.altitude, 1e-9);

        shadowOf((ListView) main.findViewById(com.valnedex.psyclonelite.R.id.ListView01)).performItemClick(6);
        Jobs.opened(main);
        // The fan screen's Pa label shows that SI units were restored after the restart.
        assertEquals("Fan pressure (Pa)", Psyclone_fangain.pressureLabel.getText().toString());
    }

    @Test
    public void heightRangesFollowTheUnitSystemAndTheFieldIsConverted() {
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        Psyclone_default settings = openSettings();

        // IP: -300 to 8000 ft; 8000 ft = 2438 m, standard atmosphere 22.22 in Hg
        height("8000");
        assertEquals(22.22, pressure(), 0.01);
        // Item 2 stays hidden while the height is in range and appears once it is out of range,
        // with the range message behind it.
        assertFalse(Jobs.item(settings, 2).isVisible());
        height("8001");
        assertTrue(Double.isNaN(pressure()));
        assertTrue(Jobs.item(settings, 2).isVisible());
        Jobs.tap(settings, 2);
        assertEquals("Chart height is out of range.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        height("-300");
        assertFalse(Jobs.item(settings, 2).isVisible());
        height("-301");
        assertTrue(Jobs.item(settings, 2).isVisible());

        // 3281 ft becomes 1000 m, 89.87 kPa
        height("3281");
        // Switching to SI converts the field: 3281 ft × 0.3048 ≈ 1000.05 m, shown as 1000.
        Psyclone_default.unitSpinner.setSelection(0);
        Jobs.idle();
        assertEquals("1000", Psyclone_default.heightInput.getText().toString());
        assertEquals(89.87, pressure(), 0.01);

        // SI: -100 to 2500 m; 2500 m is 74.68 kPa, -100 m is 102.53 kPa
        height("2500");
        assertEquals(74.68, pressure(), 0.01);
        height("2501");
        assertTrue(Jobs.item(settings, 2).isVisible());
        height("-100");
        assertEquals(102.53, pressure(), 0.01);
        height("-101");
        assertTrue(Jobs.item(settings, 2).isVisible());
    }

    @Test
    public void factorySettingsReturnOnlyAfterYesAndOnClosing() {
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        Psyclone_default settings = openSettings();
        Psyclone_default.unitSpinner.setSelection(0);
        Jobs.idle();
        height("500");
        // No keeps the SI and 500 m choices, which closing then applies.
        answer(settings, DialogInterface.BUTTON_NEGATIVE);
        settings.onBackPressed();
        Jobs.closed(main, settings);
        assertEquals(0, SG1.unitSystem);
        assertEquals(500, PS.altitude, 1e-9);

        // A Yes given to another screen's question does not reset the settings
        SG1.dialogResult = -1;
        settings = openSettings();
        settings.onBackPressed();
        Jobs.closed(main, settings);
        assertEquals(500, PS.altitude, 1e-9);

        settings = openSettings();
        answer(settings, DialogInterface.BUTTON_POSITIVE);
        // After Yes nothing changes yet: the statics still hold 500 and the stored unit system is
        // still 0.
        assertEquals("nothing reset before closing", 500, PS.altitude, 1e-9);
        assertEquals(0, main.getSharedPreferences("Psyclone_up", 0).getInt("usys.n", 1));
        // Closing through the home item applies the reset: IP units, 0 height and convention 3,
        // and the stored unit system becomes 1.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Jobs.closed(main, settings);
        assertEquals(1, SG1.unitSystem);
        assertEquals(0, PS.altitude, 1e-9);
        assertEquals(3, PS.unitConvention);
        assertEquals(1, main.getSharedPreferences("Psyclone_up", 0).getInt("usys.n", 0));
    }
}
