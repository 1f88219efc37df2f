package com.valnedex.psyclone_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.valnedex.common.sg1.SG1;
import com.valnedex.psyclonelite.Psyclone_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Fan Gains: temperature rise dT = dp / (rho * cp * fan * drive * motor efficiency), with all the
 * power drawn ending up as heat in the air when the motor sits in the airstream.
 */
@RunWith(RobolectricTestRunner.class)
public class FanGainsJobTest {
    @Before
    public void newProcess() {
        Jobs.newProcess();
    }

    // Air near 20 °C: 1.204 kg/m³, cp 1.02 kJ/(kg K) with a little moisture, in J/(m³ K)
    private static final double RHO_CP = 1.204 * 1020;
    private static final double PA_PER_IN_WATER = 249.09;

    private Psyclone_main main;

    private Psyclone_fangain openFanGains() {
        shadowOf((ListView) main.findViewById(com.valnedex.psyclonelite.R.id.ListView01)).performItemClick(6);
        return Jobs.opened(main);
    }

    private static String result() {
        return Psyclone_fangain.resultLabel.getText().toString();
    }

    private static double rise() {
        return Double.parseDouble(result().split(" ")[0]);
    }

    private static void choose(int fan, int drive, int motor) {
        Psyclone_fangain.fanTypeSpinner.setSelection(fan);
        Psyclone_fangain.driveSpinner.setSelection(drive);
        Psyclone_fangain.motorPositionSpinner.setSelection(motor);
        Jobs.idle();
    }

    @Test
    public void fanGainsFromTheMainMenuShowsTheRiseAndKeepsTheValues() {
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        Psyclone_fangain fan = openFanGains();

        // Factory values (IP): 500 Pa = 2.0 in water, motor 90 %, backward-curved, belt, motor outside
        assertEquals("Fan pressure (in H²O)", Psyclone_fangain.pressureLabel.getText().toString());
        assertEquals("2.0", Psyclone_fangain.pressureInput.getText().toString());
        assertEquals("90", Psyclone_fangain.motorEfficiencyInput.getText().toString());
        assertTrue(result(), result().endsWith("˚F") && rise() > 0);

        // Axial fan (70 %), direct drive, motor (85 %) in the airstream; rise in °F = 1.8 K
        choose(3, 1, 1);
        Jobs.type(Psyclone_fangain.pressureInput, "1.5");
        Jobs.type(Psyclone_fangain.motorEfficiencyInput, "85");
        assertEquals(1.5 * PA_PER_IN_WATER / (RHO_CP * 0.70 * 0.85) * 1.8, rise(), 0.06);

        fan.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(fan.isFinishing());
        Jobs.closed(main, fan);
        assertNull("no other screen follows", shadowOf(main).getNextStartedActivityForResult());

        // A new start loads what was entered
        PS.feffCategory = PS.fanDriveType = PS.motorLocation = 1;
        PS.fanPressure = 500;
        SG1.motorEfficiency = 90;
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        openFanGains();
        assertEquals("1.5", Psyclone_fangain.pressureInput.getText().toString());
        assertEquals("85", Psyclone_fangain.motorEfficiencyInput.getText().toString());
        assertEquals(3, Psyclone_fangain.fanTypeSpinner.getSelectedItemPosition());
        assertEquals(1, Psyclone_fangain.driveSpinner.getSelectedItemPosition());
        assertEquals(1, Psyclone_fangain.motorPositionSpinner.getSelectedItemPosition());
    }

    @Test
    public void eachChoiceChangesTheRiseByItsEfficiency() {
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        SG1.unitSystem = 0;
        openFanGains();
        assertEquals("Fan pressure (Pa)", Psyclone_fangain.pressureLabel.getText().toString());
        Jobs.type(Psyclone_fangain.pressureInput, "1000");
        Jobs.type(Psyclone_fangain.motorEfficiencyInput, "90");

        // Direct drive, motor in the airstream: each fan type at the efficiency its label gives
        for (int type = 0; type < 6; type++) {
            choose(type, 1, 1);
            String name = (String) Psyclone_fangain.fanTypeSpinner.getSelectedItem();
            double efficiency = Double.parseDouble(name.replaceAll(".*\\((\\d+)%\\)", "$1")) / 100;
            assertEquals(name, 1000 / (RHO_CP * efficiency * 0.9), rise(), 0.06);
            assertTrue(result(), result().endsWith("˚C"));
        }

        // Belt drive loses 20 %
        choose(0, 0, 1);
        assertEquals(1000 / (RHO_CP * 0.8 * 0.8 * 0.9), rise(), 0.06);
        // Motor out of the airstream: PS credits half of the fan's loss (80 % fan counts as 90 %)
        choose(0, 0, 0);
        assertEquals(1000 / (RHO_CP * 0.9 * 0.8 * 0.9), rise(), 0.06);
    }

    @Test
    public void aZeroOrEmptyFieldBlanksTheRise() {
        main = Robolectric.buildActivity(Psyclone_main.class).setup().get();
        SG1.unitSystem = 0;
        openFanGains();
        Jobs.type(Psyclone_fangain.pressureInput, "0");
        assertEquals("", result());
        Jobs.type(Psyclone_fangain.pressureInput, "");
        assertEquals("", result());
        Jobs.type(Psyclone_fangain.pressureInput, "600");
        Jobs.type(Psyclone_fangain.motorEfficiencyInput, "0");
        assertEquals("", result());
        Jobs.type(Psyclone_fangain.motorEfficiencyInput, "");
        assertEquals("", result());
        Jobs.type(Psyclone_fangain.motorEfficiencyInput, "90");
        assertTrue(result(), rise() > 0);
    }
}
