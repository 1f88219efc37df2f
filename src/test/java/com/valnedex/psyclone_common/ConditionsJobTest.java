/*
 * Tests the known-conditions job, which takes one air state and shows its derived properties,
 * together with the range checks on its inputs. Some tests go through the real screens: row 0 of
 * the main menu, the condition entry screen, and then the chart's conditions page. Others set PS
 * statics directly through si and knownPoint and call validatePoint or configureProcess
 * themselves. assertShows reads the nth decimal number out of a field's text and checks the unit
 * at its end, and limit pulls a bound out of SG1.errorMessage.
 */
package com.valnedex.psyclone_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.valnedex.psyclone_common.Psyclone_chart.*;
import static com.valnedex.psyclone_common.Psyclone_knowncond.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.psyclonelite.Psyclone_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Expected values: ASHRAE formulas at 101.325 kPa for 25 °C (77 °F) / 50 % RH, sling A 6.66e-4. */
@RunWith(RobolectricTestRunner.class)
public class ConditionsJobTest {
    /**
     * Clears the static job state so each test starts with no points or steps carried over.
     */
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void conditionsFromTheMainMenuShowTheEnteredPoint() {
        Psyclone_main main = start();
        open(main, 0);
        Psyclone_knowncond k = Jobs.opened(main);
        assertEquals("Known", k.getSupportActionBar().getTitle());
        assertEquals("Conditions", k.getSupportActionBar().getSubtitle());
        // Position 1 picks relative humidity, so the thermal property field is read as 50 % RH.
        propertySpinner.setSelection(1); // relative humidity
        Jobs.type(dryBulbInput, "77");
        Jobs.type(thermalPropertyInput, "50");
        Jobs.tap(k, 1);
        Jobs.closed(main, k);

        Psyclone_chart chart = Jobs.opened(main);
        assertEquals(2, chart.pager.getAdapter().getCount());
        chart.pager.setCurrentItem(1);
        Jobs.idle();
        // bulbField holds the dry bulb and then the sling wet bulb, so index 0 reads 77.0 and
        // index 1 reads 64.33, with the text ending in the wet-bulb unit.
        assertShows(bulbField, 0, 77.0, 0.05, "˚F wb");
        assertShows(bulbField, 1, 64.33, 0.15, "˚F wb");
        assertShows(thermodynamicWetBulbField, 0, 64.20, 0.15, "˚F");
        assertShows(moistureContentField, 0, 0.00988, 0.0001, "lb/lb");
        assertShows(enthalpyField, 0, 29.30, 0.1, "Btu/lb");
        assertShows(specificVolumeField, 0, 13.744, 0.01, "ft³/lb");
        // 1.585 kPa ÷ 2.989 kPa per foot of water gives about 0.530 ft H²O.
        assertShows(vaporPressureField, 0, 1.585 / 2.989, 0.005, "ft H²O");
        assertShows(dewPointField, 0, 56.96, 0.2, "˚F");
        assertShows(ratioField, 0, 50.0, 0.05, "%");
        assertEquals("As entered", conditionNameField.getText().toString().trim());

        humidityTypeSpinner.setSelection(2); // percentage saturation
        Jobs.idle();
        // Percentage saturation is 100 × 0.00988 / 0.02008 ≈ 49.2 %, slightly below the 50 % RH.
        assertShows(ratioField, 0, 100 * 0.00988 / 0.02008, 0.3, "%");
        chart.onBackPressed();
        Jobs.closed(main, chart);
        // Position 2 is saved as display mode 3 (position + 1) when the chart screen closes.
        assertEquals(3, main.getSharedPreferences("Psyclone_up", Context.MODE_PRIVATE).getInt("rhdisp.n", 0));
    }

