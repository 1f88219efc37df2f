/*
 * Tests the chart screen of a mixing or heating-coil job by driving the app through Robolectric
 * and then checking what was drawn, shown and asked. Jobs is used to walk a job through its
 * screens, PS statics to set up a job directly and to read where points and scales ended up, and
 * SG1 for units and messages. Drawing goes through draw(), which paints the Chart tab's view into
 * a bitmap, and dark() decides whether a pixel holds ink. Each test starts from a fresh job via
 * newProcess, because the screens keep their state in static fields that would otherwise carry
 * over between tests.
 */
package com.valnedex.psyclone_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.psyclonelite.Psyclone_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartToolsTest {
    /**
     * Runs before each test so the static job state left by the last test cannot change this one's
     * results.
     */
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void aHeatingCoilChartDrawsZoomsStepsAndListsItsLoad() {
        // Row 1 of the main menu starts the process job, which is then walked screen by screen as
        // a user would.
        Psyclone_main main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        shadowOf((ListView) main.findViewById(com.valnedex.psyclonelite.R.id.ListView01)).performItemClick(1);
        Psyclone_process process = Jobs.opened(main);
        Psyclone_process.processTypeSpinner.setSelection(0); // heating coil
        Jobs.tap(process, 1);
        Psyclone_knowncond on = Jobs.opened(process);
        Psyclone_knowncond.propertySpinner.setSelection(1);
        Jobs.type(Psyclone_knowncond.dryBulbInput, "50");
        Jobs.type(Psyclone_knowncond.thermalPropertyInput, "50");
        // Menu item 1 is the screen's Next action; each condition screen must close before the
        // next one is opened from the process screen.
        Jobs.tap(on, 1);
        Jobs.closed(process, on);
        Psyclone_knowncond off = Jobs.opened(process);
        Jobs.type(Psyclone_knowncond.dryBulbInput, "68");
        Jobs.tap(off, 1);
        Jobs.closed(process, off);
        Psyclone_airvolume volume = Jobs.opened(process);
        Jobs.type(Psyclone_airvolume.flowInput, "2000"); // cfm
        Jobs.tap(volume, 1);
        Jobs.closed(process, volume);
        Psyclone_chart chart = Jobs.opened(process);

        Bitmap full = draw(chart);
        // Points 41 and 42 are the on-coil and off-coil conditions, so both must be inked, and so
        // must the midpoint between them, where the horizontal heating line runs.
        assertTrue(dark(full, PS.pointX[41], PS.pointY[41]) && dark(full, PS.pointX[42], PS.pointY[42]));
        assertTrue(dark(full, (PS.pointX[41] + PS.pointX[42]) / 2, PS.pointY[41])); // the process line
        float span = PS.pointX[42] - PS.pointX[41];
        // One zoom step moves the scale mode from 1 to 2, which must spread the two points further
        // apart on the next draw.
        Jobs.tap(chart, 1);
        assertEquals(2, PS.chartScaleMode);
        draw(chart);
        assertTrue(PS.pointX[42] - PS.pointX[41] > span);

        // Item 2 steps to the next condition, here from the on-coil point to the off-coil point
        // shown on the conditions page.
        Jobs.tap(chart, 2);
        chart.pager.setCurrentItem(1);
        Jobs.idle();
        assertEquals("Off coil", Psyclone_chart.conditionNameField.getText().toString().trim());
        assertTrue(Psyclone_chart.bulbField.getText().toString().startsWith("68.0 ˚F db"));
        // 50 °F / 50 %: v 12.927 ft³/lb, W 0.00379; 2000 cfm → 9283 lb/hr × 0.2417 × 18 °F
        chart.pager.setCurrentItem(2);
        Jobs.idle();
        assertEquals("Sensible load", Psyclone_chart.leftLabels[7].getText().toString());
        String load = Psyclone_chart.rightLabels[7].getText().toString();
        // The 9283 lb/hr comes from 2000 cfm × 60 / 12.927 ft³/lb; the 200 Btu/hr tolerance allows
        // for rounding in the displayed load.
        assertEquals(40383, Double.parseDouble(load.split(" ")[0]), 200);
        assertTrue(load.endsWith("Btu/hr  (heating)"));
    }

    @Test
    public void zoomCyclesTheScaleAndTheViewKeepsAskingToBeRedrawn() {
        // Equal volumes of 30 °C/40 % and 10 °C/80 % air give a mixed point that sits well inside
        // the chart.
        Psyclone_chart chart = mixingChart(30, 40, 10, 80);
        draw(chart);
        View view = ((ViewGroup) chart.findViewById(R.id.chart_container)).getChildAt(0);
        // Checks that drawing leaves the view invalidated, which is what keeps the chart being
        // redrawn.
        assertTrue(shadowOf(view).wasInvalidated());
        // Slot 1 holds the full-chart scale and slots 2 to 4 hold the scale after each of the
        // three zoom taps; slot 0 is left unused.
        float[] scale = {0, PS.xScale, 0, 0, 0};
        int[] modes = {2, 3, 1};
        for (int i = 0; i < 3; i++) {
            Jobs.tap(chart, 1);
            assertEquals(modes[i], PS.chartScaleMode);
            draw(chart);
            scale[i + 2] = PS.xScale;
        }
        // The modes run 2, 3 and then back to 1, so the scale must grow twice and then return to
        // its first value.
        assertTrue(scale[1] < scale[2] && scale[2] < scale[3]);
        assertEquals(scale[1], scale[4], 1e-4); // back to the full chart
    }

    @Test
    public void nextConditionVisitsThePointsInOrderAndTheMenuFollowsTheTab() {
        Psyclone_chart chart = mixingChart(30, 40, 10, 80);
        // Repeated taps on item 2 go from the mixed point 42 to the secondary point 43 and then
        // around to the primary point 41.
        String[] heads = {"Mixed condition", "Secondary airstream on", "Primary airstream on"};
        for (String head : heads) {
            Jobs.tap(chart, 2);
            assertEquals(head, Psyclone_chart.conditionNameField.getText().toString().trim());
        }
        TabLayout tabs = chart.findViewById(R.id.tabLayout);
        // Tab 0 is the chart, 1 the conditions page and 2 the loads page; zoom (item 1) shows only
        // on the chart, while next condition (item 2) shows on the chart and on the conditions
        // page.
        int[] tab = {1, 2, 0, 2};
        boolean[][] items = {{false, true}, {false, false}, {true, true}, {false, false}};
        for (int i = 0; i < tab.length; i++) {
            tabs.getTabAt(tab[i]).select();
            Jobs.idle();
            assertEquals(items[i][0], shown(chart, 1));
            assertEquals(items[i][1], shown(chart, 2));
        }
        chart.onBackPressed(); // left from the Loads tab, the next chart opens on the Chart tab
        Psyclone_chart next = mixingChart(30, 40, 10, 80);
        assertTrue(shown(next, 1) && shown(next, 2));
        // Process type 10 is a single known-conditions job, whose chart screen has only two pages
        // and no zoom or next items at all.
        PS.processType = 10;
        PS.reconfigurePending = true;
        Psyclone_chart conditions = Robolectric.buildActivity(Psyclone_chart.class).setup().get();
        assertEquals(2, conditions.pager.getAdapter().getCount());
        assertNull(Jobs.item(conditions, 1));
        assertNull(Jobs.item(conditions, 2));
    }

    @Test
    public void bothChartTypesDrawThePointsAxesAndLabels() {
        // The same mixing job is drawn in each style; only the axes flip, so the order checks swap
        // between x and y.
        for (int style = 1; style <= 2; style++) {
            Psyclone_chart chart = mixingChart(30, 40, 10, 80);
            PS.chartStyle = style; // 1 psychrometric chart, 2 Mollier diagram
            Bitmap bitmap = draw(chart);
            for (int p = 41; p <= 43; p++) assertTrue(dark(bitmap, PS.pointX[p], PS.pointY[p]));
            // primary 41 (W 0.0106) is warmer and moister than secondary 43 (W 0.0061)
            if (style == 1) assertTrue(PS.pointX[41] > PS.pointX[43] && PS.pointY[41] < PS.pointY[43]);
            else assertTrue(PS.pointY[41] < PS.pointY[43] && PS.pointX[41] > PS.pointX[43]);
            // the label rows sit above the plot (chart) or below it (Mollier)
            int top = style == 1 ? 0 : (int) PS.chartBottom + 3;
            int bottom = style == 1 ? (int) PS.chartTop - 1 : bitmap.getHeight();
            // Counts dark pixels across the label band; more than 100 shows that the label text
            // was actually drawn and not just the frame.
            int ink = 0;
            for (int x = (int) PS.chartLeft; x < PS.chartRight; x++)
                for (int y = top; y < bottom; y++) if (dark(bitmap, x, y)) ink++;
            assertTrue("style " + style + " label ink " + ink, ink > 100);
        }
    }

    @Test
    public void aMixOffTheChartWarnsOnceAndYesAdjustsTheNextCalculation() {
        // A saturated −10 °C stream mixed with a saturated 35 °C stream lands beyond saturation,
        // which triggers the off-the-chart warning.
        Psyclone_chart chart = mixingChart(-10, 100, 35, 100);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The mixed condition is off of the chart.\n\nAdjust the condition when re-calculated?",
                shadowOf(warning).getMessage().toString());
        // equal masses: 12.5 °C, W (0.00160 + 0.03658) / 2 = 0.0191 > saturation 0.0090
        assertEquals(12.5, PS.dryBulbTemps[42], 0.05);
        assertTrue(PS.relativeHumidities[42] > 100);
        // Opening the chart again must show the same dialog object, which proves the mix was not
        // recalculated and warned a second time.
        Robolectric.buildActivity(Psyclone_chart.class).setup(); // shown again, not recalculated
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());

        // Answering Yes sets the job to adjust the mix; setupStep 5 then forces the next chart to
        // recalculate and report the adjustment.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.idle();
        chart.onBackPressed();
        PS.setupStep = 5;
        Robolectric.buildActivity(Psyclone_chart.class).setup();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("had been adjusted"));
        // saturated at the mix enthalpy (61.5 kJ/kg mixing enthalpies, 60.8 from the mixed state)
        assertEquals(100, PS.relativeHumidities[42], 0.01);
        assertEquals(21.1, PS.dryBulbTemps[42], 0.3);
        assertEquals(0.0158, PS.humidityRatios[42], 0.0002);
    }

    /** A mixing box of equal mass flows, SI, calculated as the chart opens after the last step. */
    private static Psyclone_chart mixingChart(double t41, double rh41, double t43, double rh43) {
        // The statics are written after the main screen is built, so these are the values in force
        // when the chart opens.
        Robolectric.buildActivity(Psyclone_main.class).setup();
        SG1.unitSystem = 0;
        PS.unitConvention = 1;
        PS.pressure = 101.325;
        PS.processType = 7;
        PS.processModes[7] = 2;
        PS.condensationOption = 0;
        PS.setupStep = 5;
        PS.reconfigurePending = true;
        double[] state = {t41, rh41, t43, rh43};
        // p takes only 41 and 43; for 43, p − 41 = 2 picks t43 and p − 40 = 3 picks rh43.
        for (int p = 41; p <= 43; p += 2) {
            PS.dryBulbTemps[p] = state[p - 41];
            PS.relativeHumidities[p] = state[p - 40];
            PS.pointControlTypes[p] = 2;
            PS.airVolumes[p] = 1;
        }
        // setupStep 5 and reconfigurePending make the chart calculate the mix as it opens, and
        // idle lets any dialog or page settle.
        Psyclone_chart chart = Robolectric.buildActivity(Psyclone_chart.class).setup().get();
        Jobs.idle();
        return chart;
    }

    /** Draws the Chart tab's view as a frame would, into a bitmap. */
    private static Bitmap draw(Psyclone_chart chart) {
        View view = ((ViewGroup) chart.findViewById(R.id.chart_container)).getChildAt(0);
        // The bitmap uses the canvas size recorded in PS, so the point coordinates read from PS
        // fall inside it.
        Bitmap bitmap = Bitmap.createBitmap(PS.canvasWidth, PS.canvasHeight, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * findItem returns null for an item the menu lacks, so this helper is only used where items 1
     * and 2 exist.
     */
    private static boolean shown(Psyclone_chart chart, int id) {
        return ((Toolbar) chart.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    /**
     * Ink means mostly opaque with a channel sum under 300: black (0) passes, while white (765)
     * and mid grey (3 × 128 = 384) do not.
     */
    private static boolean dark(Bitmap bitmap, float x, float y) {
        int c = bitmap.getPixel((int) x, (int) y);
        return Color.alpha(c) > 200 && Color.red(c) + Color.green(c) + Color.blue(c) < 300;
    }
}
