/*
 * Drives the three supply-air jobs of the lite app end to end under Robolectric. Each test picks a
 * job row on the main list, fills the conditions, loads and flow steps in order through the Next
 * item, then opens the chart's Loads tab and checks its figures against moist-air values computed
 * here from the helper formulas. The step helpers all read the one field main, set by start(), so
 * start() must run first in each test. Rejection tests check the disabled Next and the Error
 * dialog's text, and one test writes the solver's inputs directly and calls it on mass and
 * zone-volume flow.
 */
package com.valnedex.psyclone_common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.valnedex.psyclonelite.Psyclone_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Supply Air Capacity (11), Volume (13) and Condition (12), walked from the main screen in IP units. */
@RunWith(RobolectricTestRunner.class)
public class SupplyAirJobsTest {
    // SI units; moist air at 101.325 kPa computed independently
    static final double BTUH = 2.9307107e-4, CFM = 4.7194745e-4, LBH = 1.25997881e-4, P = 101.325;

    /**
     * For t in °C; gives about 3.16 at 25 °C and about 1.50 at 13 °C.
     */
    static double pws(double t) { return 0.61094 * Math.exp(17.625 * t / (t + 243.04)); } // kPa, Magnus
    /**
     * Humidity ratio in kg water per kg dry air from dry bulb °C and RH %: the vapour's share of
     * the 101.325 kPa total, scaled by the water-to-air molar mass ratio; w(25, 50) is about
     * 0.00986 and w(13, 90) about 0.00837.
     */
    static double w(double t, double rh) { double pw = rh / 100 * pws(t); return 0.621945 * pw / (P - pw); }
    /**
     * Specific volume in m³ per kg of dry air, the ideal-gas volume with the vapour counted
     * through 1.607858 w; v(25, 0.00986) is about 0.858.
     */
    static double v(double t, double w) { return 0.287042 * (t + 273.15) * (1 + 1.607858 * w) / P; }
    /**
     * Heat capacity of moist air in kJ/(kg·K) per kg dry air, so kg/s times cp times a temperature
     * change gives kW.
     */
    static double cp(double w) { return 1.006 + 1.86 * w; }
    /**
     * Enthalpy of water vapour in kJ/kg at t °C, used as the heat carried by each kg of moisture
     * moved; hg(13) is 2525.18.
     */
    static double hg(double t) { return 2501 + 1.86 * t; }

    /**
     * The main activity of the current test; start() replaces it and every step helper looks up
     * the step it opened through it.
     */
    private Psyclone_main main;

    /**
     * Row is the main-list index: 3 Supply Air Capacity, 4 Supply Air Volume, 5 Supply Air
     * Condition, matching the row list PsycloneMainTest asserts.
     */
    private void start(int row) {
        Jobs.newProcess(); // the chart calculates when it opens; the lite limits apply
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        shadowOf((ListView) main.findViewById(com.valnedex.psyclonelite.R.id.ListView01)).performItemClick(row);
    }

    /**
     * Leaves Next to the caller, so a test can first check a rejection on the open step.
     */
    private Psyclone_knowncond conditions(String db, String rh) {
        Psyclone_knowncond k = Jobs.opened(main); // dry bulb (°F) and RH (%)
        Jobs.type(Psyclone_knowncond.dryBulbInput, db);
        Jobs.type(Psyclone_knowncond.thermalPropertyInput, rh);
        return k;
    }

    /**
     * A null latent leaves that field untouched, which the Supply Air Volume job needs because it
     * hides the latent input.
     */
    private Psyclone_loadsin loads(String sensible, String latent) {
        Psyclone_loadsin l = Jobs.opened(main);
        Jobs.type(Psyclone_loadsin.sensibleLoadInput, sensible);
        if (latent != null) Jobs.type(Psyclone_loadsin.latentLoadInput, latent);
        return l;
    }