    @Test
    public void anEntryOutOfRangeBlocksNextUntilCorrectedAndBackOrUpEndTheJob() {
        Psyclone_main main = start();
        open(main, 0);
        Psyclone_knowncond k = Jobs.opened(main);
        propertySpinner.setSelection(1);
        Jobs.type(thermalPropertyInput, "50");
        // An empty dry bulb must show the Error item (2) and disable Next (1) straight away,
        // without any tap.
        Jobs.type(dryBulbInput, "");
        assertError(k, true);
        // Tapping Error shows SG1.errorMessage unchanged in a dialog.
        Jobs.tap(k, 2);
        assertEquals(SG1.errorMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(SG1.errorMessage.startsWith("Dry-bulb temp. is not a number"));
        Jobs.type(dryBulbInput, "77");
        assertError(k, false);
        Jobs.type(thermalPropertyInput, "100.1");
        assertError(k, true);
        assertEquals("RH value is out of range\nMaximum = 100", SG1.errorMessage);
        Jobs.type(thermalPropertyInput, "100");
        assertError(k, false);

        // Back and Up each end the job without starting any further screen.
        k.onBackPressed();
        Jobs.closed(main, k);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        open(main, 0);
        Psyclone_knowncond up = Jobs.opened(main);
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Jobs.closed(main, up);
        assertTrue(up.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void eachPropertyTypeIsCheckedAgainstItsPhysicalRange() {
        si(start());
        // At 25 °C: wet bulb from the sling value of dry air (8.52) up to the dry bulb
        assertTrue(PS.validatePoint(25, 17.96, 1, true));
        assertFalse(PS.validatePoint(25, 25.1, 1, true));
        assertEquals(25.0, limit("Maximum"), 0.05);
        assertFalse(PS.validatePoint(25, 5, 1, true));
        assertEquals(8.52, limit("Minimum"), 0.1);
        // RH 0 to 100 %
        assertTrue(PS.validatePoint(25, 0, 2, true));
        assertFalse(PS.validatePoint(25, -0.1, 2, true));
        assertFalse(PS.validatePoint(25, 100.1, 2, true));
        // moisture content (g/kg) 0 up to saturation / 0.995
        assertTrue(PS.validatePoint(25, 9.88, 3, true));
        assertFalse(PS.validatePoint(25, -1, 3, true));
        // The upper bound is 20.08 / 0.995 ≈ 20.18 g/kg, so 21 fails while 9.88 passes.
        assertFalse(PS.validatePoint(25, 21, 3, true));
        assertEquals(20.08 / 0.995, limit("Maximum"), 0.1);
        // dew point from that of 5 % RH (-15.46) up to the dry bulb
        assertTrue(PS.validatePoint(25, 13.86, 4, true));
        assertFalse(PS.validatePoint(25, 25.1, 4, true));
        assertFalse(PS.validatePoint(25, -20, 4, true));
        assertEquals(-15.46, limit("Minimum"), 0.2);
        // with the property entry switched off nothing is checked
        assertTrue(PS.validatePoint(25, 150, 2, false));
    }

    @Test
    public void everyPropertyTypeGivesTheSameKnownState() {
        Psyclone_main main = si(start());
        // Slot 0 is unused so that the type number indexes its value directly; all four values
        // describe the same 25 °C / 50 % state.
        double[] entered = {0, 17.96, 50, 0.00988, 13.86}; // sling wet bulb, RH, W, dew point
        for (int type = 1; type <= 4; type++) {
            knownPoint(type, entered[type]);
            // Recomputes point 41 from whichever property its control type names; every type must
            // give the same state within the tolerances.
            PS.configureProcess(main, true);
            String t = "type " + type;
            assertEquals(t, 0.00988, PS.humidityRatios[41], 0.0001);
            assertEquals(t, 50.32, PS.enthalpies[41], 0.3);
            assertEquals(t, 50.0, PS.relativeHumidities[41], 0.7);
            assertEquals(t, 13.86, PS.dewPoints[41], 0.2);
            assertEquals(t, 17.96, PS.wetBulbTemps[41], 0.15);
            assertEquals(t, 17.89, PS.thermodynamicWetBulbs[41], 0.15);
        }
    }

    @Test
    public void theConditionsTabShowsSIUnitsAndEveryHumidityType() {
        si(start());
        knownPoint(2, 50);
        // Starting from mode 1 makes the loop below begin with a real selection change at position
        // 0.
        PS.rhDisplayMode = 1;
        Psyclone_chart chart = Robolectric.buildActivity(Psyclone_chart.class).setup().get();
        chart.pager.setCurrentItem(1);
        Jobs.idle();
        assertShows(bulbField, 0, 25.0, 0.05, "˚C wb");
        assertShows(thermodynamicWetBulbField, 0, 17.89, 0.15, "˚C");
        assertShows(moistureContentField, 0, 9.88, 0.1, "g/kg");
        assertShows(enthalpyField, 0, 50.32, 0.3, "kJ/kg");
        assertShows(specificVolumeField, 0, 0.858, 0.002, "m³/kg");
        assertShows(vaporPressureField, 0, 1.585, 0.02, "kPa");
        assertShows(dewPointField, 0, 13.86, 0.2, "˚C");
        assertEquals("Moisture content", moistureContentLabel.getText().toString());
        assertEquals(View.INVISIBLE, airflowField.getVisibility());
        // relative humidity, specific humidity W/(1+W), percentage and degree of saturation
        double[] expected = {50.0, 0.00988 / 1.00988, 100 * 0.00988 / 0.02008, 0.00988 / 0.02008};
        double[] tolerance = {0.05, 0.0005, 0.3, 0.005};
        for (int position = 0; position < 4; position++) {
            humidityTypeSpinner.setSelection(position);
            Jobs.idle();
            assertEquals(position + 1, PS.rhDisplayMode);
            assertShows(ratioField, 0, expected[position], tolerance[position], "");
        }
    }

    private static Psyclone_main start() {
        Psyclone_main main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        return main;
    }

    /**
     * Sets SI units with moisture in g/kg at standard pressure, which are the units the expected
     * values here use.
     */
    private static Psyclone_main si(Psyclone_main main) {
        SG1.unitSystem = 0;
        PS.moistureUnitIndex = 2; // g/kg
        PS.unitConvention = 1;
        PS.pressure = 101.325;
        return main;
    }

    /**
     * Writes the value into all four property arrays, so whichever control type is set finds its
     * input; process type 10 with step 2 is the known-conditions job at the point where its state
     * is calculated.
     */
    private static void knownPoint(int type, double value) {
        PS.processType = 10;
        PS.setupStep = 2;
        PS.dryBulbTemps[41] = 25;
        PS.pointControlTypes[41] = type;
        PS.wetBulbTemps[41] = value;
        PS.relativeHumidities[41] = value;
        PS.humidityRatios[41] = value;
        PS.dewPoints[41] = value;
    }

    private static void open(Psyclone_main main, int row) {
        shadowOf((ListView) main.findViewById(com.valnedex.psyclonelite.R.id.ListView01)).performItemClick(row);
    }

    /**
     * Item 2 is the Error action and item 1 is Next; they must always be in opposite states.
     */
    private static void assertError(Psyclone_knowncond k, boolean error) {
        assertEquals(error, Jobs.item(k, 2).isVisible());
        assertEquals(!error, Jobs.item(k, 1).isEnabled());
    }

    private static double limit(String which) {
        // Takes the signed number that follows "Minimum = " or "Maximum = "; the test fails,
        // showing the message, if that bound is missing.
        Matcher m = Pattern.compile(which + " = (-?[0-9.]+)").matcher(SG1.errorMessage);
        assertTrue(SG1.errorMessage, m.find());
        return Double.parseDouble(m.group(1));
    }

    private static void assertShows(TextView field, int index, double expected, double tolerance, String unit) {
        String text = field.getText().toString();
        // Only numbers with a decimal point match, so whole numbers in the text are not counted;
        // the loop advances to match number index + 1, and m.group throws when there are fewer
        // matches.
        Matcher m = Pattern.compile("-?[0-9]+\\.[0-9]+").matcher(text);
        for (int i = 0; i <= index; i++) m.find();
        assertEquals(text, expected, Double.parseDouble(m.group()), tolerance);
        assertTrue(text, text.trim().endsWith(unit));
    }
}
