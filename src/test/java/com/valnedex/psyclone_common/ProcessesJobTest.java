/*
 * Drives the Processes menu as a user would. The main menu starts the process screen, and every
 * later screen is started by the process screen, so each closed step hands its result back there
 * before the next one opens. The last Next opens the chart, and its results page is read row by
 * row. The loads shown are compared with figures worked out here from moist-air formulas and unit
 * factors. Other tests check validation on the process screen, which off-state fields each process
 * type shows, and how a stored flow mode is reopened.
 */
package com.valnedex.psyclone_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valnedex.psyclonelite.Psyclone_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main menu "Processes", in the default IP units (°F, cfm, lb/hr, lb/lb, Btu/hr, GPM). */
@RunWith(RobolectricTestRunner.class)
public class ProcessesJobTest {
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }

    // Independent moist-air figures (ASHRAE, SI, 101.325 kPa) and unit factors
    static double cp(double w) { return 1.006 + 1.86 * w; }
    /**
     * Specific volume in m³/kg dry air: gas constant times absolute temperature times the moisture
     * term, over sea-level pressure; v(15, 0.005) = 0.287042 × 288.15 × 1.00804 / 101.325 ≈
     * 0.8229.
     */
    static double v(double t, double w) { return 0.287042 * (t + 273.15) * (1 + 1.607858 * w) / 101.325; }
    /**
     * Fahrenheit to Celsius, so c(95) = 35 and c(59) = 15.
     */
    static double c(double f) { return (f - 32) / 1.8; }
    /**
     * Each factor maps a metric unit to the app's IP unit: m³/s per cfm, Btu/hr per kW, lb/hr per
     * kg/s and L/s per US gpm. Loads computed in kg/s × kJ/(kg K) × K come out in kW.
     */
    static final double CFM = 0.00047194745, BTUH = 3412.14, LBH = 7936.64, GPM = 0.0630902;

    private Psyclone_process process;  // the parent of the steps

    /**
     * List item 1 of the main menu opens the process screen; `type` counts from 1.
     */
    private void openProcesses(int type) {
        Psyclone_main main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        shadowOf((ListView) main.findViewById(com.valnedex.psyclonelite.R.id.ListView01)).performItemClick(1);
        process = Jobs.opened(main);
        select(type);
    }

    private static void select(int type) {
        // Spinner positions start at 0, so select(8) picks position 7.
        Psyclone_process.processTypeSpinner.setSelection(type - 1);
        Jobs.idle();
    }

    /** Taps Next (enabled) and returns the screen that the process screen starts. */
    private <T extends Activity> T next(AppCompatActivity screen) {
        // Calling onOptionsItemSelected directly would run even for a disabled item, so the
        // enabled state is asserted first.
        assertTrue(Jobs.item(screen, 1).isEnabled());
        Jobs.tap(screen, 1);
        // The process screen is not closed when it starts a step; any step screen must return its
        // result to the process screen before that screen's next request can be opened.
        if (screen != process) Jobs.closed(process, screen);
        return Jobs.opened(process);
    }

    /** From the process screen: Next, then each step's entries and Next, up to the chart. */
    private Psyclone_chart job(Runnable... steps) {
        // With n steps, Next is tapped n + 1 times: first from the process screen, last from the
        // final step, which opens the chart; heatingCoilJob taps four times.
        AppCompatActivity screen = process;
        for (Runnable step : steps) {
            screen = next(screen);
            step.run();
        }
        return next(screen);
    }

    private static void point(String dryBulb, String moisture) {
        Psyclone_knowncond.propertySpinner.setSelection(2); // moisture content
        Jobs.type(Psyclone_knowncond.thermalPropertyInput, moisture);
        dryBulb(dryBulb);
    }

    private static void dryBulb(String dryBulb) {
        Jobs.type(Psyclone_knowncond.dryBulbInput, dryBulb);
    }

    private static void flow(String flow) {
        Jobs.type(Psyclone_airvolume.flowInput, flow);
    }

    private static String row(Psyclone_chart chart, String label) {
        // The results table is on pager page 2; rows 1 to 21 are searched for the label, and the
        // value beside it is returned.
        chart.pager.setCurrentItem(2);
        Jobs.idle();
        for (int i = 1; i <= 21; i++)
            if (Psyclone_chart.leftLabels[i].getText().toString().equals(label))
                return Psyclone_chart.rightLabels[i].getText().toString();
        throw new AssertionError("no row " + label);
    }

    private static double load(Psyclone_chart chart, String label) {  // "-25340 Btu/hr (cooling)"
        return Double.parseDouble(row(chart, label).split(" ")[0]);
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void assertNear(double expected, double actual, double fraction) {
        // The tolerance scales with the expected value: 0.005 on 79 480 allows about ±397.
        assertEquals(expected, actual, Math.abs(expected) * fraction);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void heatingCoilJob() {
        openProcesses(1);
        Jobs.type(Psyclone_process.heatingFlowTempInput, "180");
        Jobs.type(Psyclone_process.heatingReturnTempInput, "160");
        Psyclone_chart chart = job(() -> point("59", "0.005"), () -> dryBulb("95"), () -> flow("2000"));

        // m = 2000 cfm × CFM / v(15 °C) ≈ 0.9439 / 0.8229 ≈ 1.147 kg/s; × cp 1.0153 × 20 K ≈ 23.29
        // kW.
        double q = 2000 * CFM / v(15, 0.005) * cp(0.005) * (c(95) - c(59));  // m cp dt
        assertNear(q * BTUH, load(chart, "Sensible load"), 0.005);           // ≈ 79 480 Btu/hr
        // Water mass flow in kg/s, taken as L/s: 23.29 / (4.187 × 11.11 K) ≈ 0.50 L/s ≈ 7.9 GPM.
        assertNear(q / (4.187 * (c(180) - c(160))) / GPM, load(chart, "Heating water flowrate"), 0.005);
    }

    @Test
    public void heatRecoveryJob() {
        openProcesses(8);
        Psyclone_process.recoveryTypeSpinner.setSelection(0); // recuperator: sensible only
        Jobs.type(Psyclone_process.sensibleEfficiencyInput, "60");
        Psyclone_chart chart = job(() -> point("32", "0.002"),
                () -> { Psyclone_airvolume.flowSpinner.setSelection(1); flow("9000"); },  // mass
                () -> point("72", "0.006"), () -> flow("9000"));

        // equal flows: t2 = t1 + 0.6 (t3 - t1)
        double q = 9000 / LBH * cp(0.002) * 0.6 * (c(72) - c(32));
        // 9000 lb/hr ≈ 1.134 kg/s × 1.0097 × 0.6 × 22.22 K ≈ 15.27 kW.
        assertNear(q * BTUH, load(chart, "Sensible recovery"), 0.005);      // ≈ 52 090 Btu/hr
        // A sensible-only recuperator must give exactly zero latent recovery.
        assertEquals(0.0, load(chart, "Latent recovery"), 0.0);
    }

    @Test
    public void processScreenChecksWaterTemperaturesAndEfficiencies() {
        openProcesses(8);
        Psyclone_process.recoveryTypeSpinner.setSelection(1); // hygroscopic recuperator
        // A return temperature equal to the stored flow temperature is rejected. Efficiencies are
        // accepted only from 1 to 100.
        Object[][] cases = {        // type, field, text, accepted; flows as stored: 179.6, 44.6
                {1, Psyclone_process.heatingReturnTempInput, "179.6", false},
                {2, Psyclone_process.coolingReturnTempInput, "44.6", false},
                {8, Psyclone_process.sensibleEfficiencyInput, "0", false},
                {8, Psyclone_process.sensibleEfficiencyInput, "101", false},
                {8, Psyclone_process.sensibleEfficiencyInput, "100", true},
                {8, Psyclone_process.totalEfficiencyInput, "0", false},
                {8, Psyclone_process.totalEfficiencyInput, "1", true}};
        for (Object[] k : cases) {
            select((Integer) k[0]);
            Jobs.type((EditText) k[1], (String) k[2]);
            // A rejected entry shows item 2 and disables Next (item 1); an accepted one hides item
            // 2 and enables Next.
            assertEquals(k[0] + " " + k[2], !(Boolean) k[3], Jobs.item(process, 2).isVisible());
            assertEquals(k[0] + " " + k[2], k[3], Jobs.item(process, 1).isEnabled());
        }
        select(1);
        // For heating, a return of 190 above the 179.6 flow is rejected; tapping item 2 explains
        // why.
        Jobs.type(Psyclone_process.heatingReturnTempInput, "190");
        Jobs.tap(process, 2);
        assertEquals("The flow/return temperatures are incorrect.", message());

        select(8);
        for (int r = 0; r < 6; r++) {  // total efficiency only for the two hygroscopic types
            Psyclone_process.recoveryTypeSpinner.setSelection(r);
            Jobs.idle();
            assertEquals("recovery " + r, r == 1 || r == 5, shown(Psyclone_process.totalEfficiencyInput));
        }
    }

    @Test
    public void offStateSectionsPerType() {
        // The heating-effect choice is set once and stays in place for all nine types in the loop.
        openProcesses(5);
        Psyclone_process.heatingEffectSpinner.setSelection(1); // include heating effect
        // Property, Adp, Water, Secondary, Locked dry bulb, Note; or the air volume screen's title
        String[] expected = {"", "PA", "PW", "S", "PLN", "PLN", "Primary Airstream", "Primary Airstream", "P"};
        // For each type, the on-state point is entered, Next leads to the off-state screen, and
        // the off screen is then backed out.
        for (int type = 1; type <= 9; type++) {
            select(type);
            Psyclone_knowncond on = next(process);
            point("62.1", "0.008");  // a value that °C does not give back exactly
            AppCompatActivity off = next(on);
            if (off instanceof Psyclone_knowncond) {
                assertEquals("type " + type, expected[type - 1],
                        (shown(Psyclone_knowncond.thermalPropertyInput) ? "P" : "")
                        + (shown(Psyclone_knowncond.apparatusDewPointInput) ? "A" : "")
                        + (shown(Psyclone_knowncond.effectivenessInput) ? "W" : "")
                        + (shown(Psyclone_knowncond.secondaryEffectivenessInput) ? "S" : "")
                        + (Psyclone_knowncond.dryBulbInput.isEnabled() ? "" : "L")
                        + (shown(Psyclone_knowncond.humidifierNote) ? "N" : ""));
                // Types 5 and 6 lock the off dry bulb (the L in their code), so it must show the
                // on value unchanged after unit conversion and raise no error.
                if (type == 5 || type == 6) {
                    assertEquals("62.1", Psyclone_knowncond.dryBulbInput.getText().toString());
                    assertFalse("locked dry bulb rejected", Psyclone_knowncond.hasError);
                } else {    // off dry bulb: at or above the on one when heating, at or below when cooling
                    // Type 1 gets 62, just below the on 62.1; the others get 62.2, just above.
                    // Types 1 to 4 must reject it; type 9 must accept it.
                    dryBulb(type == 1 ? "62" : "62.2");
                    assertEquals("type " + type, type <= 4, Psyclone_knowncond.hasError);
                }
            } else {    // air volume: above 0 and within the lite maximum
                // Types 7 and 8 go straight to the air volume screen.
                assertEquals(expected[type - 1], off.getSupportActionBar().getTitle());
                flow("0");
                assertFalse(Jobs.item(off, 1).isEnabled());
                flow("2001");
                Jobs.tap(off, 2);
                assertEquals("The maximum flowrate in Psyclone is 2000 cfm.", message());
            }
            // Backing out and returning the result to the process screen lets the next type start
            // from there.
            off.onBackPressed();
            Jobs.closed(process, off);
        }
    }

    @Test
    public void storedOffVolumeOpensAsAVolumeOnTheTwoModeList() {
        // The saved mode for process 8 is written before the app starts, so the screens load it as
        // stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("Psyclone_up", 0).edit().putInt("savl8.n", 3).commit();
        openProcesses(8);   // the primary airstream's list has no "Volume off of process"
        Jobs.type(Psyclone_process.sensibleEfficiencyInput, "60");
        AppCompatActivity on = next(process);
        point("32", "0.002");
        AppCompatActivity flow = next(on);
        assertEquals("Volume onto process", Psyclone_airvolume.flowSpinner.getSelectedItem());
        assertEquals("Flowrate (cfm)", Psyclone_airvolume.flowLabel.getText().toString());
        Jobs.tap(flow, 1);
        // Tapping Next stores the mode actually shown, 1, in place of the stored 3.
        assertEquals(1, PS.processModes[8]);    // the shown volume is stored as a volume
    }

    @Test
    public void coolingCoilLoadsFromItsApparatusDewPoint() {
        openProcesses(2);   // chilled water 44.6/53.6 °F (7/12 °C), as stored
        Psyclone_chart chart = job(() -> point("80", "0.011"), () -> {
            Jobs.type(Psyclone_knowncond.apparatusDewPointInput, "50");
            Jobs.type(Psyclone_knowncond.contactFactorInput, "0.8");
            dryBulb("56");  // the coil's off dry bulb: 50 + 0.2 (80 - 50)
        }, () -> flow("1000"));

        // The off state mixes the on state and the ADP's saturation moisture by the contact
        // factor: w2 = 0.2 × 0.011 + 0.8 × 0.007661 ≈ 0.00833.
        double t1 = c(80), t2 = c(56), w1 = 0.011, w2 = 0.2 * w1 + 0.8 * 0.007661; // Ws(10 °C)
        double m = 1000 * CFM / v(t1, w1);
        // Both loads are negative for cooling. The latent term uses the vapour enthalpy at the on
        // dry bulb.
        double sensible = m * cp(w2) * (t2 - t1), latent = m * (w2 - w1) * (2501 + 1.86 * t1);
        assertNear(sensible * BTUH, load(chart, "Sensible load"), 0.005);   // ≈ -25 370 Btu/hr
        assertNear(latent * BTUH, load(chart, "Latent load"), 0.01);        // ≈ -12 690 Btu/hr
        // The negated total is spread over the 5 K chilled-water rise (7 to 12 °C).
        assertNear(-(sensible + latent) / (4.187 * 5) / GPM, load(chart, "Chilled water flowrate"), 0.005);
        assertEquals("ADP 50.0 ˚F; CCF 0.80", row(chart, "ADP/CCF"));
    }
}