    /**
     * The flow is typed in whatever unit the spinner shows, cfm unless a test selects the mass
     * entry first.
     */
    private Psyclone_airvolume volume(String cfm) {
        Psyclone_airvolume a = Jobs.opened(main);
        Jobs.type(Psyclone_airvolume.flowInput, cfm);
        return a;
    }

    /**
     * Item 1 is Next; asserting it is enabled makes a refused input fail at the step that refused
     * it rather than at a later step, and after the tap the step must have closed.
     */
    private void next(AppCompatActivity step) {
        assertTrue(Jobs.item(step, 1).isEnabled());
        Jobs.tap(step, 1);
        Jobs.closed(main, step);
    }

    /** Next is disabled and the Error item shows this message. */
    private void rejected(AppCompatActivity step, String message) {
        assertFalse(Jobs.item(step, 1).isEnabled());
        assertTrue(Jobs.item(step, 2).isVisible());
        Jobs.tap(step, 2);
        // Matched in full, so the newline-separated range lines and the exact limits count too.
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * The step open after the last input is the chart, and page 2 of its pager is the Loads tab
     * whose labels row() reads, so this must run before any row() call.
     */
    private void loadsTab() {
        ((Psyclone_chart) Jobs.opened(main)).pager.setCurrentItem(2);
        Jobs.idle();
    }

    /** The first two numbers of the Loads tab row with this label (or of the row below it). */
    private static double[] row(String label) {
        // The search starts at index 1 and stops only on an exact match, so a label that is not
        // shown runs off the end of the array and fails with an exception, not zeros.
        int i = 1;
        while (!label.equals(Psyclone_chart.leftLabels[i].getText().toString())) i++;
        // Signed decimals are taken from this row's right label and the one below, so a row
        // reading "55.4˚F / 90.0% RH" gives {55.4, 90.0}, a one-value row lends its second slot to
        // the next row, and missing numbers stay 0.
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?")
                .matcher(Psyclone_chart.rightLabels[i].getText() + " " + Psyclone_chart.rightLabels[i + 1].getText());
        double[] d = new double[2];
        for (int n = 0; n < 2 && m.find(); n++) d[n] = Double.parseDouble(m.group());
        return d;
    }

    /**
     * Tolerance is relative to expected, so 0.01 on −24000 allows ±240; an expected 0 would demand
     * an exact match.
     */
    private static void near(double expected, double actual, double relative) {
        assertEquals(expected, actual, Math.abs(expected) * relative);
    }

    @Test
    public void supplyAirCapacity() {
        start(3);
        next(conditions("77", "50"));   // zone 25 °C, 50 % RH
        next(conditions("55.4", "90")); // supply 13 °C, 90 % RH
        next(volume("1000"));           // volume at supply condition
        loadsTab();

        // 1000 cfm at the supply state is about 0.4719 m³/s over 0.822 m³/kg, about 0.574 kg/s of
        // dry air.
        double wz = w(25, 50), ws = w(13, 90), m = 1000 * CFM / v(13, ws);
        // Sensible uses the 12 K drop and latent the moisture change ws − wz of about −0.00149
        // kg/kg; both come out negative, about −24000 and −7400 Btu/h, so cooling capacities are
        // negative.
        double qs = m * cp(ws) * (13 - 25) / BTUH, ql = m * (ws - wz) * hg(13) / BTUH;
        assertEquals("55.4˚F / 90.0% RH", Psyclone_chart.rightLabels[1].getText().toString()); // supply
        assertEquals("77.0˚F / 50.0% RH", Psyclone_chart.rightLabels[2].getText().toString()); // zone
        // Dividing by LBH turns kg/s into lb/h, about 4560 here.
        near(m / LBH, row("Mass flowrate")[0], 0.005);
        near(qs, row("Supply air sensible capacity")[0], 0.01);
        near(ql, row("Supply air latent capacity")[0], 0.02);
        near(qs + ql, row("Supply air total (net) capacity")[0], 0.01);
        // Moisture removed in lb/h: kg/s to kg/h by 3600, then by the 0.45359237 kg pound;
        // positive here, about 6.8.
        near(3600 * m * (wz - ws) / 0.45359237, row("Moisture transfer")[0], 0.02);
        // SHR is a ratio near 0.77, so an absolute 0.01 is used instead of near().
        assertEquals(qs / (qs + ql), row("Zone SHR")[0], 0.01);
    }

    @Test
    public void supplyAirVolume() {
        start(4);
        next(conditions("77", "50"));
        next(conditions("59", "80"));   // supply 15 °C
        Psyclone_loadsin l = loads("-30000", null);
        assertFalse(Psyclone_loadsin.latentLoadInput.isShown());
        next(l);
        loadsTab();

        // Mass flow follows from the sensible load over the 10 K rise from supply to zone: 8.79 kW
        // / (1.022 × 10) ≈ 0.86 kg/s.
        double wz = w(25, 50), ws = w(15, 80), m = 30000 * BTUH / (cp(ws) * 10);
        // The two numbers read here are the supply volume then the zone volume, about 1510 and
        // 1560 cfm, as the warmer, moister zone air is less dense.
        double[] volumes = row("Air volume");
        near(m * v(15, ws) / CFM, volumes[0], 0.01);
        near(m * v(25, wz) / CFM, volumes[1], 0.01);
        // The job must give back the load it was sized for, so the capacity row shows −30000.
        near(-30000, row("Supply air sensible capacity")[0], 0.005);
    }

    @Test
    public void supplyAirCondition() {
        start(5);
        next(conditions("77", "50"));
        next(loads("-20000", "-5000"));
        next(volume("1000"));
        loadsTab();

        // The supply state that meets both loads with 1000 cfm at that state
        double wz = w(25, 50), t = 25, ws = wz;
        // Fixed-point iteration, since the mass flow depends on the supply's specific volume,
        // which depends on t and ws, which depend on the mass flow; the first pass gives m ≈ 0.550
        // kg/s and t ≈ 14.6 °C, and the passes settle near 14.95 °C (about 58.9 °F).
        for (int i = 0; i < 20; i++) {
            double m = 1000 * CFM / v(t, ws);
            t = 25 - 20000 * BTUH / (m * cp(ws));
            ws = wz - 5000 * BTUH / (m * hg(t));
        }
        // Inverts w() to recover the supply vapour pressure, so the expected RH is pw over
        // saturation at t.
        double pw = P * ws / (0.621945 + ws);
        double[] supply = row("On condition");
        // The On condition row gives dry bulb in °F then RH in %.
        assertEquals(t * 1.8 + 32, supply[0], 0.1);
        assertEquals(100 * pw / pws(t), supply[1], 0.5);
        near(-20000, row("Supply air sensible capacity")[0], 0.005);
        near(-5000, row("Supply air latent capacity")[0], 0.02);
    }

    @Test
    public void equalDryBulbsAndLoadSignAreRejected() {
        start(4);
        next(conditions("77", "50"));
        Psyclone_knowncond supply = conditions("77", "80");
        // Supply Air Volume divides the sensible load by the supply-to-zone temperature
        // difference, so equal dry bulbs are refused.
        rejected(supply, "The supply and zone dry bulb temperatures cannot be the same.");
        // Retyping the field clears the rejection on the same open step, so Next succeeds without
        // reopening it.
        Jobs.type(Psyclone_knowncond.dryBulbInput, "59");
        next(supply);
        // A supply cooler than the zone can only meet a cooling (negative) load
        rejected(loads("30000", null), "Sensible load is out of range\nMinimum = -350000\nMaximum = 0");
    }

    @Test
    public void loadAndFlowMaximaAndEmptyFieldsAreRejected() {
        start(5);
        next(conditions("77", "50"));
        // The latent value is valid throughout, so only the sensible value decides each rejection.
        Psyclone_loadsin l = loads("400000", "-5000");
        rejected(l, "The maximum sensible load in Psyclone is 350000 Btu/hr.");
        Jobs.type(Psyclone_loadsin.sensibleLoadInput, "");
        // With no supply dry bulb in this job the full ±350000 range is given, unlike the
        // cooling-only range when a cooler supply is known.
        rejected(l, "Sensible load is not a number\nMinimum = -350000\nMaximum = 350000");
        Jobs.type(Psyclone_loadsin.sensibleLoadInput, "-20000");
        next(l);

        Psyclone_airvolume a = volume("2500");
        rejected(a, "The maximum flowrate in Psyclone is 2000 cfm.");
        Jobs.type(Psyclone_airvolume.flowInput, "");
        rejected(a, "Flowrate is not a number\nMinimum = 0.001\nMaximum = 2000");
        Psyclone_airvolume.flowSpinner.setSelection(1); // mass
        Jobs.type(Psyclone_airvolume.flowInput, "9700");
        // The mass limit is printed with a decimal, unlike the cfm limit, so the exact text
        // differs.
        rejected(a, "The maximum flowrate in Psyclone is 9600.0 lb/hr.");
    }

    @Test
    public void supplyPointSolvedOnMassAndZoneVolumeBasis() {
        start(5);
        double wz = w(25, 50);
        for (int mode = 2; mode <= 3; mode++) { // 2 mass (kg/s), 3 volume at zone (m³/s)
            PS.processType = 12; // past its last step: the chart's call calculates
            PS.setupStep = 4;
            PS.pressure = P;
            PS.dryBulbTemps[42] = 25; // zone 25 °C, 50 % RH
            PS.pointControlTypes[42] = 2;
            PS.relativeHumidities[42] = 50;
            PS.sensibleCapacity = -10; // kW
            PS.latentCapacity = -2;
            // Mode 2 reads the 0.5 as kg/s and mode 3 as m³/s at the zone state, as the expected
            // mass below shows.
            PS.processModes[12] = mode;
            PS.airVolumes[41] = 0.5;
            PS.configureProcess(main, true);

            // Mode 3 converts through the zone's specific volume: 0.5 / 0.858 ≈ 0.583 kg/s.
            double m = mode == 2 ? 0.5 : 0.5 / v(25, wz);
            assertEquals(m, PS.massFlows[41], m * 0.003);
            // Adds the solved moisture change to this test's own zone ratio, so cp below uses the
            // solved supply moisture without depending on the solver's zone value.
            double ws = wz + (PS.humidityRatios[41] - PS.humidityRatios[42]);
            // Sensible balance: −10 kW on 0.5 kg/s is a drop of about 19.6 K, to about 5.4 °C.
            assertEquals(-10 / (m * cp(ws)), PS.dryBulbTemps[41] - 25, 0.05);
            // Latent balance: −2 kW over m times hg at the solved supply temperature, about
            // −0.0016 kg/kg for mode 2.
            assertEquals(-2 / (m * hg(PS.dryBulbTemps[41])), PS.humidityRatios[41] - PS.humidityRatios[42], 1e-5);
            assertTrue(PS.processModes[12] == mode && PS.airVolumes[41] == 0.5); // basis kept
        }
        // A supply off the chart is warned of on this basis too: +100 kW on 0.5 kg/s is ~220 °C
        PS.setupStep = 4;
        PS.processModes[12] = 2;
        PS.sensibleCapacity = 100;
        PS.configureProcess(main, true);
        assertTrue(PS.dryBulbTemps[41] > 200);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("exceeds the chart maximum"));
    }

    @Test
    public void backOrUpLeavesTheSequence() {
        start(3);
        Psyclone_knowncond zone = Jobs.opened(main);
        // Back on the first step of a job closes it, and main must then start no further step.
        zone.onBackPressed();
        Jobs.closed(main, zone);
        assertNull(shadowOf(main).peekNextStartedActivityForResult());

        start(5);
        next(conditions("77", "50"));
        Psyclone_loadsin l = Jobs.opened(main);
        // Up arrives as the home item id; checked on a later step, so leaving works past the first
        // step too.
        l.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Jobs.closed(main, l);
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
    }
}
