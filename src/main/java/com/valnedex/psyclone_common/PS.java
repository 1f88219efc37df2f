/*
 * Keeps a whole psychrometric calculation in static fields, and computes, reports and draws it.
 * Each air state is one index across the parallel property arrays: slot 0 is scratch space that
 * the solvers overwrite, points 41 and 42 are the on and off states (supply and zone for types 11
 * to 13), 43 and 44 a second airstream, and 45 a copy kept by copyPoint. initUnits fills the unit
 * tables and then loads saved settings through persistState; configureProcess advances through
 * setupStep, opening one input screen per step until runProcess fills in the off point, the mass
 * flows and the loads. drawChart must run before drawProcessLines and the other drawing methods,
 * because it sets the plot rectangle and the xScale and yScale they read. fillResultTable turns
 * the results into rows of text.
 */
package com.valnedex.psyclone_common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.valnedex.common.sg1.SG1;

import java.util.ArrayList;

/**
 * Every member is static, so all screens share one calculation state; none of the shown members
 * uses an instance of the activity.
 */
public class PS extends Activity {
	/**
	 * Result strings written by updateLoadStrings and read by fillResultTable and
	 * sensibleHeatRatio; coilWaterFlowText is rewritten only when the two water temperatures
	 * passed in differ, so otherwise it keeps its earlier value.
	 */
	static String sensibleLoadText;
	static String latentLoadText;
	static String totalLoadText;
	static String moistureTransferText;
	static String coilWaterFlowText;
	static String steamFlowText;
	/**
	 * Input step read by configureProcess and stepIndex; step 1 also resets activePointIndex and
	 * recomputes pressure, and the step after the last input screen runs the process.
	 */
	public static int setupStep;
	/**
	 * Selects the process. It drives which screens open, the branch taken in runProcess, the
	 * result rows and the chart range; configureProcess has screens for values 1 to 13.
	 */
	public static int processType;
	public static int rhDisplayMode;
	public static int chartDisplayMode;
	public static int coilCalcMode;
	public static double sensibleCapacity;
	public static double latentCapacity;
	public static double computedSensibleLoad;
	public static double computedLatentLoad;
	/**
	 * Barometric pressure in kPa, set from altitude on setup step 1 and read by every
	 * humidity-ratio, vapour-pressure and volume formula, so it must be set before any point is
	 * computed.
	 */
	public static double pressure;
	public static double inputMin;
	public static double inputMax;
	public static float chartXMin;
	public static float chartYMin;
	public static int canvasWidth;
	public static int feffCategory;
	public static int motorLocation;
	public static int selectedPoint;
	public static int recoveryType;
	public static int humidifierType;
	public static String pointLabel;
	/**
	 * Set by runProcess when the mixed state comes out above 100% RH; a condensationOption of -1
	 * then pulls point 42 back to saturation at its enthalpy.
	 */
	public static boolean condensationFlag;
	public static int condensationOption;
	public static double fanPressure;
	public static double fanTemperatureRise;
	public static double apparatusDewPoint;
	public static double contactFactor;
	/**
	 * Lower bound for the chart's moisture range; drawChart scales it by 1.1 or 1.3 before
	 * comparing it with the plotted points.
	 */
	public static double chartMoistureFloor;
	public static int evapCalcMode;
	public static int evapWaterType;
	public static double directEffectiveness;
	public static double indirectEffectiveness;
	public static double waterTemp;
	public static double secondaryWetBulb;
	/**
	 * Pixels per unit along each axis. drawChart sets them twice, and the final values use
	 * internal temperature units so that drawProcessLines can plot the stored dry bulbs directly.
	 */
	public static float xScale;
	public static float yScale;
	/**
	 * Holds the entered airflow while switchVolumeBasis puts a mass flow into airVolumes[41]; the
	 * caller copies it back afterwards.
	 */
	public static double savedFlowRate;
	public static double altitude;
	/**
	 * Chooses which point the dashed reference line in drawProcessLines joins: point 42 when set,
	 * point 41 otherwise.
	 */
	public static boolean noCondensation;
	public static int activePointIndex;
	/**
	 * Range of plotted points, also cycled by selectNextPoint; runProcess sets the first to 41 and
	 * the last to 41, 42, 43 or 44.
	 */
	public static int firstPointIndex;
	public static int lastPointIndex;
	public static int editPointIndex;
	/**
	 * Plot rectangle in pixels, set by drawChart and read by every drawing method.
	 */
	public static float chartLeft;
	public static float chartRight;
	public static float chartBottom;
	public static float chartTop;
	/**
	 * The value 3 makes convertEnthalpy use the imperial formula; any other value uses the SI one.
	 */
	public static int unitConvention;
	/**
	 * With 1, dry bulb runs along the horizontal axis and moisture up the vertical; any other
	 * value swaps the axes.
	 */
	public static int chartStyle;
	/**
	 * Mode 1 uses the constant chart limits for temperature, while 2 and 3 zoom in around the
	 * plotted points with wider and narrower padding; runProcess resets it to 1.
	 */
	public static int chartScaleMode;
	public static int airflowUnitIndex;
	public static int massFlowUnitIndex;
	public static int moistureUnitIndex;
	public static double moistureRate;
	public static int fanDriveType;
	public static int canvasHeight;
	public static double drawScale;
	public static int toolbarHeight;
	public static int topMargin;
	public static float boldTextSize;
	public static float textSize;
	public static float markerTextSize;
	public static float headingTextSize;
	/**
	 * addResultRow increments this before writing, so with its starting value of 1 the first row
	 * lands at index 2; fillResultTable does not reset it.
	 */
	public static int rowIndex = 1;
	public static int spareCount = 0;
	/**
	 * Pixel position of each point, filled by drawProcessLines and read by drawPointMarker.
	 */
	public static float[] pointX = new float[48];
	public static float[] pointY = new float[48];
	/**
	 * Which moisture quantity was entered for each point: 1 wet bulb, 2 RH, 3 humidity ratio, any
	 * other value dew point. updatePointProperties derives the rest from the dry bulb and that one
	 * input.
	 */
	public static int[] pointControlTypes = new int[48];
	/**
	 * Flow entered for each point; depending on processModes it is either a volume flow or already
	 * a mass flow, as computeMassFlows shows.
	 */
	public static double[] airVolumes = new double[48];
	public static double[] massFlows = new double[48];
	public static double[] humidityRatios = new double[48];
	public static double[] dryBulbTemps = new double[48];
	public static double[] wetBulbTemps = new double[48];
	public static double[] enthalpies = new double[48];
	public static double[] specificVolumes = new double[48];
	public static double[] vaporPressures = new double[48];
	public static double[] dewPoints = new double[48];
	public static double[] thermodynamicWetBulbs = new double[48];
	public static double[] relativeHumidities = new double[48];
	/**
	 * Chart temperature limits for each unit system, held in internal units and converted for
	 * display; they bound the input ranges and the chart's temperature axis.
	 */
	public static double[] chartMinTemp = new double[3];
	public static double[] chartLowThreshold = new double[3];
	public static double[] chartMaxTemp = new double[3];
	public static int calcModeFirst = 1;
	public static int calcModeSecond = 2;
	public static int evapCalcModeFirst = 1;
	public static int evapCalcModeSecond = 2;
	/**
	 * Flow basis for each process type, read by computeMassFlows, solveSupplyPoint and
	 * switchVolumeBasis: 1 is a volume at point 41, 3 a volume at point 42, and any other value a
	 * mass flow.
	 */
	public static int[] processModes = new int[18];
	public static int[] pointAssignments = new int[17];
	/**
	 * Per process type, the reference temperature (apparatus dew point, wet bulb or water
	 * temperature), its humidity ratio and the effectiveness; -999 in processDewPoints marks an
	 * invalid result and hides it on the chart and in the results.
	 */
	public static double[] processDewPoints = new double[17];
	public static double[] processEffectiveness = new double[17];
	public static double[] processHumidityRatios = new double[17];
	public static boolean reconfigurePending = true;
	/**
	 * Flow and return water temperatures: entries 1 and 2 belong to the heating coil and 3 and 4
	 * to the cooling coil; index 0 is unused.
	 */
	public static double[] coilWaterTemps = new double[5];
	/**
	 * Sensible efficiency (entry 1) and total efficiency (entry 2) in percent; applyProcess
	 * divides them by 100.
	 */
	public static double[] recoveryEfficiencies = new double[3];
	public static double[] workBuffer = new double[21];
	/**
	 * Unit labels are indexed by SG1.unitSystem for two-entry arrays and, for moisture, airflow
	 * and mass flow, by their own unit index starting at 1, which leaves entry 0 of those arrays
	 * unused.
	 */
	public static String[] moistureLabels = new String[5];
	public static String[] airflowUnits = new String[6];
	public static String[] specificVolumeUnits = new String[2];
	public static String[] vaporPressureUnits = new String[2];
	public static String[] moistureUnits = new String[5];
	public static String[] enthalpyUnits = new String[2];
	public static String[] temperatureUnits = new String[2];
	public static String[] waterFlowUnits = new String[2];
	public static String[] barometricPressureUnits = new String[2];
	public static String[] lengthUnits = new String[2];
	public static String[] fanPressureUnits = new String[2];
	public static String[] moistureRateUnits = new String[2];
	public static String[] powerUnits = new String[2];
	public static String[] massFlowUnits = new String[5];
	/**
	 * Multiplying a displayed value by its factor gives the internal unit, so display code divides
	 * by it: 0.0105 kg/kg shown in g/kg is 0.0105 / 0.001 = 10.5.
	 */
	public static double[] fanPressureFactors = new double[2];
	public static double[] airflowFactors = new double[6];
	public static double[] enthalpyFactors = new double[2];
	public static double[] moistureFactors = new double[5];
	public static double[] powerFactors = new double[2];
	public static double[] lengthFactors = new double[2];
	public static double[] moistureRateFactors = new double[2];
	public static double[] temperatureFactors = new double[2];
	public static double[] waterFlowFactors = new double[2];
	public static double[] massFlowFactors = new double[5];
	public static double[] specificVolumeFactors = new double[2];
	public static double[] waterHeadFactors = new double[2];
	public static double[] barometricPressureFactors = new double[2];
	/**
	 * Decimal places used with the matching unit when formatting.
	 */
	public static int[] powerDecimals = new int[2];
	public static int[] airflowDecimals = new int[6];
	public static int[] massFlowDecimals = new int[5];
	public static int[] moistureDecimals = new int[5];
	public static int[] fanPressureDecimals = new int[2];
	/**
	 * onLabel and offLabel wrap the words On and Off in double quotes for screen titles and
	 * messages.
	 */
	static int quoteCode = 34;
	static char quoteChar = '"';
	public static final String onLabel = PS.quoteChar + "On" + PS.quoteChar;
	public static final String offLabel = PS.quoteChar + "Off" + PS.quoteChar;
	public static final byte[] tableBytes =
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
			};

	/**
	 * Standard-atmosphere pressure in kPa for a height in metres: 0 gives 101.325, and 1000 gives
	 * 101.325 * 0.97744^5.2559, about 89.87.
	 */
	public static double altitudeToPressure(double height){
		return 101.325 * Math.pow((1 - (0.0000225577 * height)), 5.2559);
	}

	/**
	 * Humidity ratio from a vapour pressure in kPa at the current pressure, using the enhancement
	 * factor at t. A vapour pressure large enough to make the denominator negative gives a
	 * negative ratio, which is clamped to 0.
	 */
	private static double humidityRatioAt(double t, double pSat) {
		final double FACTOR = 0.62197;
		double enhance = enhancementFactor(t);
		double humidityRatio = FACTOR * enhance * pSat /
				(pressure - (pSat * enhance));
		if (humidityRatio < 0){
			humidityRatio = 0;
		}
		return humidityRatio;
	}

	/**
	 * Picks a factor from one of four constant tables: flags 1 and 3 index by airflowUnitIndex,
	 * flag 2 by massFlowUnitIndex, and isOil selects the larger set. Any other flag, or a unit
	 * index with no entry (0, or 5 for mass flow), returns 0.
	 */
	public static double unitFactor(int flag, boolean isOil){
		double[] unitFactor = new double[6];
		double unity = 0;
		switch(flag){
			case 1:
			case 3:
				if (isOil == true){
					unitFactor[1] = 1000;
					unitFactor[2] = 3600E3;
					unitFactor[3] = 1E6;
					unitFactor[4] = 2000000;
					unitFactor[5] = 125000000;
				} else {
					unitFactor[1] = 1;
					unitFactor[2] = 3600;
					unitFactor[3] = 1000;
					unitFactor[4] = 2000;
					unitFactor[5] = 13000;
				}
				unity = unitFactor[airflowUnitIndex];
				break;
			case 2:
				if (isOil == true){
					unitFactor[1] = 1200;
					unitFactor[2] = 4000000;
					unitFactor[3] = 160000;
					unitFactor[4] = 9500000;
				} else {
					unitFactor[1] = 1.2;
					unitFactor[2] = 4400;
					unitFactor[3] = 160;
					unitFactor[4] = 9600;
				}
				unity = unitFactor[massFlowUnitIndex];
				break;
			default:
				break;
		}
		return unity;
	}

	/**
	 * Returns the bound for the current SG1.unitSystem (entry 0 or 1) from the pair chosen by IP;
	 * configureProcess uses it as the plus-or-minus range on load input screens.
	 */
	public static double capacityLimit(boolean IP){
		double capacityLimit[] = new double[3];
		if(IP == true){
			capacityLimit[0] = 10000;
			capacityLimit[1] = 35000000;
		} else {
			capacityLimit[0] = 100;
			capacityLimit[1] = 350000;
		}
		return capacityLimit[SG1.unitSystem];
	}

	/**
	 * Builds a point's heading. The heading strings hold 24-character fields, and the offset 1 +
	 * (index - 41) * 24 selects the field for the point, so point 41 takes the first field and
	 * point 42 the second; trim removes the padding. Type 10 uses one constant heading instead.
	 */
	public static String columnHeader(int index){

		String s;
		String u;
		if(processType == 10){
			s = "As entered";
		} else {
			switch(processType){
				case 1:
				case 2:
					u = "Onto coil               Off coil                ";
					break;
				case 3:
				case 4:
					u = "Onto cooler             Off cooler              ";
					break;
				case 5:
				case 6:
					u = "Onto humidifier         Off humidifier          ";
					break;
				case 7:
					u = "Primary airstream on    Mixed condition         Secondary airstream on  ";
					break;
				case 8:
					u = "Primary airstream on    Primary airstream off   Secondary airstream on  Secondary airstream off ";
					break;
				case 9:
					u = "Airstream on            Airstream off           ";
					break;
				case 10:
					u = "Selected point          ";
					break;
				default:
					u = "Supply                  Zone                    ";
					break;
			}
			int len = 24;
			s = SG1.mid(u, 1 + (index - 41 ) * len , len).trim();
		}
		return s;
	}

	/**
	 * Formats the moisture quantity chosen by flag, which follows pointControlTypes: 1 wet bulb, 2
	 * RH, 3 humidity ratio in the chosen moisture unit, 4 dew point, and any other value enthalpy.
	 * When tag is true, the matching unit text is appended.
	 */
	public static String formatPointValue(int index, int flag, boolean tag) {
		String result;
		switch (flag) {
			case 1:
				result = SG1.format(SG1.convertTemperature(wetBulbTemps[index], 2), 1);
				break;
			case 2:
				result = SG1.format(relativeHumidities[index], 1);
				break;
			case 3:
				result = SG1.format(
						(humidityRatios[index]) / moistureFactors[moistureUnitIndex],
						moistureDecimals[moistureUnitIndex]);
				break;
			case 4:
				result = SG1.format(SG1.convertTemperature(dewPoints[index], 2), 1);
				break;
			default:
				result = SG1.format((enthalpies[index] / enthalpyFactors[SG1.unitSystem]), 2);
				break;
		}
		if(tag == true) {
			switch (flag) {
				case 1:
					result += " " + temperatureUnits[SG1.unitSystem] + " wb";
					break;
				case 2:
					result += " % RH";
					break;
				case 3:
					result += " " + moistureUnits[moistureUnitIndex];
					break;
				case 4:
					result += " " + temperatureUnits[SG1.unitSystem] + " tdew";
					break;
				default:
					result += " " + enthalpyUnits[SG1.unitSystem];
					break;
			}
		}
		return result;
	}

	/**
	 * Sensible heat ratio from the two load strings built by updateLoadStrings. The unit and the
	 * (heating) and (cooling) tags are stripped before parsing, leaving only the signed number. A
	 * positive latent value gives "not valid"; otherwise magnitudes are used, so sensible -8 and
	 * latent -2 give 8 / (2 + 8) = 0.80, with " (heating)" appended when sensible is positive.
	 */
	private static String sensibleHeatRatio(String latent, String sensible) {

		String label;
		String suffix = "";
		String l = latent.replace(powerUnits[SG1.unitSystem],"").replace("(heating)","").replace("(cooling)","").trim();
		String t_ = sensible.replace(powerUnits[SG1.unitSystem],"").replace("(heating)","").replace("(cooling)","").trim();
		double w = SG1.parse(l);
		double q = SG1.parse(t_);

		if(q > 0){
			suffix = " (heating)";
		}

		if(w > 0){
			label = "not valid";
		} else {
			w = Math.abs(w);
			q = Math.abs(q);
			label = SG1.format(q / (w + q),2) + suffix;
		}

		return label;
	}

	// Finds the point whose sensible and latent differences from the source point match the given loads.
	private static void solveSupplyPoint(int mode, double sensibleLoad, double latentLoad, int target, int source, Context context) {
		// When the type's processModes entry equals mode, both coordinates of the target are found
		// by bisection; otherwise a direct formula treats airVolumes[41] as a mass flow. Either
		// way tempGuesses[step] ends up holding the target dry bulb, which the range checks at the
		// end read.
		int step = 0;
		double[] moistureGuesses = new double[101];
		double[] tempGuesses = new double[101];
		if (processModes[processType] == mode) {
			// Zero loads mean the target equals the source; the early return also skips the range
			// warnings.
			if (sensibleLoad == 0.0 && latentLoad == 0.0) {
				dryBulbTemps[target] = dryBulbTemps[source];
				humidityRatios[target] = humidityRatios[source];
				updatePointProperties(target, 3);
				return;
			}
			// Dry bulb and humidity ratio are bisected together but independently: each step moves
			// the temperature bounds by the sensible error and the moisture bounds by the latent
			// error. Starting spans of 360 degrees and 1.1 pass both tolerances after roughly 25
			// halvings.
			double moistureLow = -0.1;
			double moistureHigh = 1.0;
			double tempHigh = 260.0;
			double tempLow = -100.0;
			// Index 1 holds a seed far from any midpoint, so the first convergence test cannot end
			// the loop.
			tempGuesses[1] = -999.0;
			moistureGuesses[1] = -999.0;
			for (step = 2; step <= 100; step++) {
				tempGuesses[step] = (tempLow + tempHigh) * 0.5;
				moistureGuesses[step] = (moistureHigh + moistureLow) * 0.5;
				// The first reference state supplies the guess's enthalpy and specific volume; the
				// mass flow is the target's air volume divided by that volume.
				setReferencePoint(tempGuesses[step], moistureGuesses[step]);
				double guessEnthalpy = enthalpies[0];
				double massFlow = airVolumes[target] / specificVolumes[0];
				// A reference state at the source dry bulb with the guessed moisture splits the
				// enthalpy change: the guess minus this state is the sensible part, and this state
				// minus the source is the latent part. enthalpies[source] must already be current.
				setReferencePoint(dryBulbTemps[source], moistureGuesses[step]);
				double sensible = (guessEnthalpy - enthalpies[0]) * massFlow;
				double latent = massFlow * (enthalpies[0] - enthalpies[source]);
				if (sensible <= sensibleLoad) {
					tempLow = tempGuesses[step];
				} else {
					tempHigh = tempGuesses[step];
				}
				if (latent <= latentLoad) {
					moistureLow = moistureGuesses[step];
				} else {
					moistureHigh = moistureGuesses[step];
				}
				// The loop ends only when both coordinates have stopped moving.
				if (Math.abs(tempGuesses[step] - tempGuesses[step - 1]) < 5e-05 && Math.abs(moistureGuesses[step] - moistureGuesses[step - 1]) < 5e-08) {
					break;
				}
			}
			dryBulbTemps[target] = tempGuesses[step];
			humidityRatios[target] = moistureGuesses[step];
		} else {
			// Direct branch: the dry bulb rises by the sensible load divided by airVolumes[41] *
			// 1.0232, and the latent load is added as enthalpy at the new dry bulb, from which
			// convertEnthalpy returns the humidity ratio. This branch reads points 41 and 42
			// whatever the target and source are.
			dryBulbTemps[target] = dryBulbTemps[42] + sensibleLoad / (airVolumes[41] * 1.0232);
			// Stored at step 0 so that the chart-range check below reads the same value in both
			// branches.
			tempGuesses[step] = dryBulbTemps[target];
			humidityRatios[0] = humidityRatios[42];
			dryBulbTemps[0] = dryBulbTemps[target];
			updatePointProperties(0, 3);
			enthalpies[target] = enthalpies[0] + latentLoad / airVolumes[41];
			humidityRatios[target] = convertEnthalpy(target, false);
		}
		updatePointProperties(target, 3);
		// These are warnings only, and the computed point is kept. An RH above 100% takes
		// precedence over a dry bulb outside the chart limits.
		if (relativeHumidities[target] > 100.0) {
			SG1.showMessage("Calculation Warning", "The supply point is not achievable.\n\n(RH exceeds 100%).", "vbInformation",
					context);
		} else if (tempGuesses[step] > chartMaxTemp[SG1.unitSystem] || tempGuesses[step] < chartMinTemp[SG1.unitSystem]) {
			String message = "Supply temperature of " + SG1.format(SG1.convertTemperature(tempGuesses[step], 2), 1) + temperatureUnits[SG1.unitSystem];
			double limit;
			String reason;
			if (tempGuesses[step] > chartMaxTemp[SG1.unitSystem]) {
				limit = chartMaxTemp[SG1.unitSystem];
				reason = " exceeds the chart maximum of ";
			} else {
				limit = chartMinTemp[SG1.unitSystem];
				reason = " is less than the chart minimum of ";
			}
			String text = message + reason + SG1.doubleToText(SG1.convertTemperature(limit, 2)) + temperatureUnits[SG1.unitSystem];
			// Beyond 250 or below -50 degrees, the message also says the results may be
			// unreliable.
			SG1.showMessage("Calculation Warning",
					!(tempGuesses[step] > 250.0) && !(tempGuesses[step] < -50.0) ? text : text + ".\nThe results may be not reliable",
					"vbInformation", context);
		}
	}

	/**
	 * Places off point 42 on the straight line from on point 41 towards a reference state at
	 * dewPoint. The ratio is the fraction of the way already implied by the current off dry bulb,
	 * capped at factor: T41 = 26, dew point 10 and T42 = 14 give 1 - 4/16 = 0.75, and a factor of
	 * 0.85 leaves 0.75. The reference humidity is saturation at dewPoint when fromSaturation is
	 * true; otherwise it is point 42's current humidity ratio, which then stays unchanged. Results
	 * are stored in the process arrays at index.
	 */
	private static void applyCoilState(int index, double dewPoint, double factor, boolean fromSaturation) {
		double ratio = Math.min(dryBulbTemps[41] - dewPoint == 0.0 ? 0.0 : 1.0 - (dryBulbTemps[42] - dewPoint) / (dryBulbTemps[41] - dewPoint), factor);
		int savedType = pointControlTypes[42];
		dryBulbTemps[42] = (dryBulbTemps[41] - dewPoint) * (1.0 - ratio) + dewPoint;
		dryBulbTemps[0] = dewPoint;
		if (fromSaturation) {
			humidityRatios[0] = saturationHumidityRatio(dryBulbTemps[0]);
		} else {
			humidityRatios[0] = humidityRatios[42];
		}
		// Control type 3 makes updatePointProperties derive point 42 from its dry bulb and
		// humidity ratio; the entered type is put back afterwards.
		pointControlTypes[42] = 3;
		processDewPoints[index] = dewPoint;
		// Recorded before updatePointProperties runs, because that call overwrites slot 0.
		processHumidityRatios[index] = humidityRatios[0];
		processEffectiveness[index] = ratio;
		humidityRatios[42] = (1.0 - ratio) * (humidityRatios[41] - humidityRatios[0]) + humidityRatios[0];
		// A negative ratio, meaning the off dry bulb lies further from dewPoint than the on dry
		// bulb, invalidates the reference point.
		if (processEffectiveness[index] < 0.0) {
			processDewPoints[index] = -999.0;
		}
		updatePointProperties(42, pointControlTypes[42]);
		pointControlTypes[42] = savedType;
	}

	/**
	 * Completes point i from its dry bulb and the one moisture input named by selector: 1 wet
	 * bulb, 2 RH, 3 humidity ratio, any other value dew point. Each branch first finds the vapour
	 * pressure in kPa; the shared tail then computes enthalpy, specific volume, dew point and
	 * thermodynamic wet bulb. saturationPressure returns values 1000 times the kPa scale, which is
	 * why RH is 100000 * pv / satPressure.
	 */
	private static void updatePointProperties(int i, int selector){

		double satPressure = saturationPressure(dryBulbTemps[i]);
		switch (selector){
			case 1: {
				// Psychrometer equation: the saturation pressure at the wet bulb minus a
				// coefficient times pressure times the wet-bulb depression, with a smaller
				// coefficient for a wet bulb below 0; a negative result is clamped to 0.
				double pSat = 0.001 * saturationPressure(wetBulbTemps[i]);
				double p;
				if(wetBulbTemps[i] >= 0){
					p = 0.000666;
				} else {
					p = 0.000594;
				}
				vaporPressures[i] = pSat - (p * pressure * (dryBulbTemps[i] - wetBulbTemps[i]));
				vaporPressures[i] = Math.max(vaporPressures[i], 0.0);
				humidityRatios[i] = humidityRatioAt(dryBulbTemps[i], vaporPressures[i]);
				relativeHumidities[i] = (100000.0 * vaporPressures[i]) / satPressure;
				relativeHumidities[i] = Math.max(relativeHumidities[i], 0.0);
				break;
			}
			case 2:
				// RH 50 at a satPressure of 2337 gives 1e-5 * 50 * 2337 = 1.1685 kPa, and 100000 *
				// 1.1685 / 2337 gives back 50%.
				vaporPressures[i] = 1E-5 * relativeHumidities[i] * satPressure;
				vaporPressures[i] = Math.max(vaporPressures[i], 0.0);
				humidityRatios[i] = humidityRatioAt(dryBulbTemps[i], vaporPressures[i]);
				// wetBulbFromVapour solves the psychrometer equation, so this stores a wet bulb.
				wetBulbTemps[i] = wetBulbFromVapour(i);
				break;
			case 3: {
				// Inverse of humidityRatioAt: pv = P * W / (f * (W + 0.62197)).
				double enhance = enhancementFactor(dryBulbTemps[i]);
				vaporPressures[i] = pressure * humidityRatios[i]
						/ (enhance * (humidityRatios[i] + 0.62197));
				vaporPressures[i] = Math.max(vaporPressures[i], 0.0);
				wetBulbTemps[i] = wetBulbFromVapour(i);
				relativeHumidities[i] = (100000.0 * vaporPressures[i]) / satPressure;
				relativeHumidities[i] = Math.max(relativeHumidities[i], 0.0);
				break;
			}
			default: {
				// Solve for the vapour pressure that gives the entered dew point.
				double[] refX = new double[101];
				int x = 0;
				double tLo = 0.0;
				// Bisects between 0 and (1 + satPressure) / 1000 kPa, just above saturation,
				// evaluating the same dew-point correlation used further down (or its below-zero
				// form for negative dew points). It stops once successive midpoints differ by less
				// than 0.0001, which takes under 20 halvings up to the chart maximum.
				double d = (1.0 + satPressure) / 1000.0;
				// Seed for the first convergence test.
				refX[0] = -999;
				do {
					x ++;
					refX[x] = (tLo + d) * 0.5;
					double nat = Math.log(refX[x]);
					double dp;
					if (dewPoints[i] >= 0.0) {
						double partial = 6.54 + 14.526 * nat + 0.7389 * Math.pow(nat, 2.0);
						dp = Math.pow(nat, 3.0) * 0.09486 + partial + 0.4569 * Math.pow(refX[x], 0.1984);
					} else {
						dp = Math.pow(nat, 2.0) * 0.4959 + (6.09 + 12.608 * nat);
					}
					if (dewPoints[i] <= dp) {
						d = refX[x];
					} else {
						tLo = refX[x];
					}
				}
				while (Math.abs(refX[x] - refX[x - 1]) >= 0.0001);
				vaporPressures[i] = refX[x];
				humidityRatios[i] = humidityRatioAt(dryBulbTemps[i], vaporPressures[i]);
				wetBulbTemps[i] = wetBulbFromVapour(i);
				relativeHumidities[i] = (100000.0 * vaporPressures[i]) / satPressure;
				relativeHumidities[i] = Math.max(relativeHumidities[i], 0.0);
				// RH is clamped to the range 0 to 100, and a dew point equal to the dry bulb is
				// set to exactly 100 so the correlation's rounding cannot leave it just below.
				relativeHumidities[i] = Math.min(relativeHumidities[i], 100.0);
				if (dryBulbTemps[i] == dewPoints[i]) {
					relativeHumidities[i] = 100;
				}
				break;
			}
		}
		// Enthalpy needs the humidity ratio, so it is computed after every branch.
		enthalpies[i] = convertEnthalpy(i, true);

		double volume;
		// Below 12 degrees the specific volume uses a longer formula with extra air and vapour
		// terms; from 12 up it uses the ideal-gas form. For example, 20 degrees and W = 0.01 at
		// 101.325 kPa give 0.2871 * 293.15 * 1.016078 / 101.325 = 0.844 m³/kg.
		if(dryBulbTemps[i] < 12){
			double c = 0.62197 / (0.62197 + humidityRatios[i]);
			double s = (1.45 - (0.097 * dryBulbTemps[i]) + (0.32 * Math.pow((dryBulbTemps[i] / 100),2.0))) * 0.001;
			double d1 = dryBulbTemps[i] <= 0 ? 4.56 - 0.083 * dryBulbTemps[i]
					: dryBulbTemps[i] <= 30 ? 4.43 - 0.069 * dryBulbTemps[i] : 4.084 - 0.057 * dryBulbTemps[i];
			double d2 = dryBulbTemps[i] <= 0 ? 6.318 - 0.1622 * dryBulbTemps[i]
					: dryBulbTemps[i] <= 10 ? 6.318 - 0.1105 * dryBulbTemps[i] : 6.076 - 0.0863 * dryBulbTemps[i];
			double airTerm = d1 * 0.0001 * Math.pow(c,2.0);
			double vapourTerm = d2 * Math.pow((1 - c), 2.0);
			volume = 0.001 * (101.325 / pressure) * (82.0567 * (dryBulbTemps[i] + 273.15) / (28.966 * (101.325 - vaporPressures[i]) / 101.325)) - airTerm
					+ s * 2.0 * 0.01 * c * (1.0 - c) + vapourTerm;
		} else {
			volume = 0.2871 * (dryBulbTemps[i] + 273.15) * (1 + 1.6078 * humidityRatios[i]) / pressure;
		}
		specificVolumes[i] = volume;

		double dpt;
		// Dew point from the logarithm of the vapour pressure. When the first form gives a
		// negative value or NaN, the below-zero form replaces it, and a zero vapour pressure gives
		// the -999 marker.
		if(vaporPressures[i] > 0){
			double s = Math.log(vaporPressures[i]);
			dpt = 6.54 + (14.526 * s) +
					(0.7389 * Math.pow(s,2)) +
					(0.09486 * Math.pow(s,3)) +
					(0.4569 * Math.pow(vaporPressures[i],0.1984));
			if(!(dpt >= 0)){
				dpt = 6.09 + 12.608 * s + Math.pow(s,2) * 0.4959;
			}
		} else {
			dpt = -999;
		}
		dewPoints[i] = dpt;
		// thermodynamicWetBulb overwrites dryBulbTemps[0] and humidityRatios[0], so this step
		// stays last. When i is 0 those two inputs hold the solver's final guess afterwards, and
		// callers read only the derived values.
		thermodynamicWetBulbs[i] = thermodynamicWetBulb(i);
	}

	// Mode 0 clears the stored settings, mode 1 saves them, any other mode loads them.
	public static void persistState(int mode, Context context) {
		// Settings live in the private preferences file "Psyclone_up", and commit writes them
		// synchronously before returning.
		SharedPreferences preferences = context.getSharedPreferences("Psyclone_up", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (mode == 0) {
			editor.clear();
			editor.commit();
		} else if (mode == 1) {
			// Save branch: numbers are stored as text with SG1.doubleToText and read back with
			// SG1.parse.
			editor.putString("meff.n", SG1.doubleToText(SG1.motorEfficiency));
			editor.putInt("mdtpfg.n", fanDriveType);
			editor.putInt("feffcatfg.n", feffCategory);
			editor.putString("motpress.n", SG1.doubleToText(fanPressure));
			editor.putInt("motloc.n", motorLocation);
			editor.putInt("rhdisp.n", rhDisplayMode);
			editor.putInt("chdisp.n", chartDisplayMode);
			editor.putInt("usys.n", SG1.unitSystem);
			editor.putInt("usysm.n", airflowUnitIndex);
			editor.putInt("usysk.n", massFlowUnitIndex);
			editor.putInt("usysmc.n", moistureUnitIndex);
			editor.putInt("chart.n", unitConvention);
			editor.putInt("charttype.n", chartStyle);
			editor.putString("height.n", SG1.doubleToText(altitude));
			editor.putInt("shum.n", humidifierType);
			editor.putInt("shrec.n", recoveryType);
			editor.putInt("ccalc.n", coilCalcMode);
			editor.putInt("ptype.n", processType);
			editor.putInt("ecalc.n", evapCalcMode);
			editor.putString("eeffd.n", SG1.doubleToText(directEffectiveness));
			editor.putString("eeffi.n", SG1.doubleToText(indirectEffectiveness));
			editor.putString("ewat.n", SG1.doubleToText(waterTemp));
			editor.putInt("ewattp.n", evapWaterType);
			editor.putString("eairt.n", SG1.doubleToText(secondaryWetBulb));
			editor.putString("qsc.n", SG1.doubleToText(sensibleCapacity));
			editor.putString("qlc.n", SG1.doubleToText(latentCapacity));
			editor.putString("adp.n", SG1.doubleToText(apparatusDewPoint));
			editor.putString("ccf.n", SG1.doubleToText(contactFactor));
			for (int slot = 1; slot <= 2; slot++) {
				editor.putString("pshrst" + SG1.intToText(slot) + ".n", SG1.doubleToText(recoveryEfficiencies[slot]));
			}
			for (int slot = 1; slot <= 4; slot++) {
				editor.putString("ltchw" + SG1.intToText(slot) + ".n", SG1.doubleToText(coilWaterTemps[slot]));
			}
			// Points 41 to 45 store their dry bulb, control type and flow, plus only the moisture
			// quantity named by the control type; the other quantities are recomputed after
			// loading.
			for (int point = 41; point <= 45; point++) {
				editor.putString("tdp" + SG1.intToText(point) + ".n", SG1.doubleToText(dryBulbTemps[point]));
				editor.putInt("ctpd" + SG1.intToText(point) + ".n", pointControlTypes[point]);
				editor.putString("sav" + SG1.intToText(point) + ".n", SG1.doubleToText(airVolumes[point]));
				double value;
				switch (pointControlTypes[point]) {
					case 1:
						value = wetBulbTemps[point];
						break;
					case 2:
						value = relativeHumidities[point];
						break;
					case 3:
						value = humidityRatios[point];
						break;
					default:
						value = dewPoints[point];
						break;
				}
				editor.putString("twpd" + SG1.intToText(point) + ".n", SG1.doubleToText(value));
			}
			for (int slot = 1; slot <= 17; slot++) {
				editor.putInt("savl" + SG1.intToText(slot) + ".n", processModes[slot]);
			}
			editor.putString("1phvolt", SG1.doubleToText(SG1.singlePhaseVoltage));
			editor.putString("3phvolt", SG1.doubleToText(SG1.threePhaseVoltage));
			editor.putString("powfac", SG1.doubleToText(SG1.powerFactor));
			editor.putString("mmar", SG1.doubleToText(SG1.motorMargin));
			editor.commit();
		} else {
			// Load branch: each key falls back to a default when missing, so a cleared or
			// never-written store yields the defaults.
			SG1.motorEfficiency = SG1.parse(preferences.getString("meff.n", "90"));
			fanDriveType = preferences.getInt("mdtpfg.n", 1);
			feffCategory = preferences.getInt("feffcatfg.n", 1);
			fanPressure = SG1.parse(preferences.getString("motpress.n", "500"));
			motorLocation = preferences.getInt("motloc.n", 1);
			rhDisplayMode = preferences.getInt("rhdisp.n", 1);
			chartDisplayMode = preferences.getInt("chdisp.n", 1);
			unitConvention = preferences.getInt("chart.n", 3);
			chartStyle = preferences.getInt("charttype.n", 1);
			humidifierType = preferences.getInt("shum.n", 1);
			recoveryType = preferences.getInt("shrec.n", 1);
			altitude = SG1.parse(preferences.getString("height.n", "0"));
			coilCalcMode = preferences.getInt("ccalc.n", 1);
			processType = preferences.getInt("ptype.n", 1);
			evapCalcMode = preferences.getInt("ecalc.n", 1);
			directEffectiveness = SG1.parse(preferences.getString("eeffd.n", "90"));
			indirectEffectiveness = SG1.parse(preferences.getString("eeffi.n", "60"));
			waterTemp = SG1.parse(preferences.getString("ewat.n", "20"));
			evapWaterType = preferences.getInt("ewattp.n", 1);
			secondaryWetBulb = SG1.parse(preferences.getString("eairt.n", "20"));
			sensibleCapacity = SG1.parse(preferences.getString("qsc.n", "10"));
			latentCapacity = SG1.parse(preferences.getString("qlc.n", "1"));
			apparatusDewPoint = SG1.parse(preferences.getString("adp.n", "10"));
			contactFactor = SG1.parse(preferences.getString("ccf.n", "0.85"));
			for (int slot = 1; slot <= 2; slot++) {
				// Defaults come from constant digit strings, sliced two or three characters at a
				// time by slot or point number.
				recoveryEfficiencies[slot] = SG1.parse(preferences.getString("pshrst" + SG1.intToText(slot) + ".n", SG1.mid("5050", slot * 2 - 1, 2)));
			}
			for (int slot = 1; slot <= 4; slot++) {
				coilWaterTemps[slot] = SG1.parse(preferences.getString("ltchw" + SG1.intToText(slot) + ".n",
						SG1.mid(" 82 71  7 12", slot * 3 - 2, 3)));
			}
			for (int point = 41; point <= 45; point++) {
				dryBulbTemps[point] = SG1.parse(preferences.getString("tdp" + SG1.intToText(point) + ".n",
						SG1.mid("1015202520", (point - 41 + 1) * 2 - 1, 2)));
				// The point's single moisture value goes back into the array its control type
				// selects, mirroring the save branch; the default control type 2 with value 50
				// means 50% RH.
				airVolumes[point] = SG1.parse(preferences.getString("sav" + SG1.intToText(point) + ".n", "0.9438414346389807"));
				pointControlTypes[point] = preferences.getInt("ctpd" + SG1.intToText(point) + ".n", 2);
				double value = SG1.parse(preferences.getString("twpd" + SG1.intToText(point) + ".n", "50"));
				switch (pointControlTypes[point]) {
					case 1:
						wetBulbTemps[point] = value;
						break;
					case 2:
						relativeHumidities[point] = value;
						break;
					case 3:
						humidityRatios[point] = value;
						break;
					default:
						dewPoints[point] = value;
						break;
				}
			}
			for (int slot = 1; slot <= 17; slot++) {
				processModes[slot] = preferences.getInt("savl" + SG1.intToText(slot) + ".n", 1);
			}
			SG1.unitSystem = preferences.getInt("usys.n", 1);
			airflowUnitIndex = preferences.getInt("usysm.n", 4);
			massFlowUnitIndex = preferences.getInt("usysk.n", 4);
			moistureUnitIndex = preferences.getInt("usysmc.n", 3);
			SG1.singlePhaseVoltage = SG1.parse(preferences.getString("1phvolt", "230"));
			SG1.threePhaseVoltage = SG1.parse(preferences.getString("3phvolt", "400"));
			SG1.powerFactor = SG1.parse(preferences.getString("powfac", "0.86"));
			SG1.motorMargin = SG1.parse(preferences.getString("mmar", "10"));
		}
	}

	/**
	 * Draws a dot at the point's pixel position; for the selected point it also draws a ring, axis
	 * ticks, and the point's humidity ratio and dry bulb beside the axes. pointX and pointY must
	 * already be set by drawProcessLines, and the chart bounds by drawChart.
	 */
	public static void drawPointMarker(int index, Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawCircle(pointX[index], pointY[index], (float) (2.0 * drawScale), paint);
		if (index == selectedPoint) {
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(pointX[index], pointY[index], (float) (6.0 * drawScale), paint);
			float tickLength = (float) (4.0 * drawScale);
			float tickStartY;
			float tickEndY;
			float tickEndX;
			float tickStartX;
			// With chartStyle 1 the temperature axis is the bottom edge and the moisture axis the
			// right edge; otherwise temperature is on the left and moisture along the top, and the
			// ticks and labels move with them.
			if (chartStyle == 1) {
				tickStartY = chartBottom;
				tickEndY = chartBottom + tickLength;
				tickStartX = chartRight;
				tickEndX = tickLength + chartRight;
			} else {
				tickStartY = chartTop;
				tickEndY = chartTop - tickLength;
				tickStartX = chartLeft;
				tickEndX = chartLeft - tickLength;
			}
			paint.setStrokeWidth(2.0F);
			paint.setColor(Color.BLACK);
			canvas.drawLine(pointX[index], tickStartY, pointX[index], tickEndY, paint);
			canvas.drawLine(tickStartX, pointY[index], tickEndX, pointY[index], paint);
			float tempX;
			float tempY;
			float moistureX;
			float moistureY;
			if (chartStyle == 1) {
				tempX = (float) (pointX[index] - 10.0 * drawScale);
				tempY = (float) (chartBottom + 16.0 * drawScale);
				moistureX = (float) (chartRight + 7.0 * drawScale);
				moistureY = (float) (pointY[index] + 5.0 * drawScale);
			} else {
				tempX = (float) (chartLeft - 33.0 * drawScale);
				tempY = (float) (pointY[index] + 4.0 * drawScale);
				moistureX = (float) (pointX[index] - 16.0 * drawScale);
				moistureY = (float) (chartTop - 6.0 * drawScale);
			}
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(markerTextSize);
			textPaint.setTypeface(Typeface.DEFAULT);
			canvas.drawText(SG1.format(humidityRatios[index] / moistureFactors[moistureUnitIndex], moistureDecimals[moistureUnitIndex]), moistureX, moistureY, textPaint);
			canvas.drawText(SG1.format(SG1.convertTemperature(dryBulbTemps[index], 2), 1), tempX, tempY, textPaint);
		}
	}

	/**
	 * Fills the unit labels, factors and decimal counts, then loads the saved settings; the tables
	 * do not depend on the settings, so loading comes last.
	 */
	public static void initUnits(Context context) {
		SG1.copyrightYears = "2010-16";
		specificVolumeUnits[0] = "m\u00b3/kg";
		specificVolumeUnits[1] = "ft\u00b3/lb";
		specificVolumeFactors[0] = 1.0;
		specificVolumeFactors[1] = 0.06242779999999983;
		temperatureUnits[0] = "\u02daC";
		temperatureUnits[1] = "\u02daF";
		temperatureFactors[0] = 1.0;
		// A temperature factor of 5/9 converts a Fahrenheit interval to a Celsius one.
		temperatureFactors[1] = 0.5555555555555556;
		moistureUnits[1] = "kg/kg";
		moistureUnits[2] = "g/kg";
		moistureUnits[3] = "lb/lb";
		moistureUnits[4] = "grain/lb";
		moistureFactors[1] = 1.0;
		moistureFactors[2] = 0.001;
		moistureFactors[3] = 1.0;
		moistureFactors[4] = 0.00014285714285714287;
		moistureDecimals[1] = 5;
		moistureDecimals[2] = 3;
		moistureDecimals[3] = 5;
		moistureDecimals[4] = 1;
		moistureLabels[0] = "Moisture content";
		moistureLabels[1] = "Humidity ratio";
		powerUnits[0] = "kW";
		powerUnits[1] = "Btu/hr";
		powerFactors[0] = 1.0;
		powerFactors[1] = 0.0002930712104427134;
		powerDecimals[0] = 1;
		powerDecimals[1] = 0;
		moistureRateUnits[0] = "kg/hr";
		moistureRateUnits[1] = "lb/hr";
		moistureRateFactors[0] = 1.0;
		moistureRateFactors[1] = 0.45359208645102295;
		massFlowUnits[1] = "kg/s";
		massFlowUnits[2] = "kg/hr";
		massFlowUnits[3] = "lb/min";
		massFlowUnits[4] = "lb/hr";
		massFlowFactors[1] = 1.0;
		massFlowFactors[2] = 0.0002777777777777778;
		massFlowFactors[3] = 0.007559870393581972;
		massFlowFactors[4] = 0.00012599774464037094;
		massFlowDecimals[1] = 3;
		massFlowDecimals[2] = 1;
		massFlowDecimals[3] = 1;
		massFlowDecimals[4] = 1;
		waterFlowUnits[0] = "kg/s";
		waterFlowUnits[1] = "GPM";
		waterFlowFactors[0] = 1.0;
		waterFlowFactors[1] = 0.06299375616997968;
		lengthUnits[0] = "m";
		lengthUnits[1] = "ft";
		lengthFactors[0] = 1.0;
		lengthFactors[1] = 0.3048000000012192;
		airflowUnits[1] = "m\u00b3/s";
		airflowUnits[2] = "m\u00b3/h";
		airflowUnits[3] = "l/s";
		airflowUnits[4] = "cfm";
		airflowUnits[5] = "cfh";
		airflowFactors[1] = 1.0;
		airflowFactors[2] = 0.0002777777777777778;
		airflowFactors[3] = 0.001;
		airflowFactors[4] = 0.00047194699846428445;
		airflowFactors[5] = 7.865790732210727e-06;
		airflowDecimals[1] = 3;
		airflowDecimals[2] = 0;
		airflowDecimals[3] = 0;
		airflowDecimals[4] = 0;
		airflowDecimals[5] = 0;
		vaporPressureUnits[0] = "kPa";
		vaporPressureUnits[1] = "ft H\u00b2O";
		waterHeadFactors[0] = 1.0;
		waterHeadFactors[1] = 2.989071952940051;
		barometricPressureUnits[0] = "kPa";
		barometricPressureUnits[1] = "in Hg";
		barometricPressureFactors[0] = 1.0;
		barometricPressureFactors[1] = 3.38639;
		enthalpyUnits[0] = "kJ/kg";
		enthalpyUnits[1] = "Btu/lb";
		enthalpyFactors[0] = 1.0;
		enthalpyFactors[1] = 2.3259979112538756;
		fanPressureUnits[0] = "Pa";
		fanPressureUnits[1] = "in H\u00b2O";
		fanPressureFactors[0] = 1.0;
		fanPressureFactors[1] = 249.08895713926316;
		fanPressureDecimals[0] = 0;
		fanPressureDecimals[1] = 1;
		// Temperature limits for each unit system, in internal units.
		chartMinTemp[0] = -40.0;
		chartMinTemp[1] = -40.0;
		chartLowThreshold[0] = -10.0;
		chartLowThreshold[1] = -12.22;
		chartMaxTemp[0] = 60.0;
		chartMaxTemp[1] = 60.0;
		// Mode 2 selects the load branch of persistState.
		persistState(2, context);
	}

	// Opens the input screen for the current setup step, or runs the process once all data is in.
	public static void configureProcess(Context context, boolean option) {
		// Bound for the load entry screens, chosen by SG1.largeCapacity.
		double capacity = capacityLimit(SG1.largeCapacity);
		// Step 1 starts a new setup. Pressure is recomputed from altitude only here, so an
		// altitude change takes effect when setup restarts.
		if (setupStep == 1) {
			activePointIndex = 0;
			pressure = altitudeToPressure(altitude);
		}
		switch (processType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// Each step opens one screen and breaks; the step after the last screen runs the
				// process.
				if (setupStep == 1) {
					pointAssignments[2] = 42;
					pointAssignments[3] = 42;
					pointAssignments[4] = 42;
					Psyclone_knowncond.show(onLabel, "", 41, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				if (setupStep == 2) {
					// The off-condition screen's dry-bulb range follows the process: type 1 allows
					// values from the on dry bulb upward, types 2 to 4 values up to the on dry
					// bulb, and types 5 and 6 pin it equal to the on dry bulb.
					if (processType == 1) {
						Psyclone_knowncond.show(offLabel, "", 42, 2, 0.0 + dryBulbTemps[41], chartMaxTemp[SG1.unitSystem], false, context, option);
						break;
					}
					if (processType == 2) {
						Psyclone_knowncond.show(offLabel, "", 42, 3, chartMinTemp[SG1.unitSystem], dryBulbTemps[41] - 0.0, false, context, option);
						break;
					}
					if (processType == 3) {
						Psyclone_knowncond.show(offLabel, "", 42, 7, chartMinTemp[SG1.unitSystem], dryBulbTemps[41] - 0.0, false, context, option);
						break;
					}
					if (processType == 4) {
						Psyclone_knowncond.show(offLabel, "", 42, 8, chartMinTemp[SG1.unitSystem], dryBulbTemps[41] - 0.0, false, context, option);
						break;
					}
					dryBulbTemps[42] = dryBulbTemps[41];
					Psyclone_knowncond.show(offLabel, "", 42, 6, dryBulbTemps[41], dryBulbTemps[41], false, context, option);
					break;
				}
				if (setupStep == 3) {
					// Applied again so the humidifier types keep the on dry bulb even if the
					// step-2 screen changed it.
					if (processType == 5 || processType == 6) {
						dryBulbTemps[42] = dryBulbTemps[41];
					}
					Psyclone_airvolume.show("", 41, 1, context, option);
					break;
				}
				runProcess(context);
				break;
			case 7:
			case 8:
				if (setupStep == 1) {
					Psyclone_knowncond.show("Primary Airstream", onLabel, 41, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				if (setupStep == 2) {
					Psyclone_airvolume.show("Primary Airstream", 41, 2, context, option);
					break;
				}
				if (setupStep == 3) {
					Psyclone_knowncond.show("Secondary Airstream", onLabel, 43, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], false, context, option);
					break;
				}
				if (setupStep == 4) {
					Psyclone_airvolume.show("Secondary Airstream", 43, 3, context, option);
					break;
				}
				runProcess(context);
				break;
			case 9:
				if (setupStep == 1) {
					Psyclone_knowncond.show(onLabel, "", 41, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				if (setupStep == 2) {
					Psyclone_knowncond.show(offLabel, "", 42, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], false, context, option);
					break;
				}
				if (setupStep == 3) {
					Psyclone_airvolume.show("", 41, 1, context, option);
					break;
				}
				runProcess(context);
				break;
			case 10:
				if (setupStep == 1) {
					chartScaleMode = 2;
					Psyclone_knowncond.show("Known", "", 41, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				runProcess(context);
				break;
			case 11:
				if (setupStep == 1) {
					Psyclone_knowncond.show("Zone", "", 42, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				if (setupStep == 2) {
					Psyclone_knowncond.show("Supply", "", 41, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], false, context, option);
					break;
				}
				if (setupStep == 3) {
					Psyclone_airvolume.show("", 41, 4, context, option);
					break;
				}
				runProcess(context);
				break;
			case 12:
				if (setupStep == 1) {
					Psyclone_knowncond.show("Zone", "", 42, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				if (setupStep == 2) {
					Psyclone_loadsin.show("Zone", 0, -capacity, capacity, option);
					break;
				}
				if (setupStep == 3) {
					Psyclone_airvolume.show("", 41, 4, context, option);
					break;
				}
				runProcess(context);
				break;
			case 13:
				if (setupStep == 1) {
					Psyclone_knowncond.show("Zone", "", 42, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], true, context, option);
					break;
				}
				if (setupStep == 2) {
					Psyclone_knowncond.show("Supply", "", 41, 1, chartMinTemp[SG1.unitSystem], chartMaxTemp[SG1.unitSystem], false, context, option);
					break;
				}
				// The load's sign range follows the supply and zone temperatures: a warmer supply
				// allows 0 up to capacity, otherwise -capacity up to 0.
				if (setupStep == 3) {
					double minimum;
					if (dryBulbTemps[41] > dryBulbTemps[42]) {
						minimum = 0.0;
					} else {
						minimum = -capacity;
						capacity = 0.0;
					}
					Psyclone_loadsin.show("Zone", 1, minimum, capacity, option);
					break;
				}
				runProcess(context);
				break;
			default:
				break;
		}
	}

	/**
	 * Sizes and paints the chart background. It takes the temperature and moisture ranges from the
	 * plotted points and the scale mode, the plot rectangle from the screen size and chartStyle,
	 * and then draws grid lines, RH curves every 10% and the saturation curve. Range work is done
	 * in display temperature units; at the end chartXMin and the scales are converted back to
	 * internal units for drawProcessLines and drawPointMarker.
	 */
	public static void drawChart(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		double majorStep;
		if (SG1.unitSystem == 0) {
			majorStep = 5.0;
		} else {
			majorStep = 10.0;
		}
		// Points with a -999 dry bulb are skipped, and for types 0 and 2 to 4 a valid reference
		// temperature from processDewPoints also widens the range.
		float lowestTemp = 1E19F;
		for (int point = firstPointIndex; point <= lastPointIndex; point++) {
			if (dryBulbTemps[point] != -999.0 && lowestTemp > dryBulbTemps[point]) {
				lowestTemp = (float) dryBulbTemps[point];
			}
		}
		chartXMin = lowestTemp;
		switch (processType) {
			case 0:
			case 2:
			case 3:
			case 4:
				if (processDewPoints[processType] != -999.0) {
					chartXMin = (float) Math.min(chartXMin, processDewPoints[processType]);
				}
				break;
			default:
				break;
		}
		float highestTemp = -1E19F;
		for (int point = firstPointIndex; point <= lastPointIndex; point++) {
			if (dryBulbTemps[point] != -999.0 && highestTemp < dryBulbTemps[point]) {
				highestTemp = (float) dryBulbTemps[point];
			}
		}
		switch (processType) {
			case 0:
			case 2:
			case 3:
			case 4:
				if (processDewPoints[processType] != -999.0) {
					highestTemp = (float) Math.max(highestTemp, processDewPoints[processType]);
				}
				break;
			default:
				break;
		}
		// Truncated to whole display degrees before the range rules apply.
		chartXMin = (int) SG1.convertTemperature(chartXMin, 2);
		float tempMax = (int) SG1.convertTemperature(highestTemp, 2);
		float tempStep;
		if (SG1.unitSystem == 0) {
			tempStep = 1.0F;
		} else {
			tempStep = 2.0F;
		}
		float moistureMax;
		// Mode 1 uses the constant limits: a lowest temperature at or below the low threshold
		// drops to the chart minimum, otherwise the threshold is used, so a lowest point at 5 with
		// a threshold of -10 gives -10. The moisture top is the largest of 1.1 times the floor,
		// 1.2 times the highest point, 1.1 times humidityRatios[16], 1.1 times a valid reference
		// humidity, and 0.03.
		switch (chartScaleMode) {
			case 1:
				{
					if (chartXMin <= SG1.convertTemperature(chartLowThreshold[SG1.unitSystem], 2)) {
						chartXMin = (float) SG1.convertTemperature(chartMinTemp[SG1.unitSystem], 2);
					} else {
						chartXMin = (float) SG1.convertTemperature(chartLowThreshold[SG1.unitSystem], 2);
					}
					tempMax = (float) SG1.convertTemperature(chartMaxTemp[SG1.unitSystem], 2);
					chartYMin = 0.0F;
					float highestMoisture = -1E19F;
					for (int point = firstPointIndex; point <= lastPointIndex; point++) {
						if (humidityRatios[point] > highestMoisture) {
							highestMoisture = (float) humidityRatios[point];
						}
					}
					float candidate = (float) Math.max(chartMoistureFloor * 1.1, (float) (highestMoisture * 1.2));
					float limit = (float) Math.max(humidityRatios[16] * 1.1, candidate);
					switch (processType) {
						case 0:
						case 2:
						case 3:
						case 4:
							if (processDewPoints[processType] != -999.0) {
								limit = (float) Math.max(processHumidityRatios[processType] * 1.1, limit);
							}
							break;
						default:
							break;
					}
					moistureMax = (float) Math.max(0.03, limit);
					break;
				}
			case 2:
				{
					// Mode 2 rounds with SG1.round and pads by 10 degrees (30 in the imperial
					// branch, which rounds on a halved scale), then clamps to the chart limits;
					// moisture is padded by factors of 1.3 and 1.6.
					if (SG1.unitSystem == 0) {
						chartXMin = (float) SG1.round(chartXMin, -1);
						chartXMin = (float) Math.max(chartXMin - 10.0F, chartMinTemp[0]);
						tempMax = (float) Math.min((float) SG1.round(tempMax, -1) + 10.0F, chartMaxTemp[0]);
					} else {
						chartXMin = (float) (SG1.round(chartXMin / 2.0F, -1) * 2.0);
						chartXMin = (float) Math.max(chartXMin - 30.0F, SG1.convertTemperature(chartMinTemp[1], 2));
						tempMax = (float) Math.min((float) (SG1.round(tempMax / 2.0F, -1) * 2.0) + 30.0F, SG1.convertTemperature(chartMaxTemp[1], 2));
					}
					chartYMin = 0.0F;
					float highestMoisture = -1E19F;
					for (int point = firstPointIndex; point <= lastPointIndex; point++) {
						if (humidityRatios[point] > highestMoisture) {
							highestMoisture = (float) humidityRatios[point];
						}
					}
					float candidate = (float) Math.max(chartMoistureFloor * 1.3, (float) (highestMoisture * 1.6));
					moistureMax = (float) Math.max(humidityRatios[16] * 1.3, candidate);
					switch (processType) {
						case 0:
						case 2:
						case 3:
						case 4:
							if (processDewPoints[processType] != -999.0) {
								moistureMax = (float) Math.max(processHumidityRatios[processType] * 1.3, moistureMax);
							}
							break;
						default:
							break;
					}
					// When every humidity ratio is zero, half the saturation humidity ratio at the
					// warmest point sets the range, so yScale stays finite.
					if (moistureMax == 0.0F) {
						float warmest = 0.0F;
						for (int point = firstPointIndex; point <= lastPointIndex; point++) {
							if (dryBulbTemps[point] > warmest) {
								warmest = (float) dryBulbTemps[point];
							}
						}
						moistureMax = (float) (saturationHumidityRatio(warmest) / 2.0);
					}
					break;
				}
			case 3:
				{
					// Mode 3 pads less: 5 degrees (10 in the imperial branch), moisture factors of
					// 1.1 and 1.2, and a quarter of the saturation humidity ratio as the zero
					// fallback.
					if (SG1.unitSystem == 0) {
						chartXMin = (float) (SG1.round(chartXMin * 2.0F, -1) / 2.0);
						chartXMin = (float) Math.max(chartXMin - 5.0F, chartMinTemp[0]);
						tempMax = (float) Math.min((float) (SG1.round(2.0F * tempMax, -1) / 2.0) + 5.0F, chartMaxTemp[0]);
					} else {
						chartXMin = (float) SG1.round(chartXMin, -1);
						chartXMin = (float) Math.max(chartXMin - 10.0F, SG1.convertTemperature(chartMinTemp[1], 2));
						tempMax = (float) Math.min((float) SG1.round(tempMax, -1) + 10.0F, SG1.convertTemperature(chartMaxTemp[1], 2));
					}
					chartYMin = 0.0F;
					float highestMoisture = -1E19F;
					for (int point = firstPointIndex; point <= lastPointIndex; point++) {
						if (humidityRatios[point] > highestMoisture) {
							highestMoisture = (float) humidityRatios[point];
						}
					}
					float candidate = (float) Math.max(chartMoistureFloor * 1.1, (float) (highestMoisture * 1.2));
					moistureMax = (float) Math.max(humidityRatios[16] * 1.1, candidate);
					switch (processType) {
						case 0:
						case 2:
						case 3:
						case 4:
							if (processDewPoints[processType] != -999.0) {
								moistureMax = (float) Math.max(processHumidityRatios[processType] * 1.1, moistureMax);
							}
							break;
						default:
							break;
					}
					if (moistureMax == 0.0F) {
						float warmest = 0.0F;
						for (int point = firstPointIndex; point <= lastPointIndex; point++) {
							if (dryBulbTemps[point] > warmest) {
								warmest = (float) dryBulbTemps[point];
							}
						}
						moistureMax = (float) (saturationHumidityRatio(warmest) / 4.0);
					}
					break;
				}
			default:
				moistureMax = 0.0F;
				break;
		}
		// Equal ends would divide by zero in the scales, so the range is widened by 15 degrees.
		if (chartXMin == tempMax) {
			tempMax = chartXMin + 15.0F;
		}
		double topOffset = 0.0;
		double bottomOffset = 0.0;
		// Plot rectangle for each screenSize; size 3 centres a chart 800 pixels wide. chartStyle 1
		// leaves room for text above and below the plot, the other style at the left and below.
		if (chartStyle == 1) {
			switch (SG1.screenSize) {
				case 1:
				case 2:
					chartLeft = (float) (0.03 * canvasWidth);
					chartRight = (float) (0.79 * canvasWidth);
					if (canvasWidth <= 320) {
						topOffset = 40.0 * drawScale;
						break;
					}
					topOffset = 60.0 * drawScale;
					break;
				case 3:
					if (canvasWidth < canvasHeight) {
						chartLeft = (canvasWidth - 800) / 2;
						chartRight = chartLeft + 800.0F;
						topOffset = 60.0 * drawScale;
						break;
					}
					chartLeft = (canvasWidth - 800) / 2;
					chartRight = (float) (0.97 * canvasWidth);
					topOffset = 50.0 * drawScale;
					break;
				default:
					break;
			}
			chartTop = (float) (topOffset + topMargin);
			double labelSpace;
			switch (SG1.screenSize) {
				case 1:
					labelSpace = canvasWidth <= 320 ? 80.0 * drawScale : 24.0 * drawScale;
					break;
				case 2:
					labelSpace = 70.0 * drawScale;
					break;
				case 3:
					labelSpace = canvasWidth < canvasHeight ? 60.0 * drawScale : 50.0 * drawScale;
					break;
				default:
					labelSpace = 0.0;
					break;
			}
			chartBottom = (float) (canvasHeight - toolbarHeight - topMargin - labelSpace);
		} else {
			switch (SG1.screenSize) {
				case 1:
				case 2:
					chartLeft = (float) (0.15 * canvasWidth);
					chartRight = (float) (0.97 * canvasWidth);
					if (canvasWidth <= 320) {
						topOffset = 5.0 * drawScale;
						break;
					}
					topOffset = 10.0 * drawScale;
					break;
				case 3:
					if (canvasWidth < canvasHeight) {
						chartLeft = (canvasWidth - 800) / 2;
						chartRight = chartLeft + 800.0F;
						topOffset = 20.0 * drawScale;
						break;
					}
					chartLeft = (canvasWidth - 800) / 2;
					chartRight = (float) (0.97 * canvasWidth);
					topOffset = 10.0 * drawScale;
					break;
				default:
					break;
			}
			chartTop = (float) (topOffset + topMargin);
			switch (SG1.screenSize) {
				case 1:
					bottomOffset = canvasWidth <= 320 ? drawScale * 120.0 : drawScale * 135.0;
					break;
				case 2:
					bottomOffset = drawScale * 120.0;
					break;
				case 3:
					bottomOffset = canvasWidth < canvasHeight ? drawScale * 160.0 : drawScale * 100.0;
					break;
				default:
					break;
			}
			chartBottom = (float) (canvasHeight - toolbarHeight - topMargin - bottomOffset);
		}
		// Limits chartBottom to 1.48 times the plot width and chartRight to 1.5 times the plot
		// height (2.0 for both on landscape screens of size 3), keeping the plot's proportions
		// within bounds.
		switch (SG1.screenSize) {
			case 1:
			case 2:
				chartBottom = (float) Math.min(chartBottom, 1.48 * (chartRight - chartLeft));
				chartRight = (float) Math.min(chartRight, 1.5 * (chartBottom - chartTop));
				break;
			case 3:
				if (canvasWidth < canvasHeight) {
					chartBottom = (float) Math.min(chartBottom, 1.5 * (chartRight - chartLeft));
					chartRight = (float) Math.min(chartRight, 1.5 * (chartBottom - chartTop));
					break;
				}
				chartBottom = (float) Math.min(chartBottom, 2.0 * (chartRight - chartLeft));
				chartRight = (float) Math.min(chartRight, 2.0 * (chartBottom - chartTop));
				break;
			default:
				break;
		}
		// The white background is painted first, and everything else paints over it.
		paint.setColor(Color.WHITE);
		canvas.drawRect(0.0F, 0.0F, canvasWidth, canvasHeight, paint);
		if (chartStyle == 1) {
			// The first scales are in display units and serve the grid and curves below.
			xScale = (chartRight - chartLeft) / (tempMax - chartXMin);
			yScale = (chartBottom - chartTop) / (moistureMax - chartYMin);
		} else {
			xScale = (chartRight - chartLeft) / (moistureMax - chartYMin);
			yScale = (chartBottom - chartTop) / (tempMax - chartXMin);
		}
		// Sampling interval for the RH curves: 1 degree in SI or 2 in imperial for modes 1 and 2,
		// half that in mode 3. steps counts intervals over the range, so 50 degrees at 1 gives
		// (int)(50.5 / 1) = 50, and the arrays hold steps + 2 samples.
		double tempInterval;
		if (SG1.unitSystem == 0) {
			switch (chartScaleMode) {
				case 1:
					tempInterval = 1.0;
					break;
				case 2:
					tempInterval = 1.0;
					break;
				default:
					tempInterval = 0.5;
					break;
			}
		} else {
			switch (chartScaleMode) {
				case 1:
					tempInterval = 2.0;
					break;
				case 2:
					tempInterval = 2.0;
					break;
				default:
					tempInterval = 1.0;
					break;
			}
		}
		int steps = (int) ((tempMax - chartXMin + 0.5) / tempInterval);
		double[] curve = new double[steps + 2];
		double[] saturationCurve = new double[steps + 2];
		// Curves run from 100% down to 10% in steps of 10. humidityRatioFromRH takes display
		// temperatures. The 100% samples are kept in saturationCurve so the saturation line can be
		// drawn again after the grid.
		for (double rh = 100.0; rh >= 10.0; rh -= 10.0) {
			curve[0] = humidityRatioFromRH(chartXMin, rh);
			if (rh == 100.0) {
				saturationCurve[0] = curve[0];
			}
			double temp = chartXMin + tempInterval;
			for (int k = 1; k <= steps + 1; k++) {
				curve[k] = humidityRatioFromRH(temp, rh);
				if (rh == 100.0) {
					saturationCurve[k] = curve[k];
				}
				temp += tempInterval;
			}
			// The grid is drawn once, while the 90% curve is being prepared.
			if (rh == 90.0) {
				double majorMoisture;
				double moistureInterval;
				double tolerance;
				// Grid spacing follows the moisture range, with a major line every fifth minor
				// step and finer steps below 0.01 and 0.001. IEEEremainder with a tolerance picks
				// out the major lines despite the rounding that builds up in the loop variable.
				if (moistureMax >= 0.025) {
					majorMoisture = 0.005;
					moistureInterval = 0.001;
					tolerance = 5e-05;
				} else if (moistureMax >= 0.01) {
					majorMoisture = 0.005;
					moistureInterval = 0.001;
					tolerance = 5e-05;
				} else if (moistureMax >= 0.001) {
					majorMoisture = 0.0005;
					moistureInterval = 0.0001;
					tolerance = 5e-06;
				} else {
					majorMoisture = 5e-05;
					moistureInterval = 1e-05;
					tolerance = 5e-07;
				}
				if (chartStyle == 1) {
					// Moisture lines start at the saturation curve, found with
					// dryBulbFromHumidity, and run to the right edge; the zero line is skipped.
					for (double moisture = chartYMin; moisture <= moistureMax; moisture += moistureInterval) {
						float y = Math.max(0, (int) (chartBottom - yScale * moisture));
						if (Math.abs(Math.IEEEremainder(moisture, majorMoisture)) <= tolerance) {
							paint.setColor(Color.GRAY);
						} else {
							paint.setColor(Color.LTGRAY);
						}
						if (moisture != 0.0) {
							canvas.drawLine(1.0F + (float) (chartLeft + (SG1.convertTemperature(dryBulbFromHumidity(moisture), 2) - chartXMin) * xScale), y, chartRight, y, paint);
						}
					}
					// Dry-bulb lines rise from the bottom edge to the saturation curve, drawn
					// darker every majorStep degrees.
					for (double offset = tempStep; offset <= tempMax - chartXMin + 1.0F; offset = tempStep + offset) {
						double saturation = humidityRatioFromRH(chartXMin + offset, 100.0);
						float x = (float) (chartLeft + xScale * offset);
						float y = (float) (chartBottom - saturation * yScale);
						if (Math.abs(Math.IEEEremainder(offset, majorStep)) <= 0.1) {
							paint.setColor(Color.GRAY);
						} else {
							paint.setColor(Color.LTGRAY);
						}
						canvas.drawLine(x, y, x, chartBottom, paint);
					}
					// Wet-bulb lines run from the saturation point at each wet bulb down to the
					// axis at the dry bulb where that wet bulb meets zero vapour; lines whose foot
					// falls left of the chart are skipped.
					for (double wetBulb = SG1.convertTemperature(chartLowThreshold[SG1.unitSystem], 2) - 20.0; wetBulb <= tempMax; wetBulb = tempStep + wetBulb) {
						float baseX = (float) (chartLeft + (SG1.convertTemperature(dryBulbAtZeroVapour(SG1.convertTemperature(wetBulb, 1)), 2) - chartXMin) * xScale);
						if (baseX >= chartLeft) {
							double saturation = humidityRatioFromRH(wetBulb, 100.0);
							float x = (float) (chartLeft + (wetBulb - chartXMin) * xScale);
							float y = (float) (chartBottom - saturation * yScale);
							if (Math.abs(Math.IEEEremainder(wetBulb, majorStep)) <= 0.1) {
								paint.setColor(Color.GRAY);
							} else {
								paint.setColor(Color.LTGRAY);
							}
							canvas.drawLine(x, y, baseX, chartBottom, paint);
						}
					}
				} else {
					// The same grid with the axes swapped: moisture sets the horizontal position
					// and temperature the vertical one.
					for (double moisture = chartYMin; moisture <= moistureMax; moisture += moistureInterval) {
						float x = Math.max(0, (int) (chartLeft + xScale * moisture));
						if (Math.abs(Math.IEEEremainder(moisture, majorMoisture)) <= tolerance) {
							paint.setColor(Color.GRAY);
						} else {
							paint.setColor(Color.LTGRAY);
						}
						if (moisture != 0.0) {
							canvas.drawLine(x, Math.min((float) (chartBottom - (SG1.convertTemperature(dryBulbFromHumidity(moisture), 2) - chartXMin) * yScale), chartBottom) - 1.0F,
									x, chartTop, paint);
						}
					}
					for (double offset = tempStep; offset <= tempMax - chartXMin + 1.0F; offset = tempStep + offset) {
						double saturation = humidityRatioFromRH(chartXMin + offset, 100.0);
						float y = (float) (chartBottom - yScale * offset);
						double left = chartLeft;
						float x = (float) (saturation * xScale + left);
						if (Math.abs(Math.IEEEremainder(offset, majorStep)) <= 0.1) {
							paint.setColor(Color.GRAY);
						} else {
							paint.setColor(Color.LTGRAY);
						}
						canvas.drawLine(x, y, chartLeft, y, paint);
					}
					for (double wetBulb = SG1.convertTemperature(chartLowThreshold[SG1.unitSystem], 2) - 20.0; wetBulb <= tempMax; wetBulb = tempStep + wetBulb) {
						float baseY = (float) (chartBottom - (SG1.convertTemperature(dryBulbAtZeroVapour(SG1.convertTemperature(wetBulb, 1)), 2) - chartXMin) * yScale);
						if (baseY <= chartBottom) {
							double saturation = humidityRatioFromRH(wetBulb, 100.0);
							float y = (float) (chartBottom - (wetBulb - chartXMin) * yScale);
							double left = chartLeft;
							float x = (float) (saturation * xScale + left);
							if (Math.abs(Math.IEEEremainder(wetBulb, majorStep)) <= 0.1) {
								paint.setColor(Color.GRAY);
							} else {
								paint.setColor(Color.LTGRAY);
							}
							canvas.drawLine(x, y, chartLeft, baseY, paint);
						}
					}
				}
			}
			// The 100% curve is black, the 50% curve gray, and the rest light gray.
			if (rh == 100.0) {
				paint.setColor(Color.BLACK);
			} else if (rh == 50.0) {
				paint.setColor(Color.GRAY);
			} else {
				paint.setColor(Color.LTGRAY);
			}
			// Polyline starting at sample 0 on the left edge and continuing from sample 2 onward.
			// Segments are drawn only inside the vertical bounds, and drawing stops once a segment
			// crosses the right edge.
			if (chartStyle == 1) {
				float startX = chartLeft;
				float startY = (int) (chartBottom - curve[0] * yScale);
				int k = 2;
				while (k <= steps) {
					float endX = (int) (chartLeft + k * tempInterval * xScale);
					float endY = (int) (chartBottom - curve[k] * yScale);
					if (endY <= chartBottom && endY > 5.0F) {
						canvas.drawLine(startX, startY, endX, endY, paint);
					}
					if (endX > chartRight) {
						break;
					}
					k++;
					startY = endY;
					startX = endX;
				}
			} else {
				float startY = chartBottom;
				float startX = (int) (chartLeft + curve[0] * xScale);
				int k = 2;
				while (k <= steps) {
					float endY = (int) (chartBottom - k * tempInterval * yScale);
					float endX = (int) (chartLeft + curve[k] * xScale);
					if (endX <= canvasWidth) {
						canvas.drawLine(startX, startY, endX, endY, paint);
					}
					if (endY < chartTop) {
						break;
					}
					k++;
					startY = endY;
					startX = endX;
				}
			}
		}
		// The saturation curve is drawn again in black over the grid, then white bands hide
		// anything that spilled outside the plot rectangle before the borders are drawn.
		if (chartStyle == 1) {
			float startX = chartLeft;
			float startY = (int) (chartBottom - saturationCurve[0] * yScale);
			int k = 2;
			while (k <= steps) {
				float endX = (int) (chartLeft + k * tempInterval * xScale);
				float endY = (int) (chartBottom - saturationCurve[k] * yScale);
				if (endY <= chartBottom && endY > 5.0F) {
					paint.setColor(Color.BLACK);
					canvas.drawLine(startX, startY, endX, endY, paint);
				}
				if (endX > chartRight) {
					break;
				}
				k++;
				startY = endY;
				startX = endX;
			}
			paint.setColor(Color.WHITE);
			canvas.drawRect(0.0F, 0.0F, chartLeft, canvasHeight, paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(1.0F + chartRight, 0.0F, canvasWidth, canvasHeight, paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(0.0F, 0.0F, canvasWidth, chartTop, paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(0.0F, 1.0F + chartBottom, canvasWidth, canvasHeight, paint);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, paint);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartRight, chartBottom, chartRight, chartTop, paint);
			// The top border starts where the saturation curve reaches the top moisture value, and
			// the left border starts where it crosses the minimum temperature, so the outline
			// follows the curve.
			float topX = (float) (chartLeft + (SG1.convertTemperature(dryBulbFromHumidity(chartYMin + moistureMax), 2) - chartXMin) * xScale);
			float lineStart = Math.max(chartLeft, topX);
			paint.setColor(Color.BLACK);
			canvas.drawLine(lineStart, chartTop, chartRight, chartTop, paint);
			double saturation = humidityRatioFromRH(chartXMin, 100.0);
			float lineTop = Math.max((float) (chartBottom - saturation * yScale), chartTop);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartLeft, lineTop, chartLeft, chartBottom, paint);
		} else {
			float startY = chartBottom;
			float startX = (int) (chartLeft + saturationCurve[0] * xScale);
			int k = 2;
			while (k <= steps) {
				float endY = (int) (chartBottom - k * tempInterval * yScale);
				float endX = (int) (chartLeft + saturationCurve[k] * xScale);
				if (endX < canvasWidth) {
					paint.setColor(Color.BLACK);
					canvas.drawLine(startX, startY, endX, endY, paint);
				}
				if (endY < chartTop) {
					break;
				}
				k++;
				startY = endY;
				startX = endX;
			}
			paint.setColor(Color.WHITE);
			canvas.drawRect(0.0F, 0.0F, canvasWidth, chartTop, paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(0.0F, 0.0F, chartLeft, canvasHeight, paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(chartRight, 0.0F, canvasWidth, canvasHeight, paint);
			paint.setColor(Color.WHITE);
			canvas.drawRect(0.0F, 1.0F + chartBottom, canvasWidth, canvasHeight, paint);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartLeft, chartTop, chartRight, chartTop, paint);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom, paint);
			double saturation = humidityRatioFromRH(chartXMin, 100.0);
			double left = chartLeft;
			float lineEnd = Math.min((float) (saturation * xScale + left), chartRight);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartLeft, chartBottom, lineEnd, chartBottom, paint);
			float rightEnd = Math.min((float) (chartBottom - (SG1.convertTemperature(dryBulbFromHumidity(chartYMin + moistureMax), 2) - chartXMin) * yScale), chartBottom);
			paint.setColor(Color.BLACK);
			canvas.drawLine(chartRight, chartTop, chartRight, rightEnd, paint);
		}
		// Back to internal units; after this, chartXMin and the scales map stored dry bulbs to
		// pixels.
		chartXMin = (float) SG1.convertTemperature(chartXMin, 1);
		float tempMaxConverted = (float) SG1.convertTemperature(tempMax, 1);
		if (chartStyle == 1) {
			xScale = (chartRight - chartLeft) / (tempMaxConverted - chartXMin);
			yScale = (chartBottom - chartTop) / (moistureMax - chartYMin);
		} else {
			xScale = (chartRight - chartLeft) / (moistureMax - chartYMin);
			yScale = (chartBottom - chartTop) / (tempMaxConverted - chartXMin);
		}
	}

	/**
	 * Writes result rows into the label and value views through addResultRow, choosing the rows by
	 * processType. The load strings are refreshed first by updateLoadStrings; types 1 and 2 pass
	 * their coil water temperatures so that the water-flow row is current. Type 10 writes nothing.
	 */
	public static void fillResultTable(TextView[] labels, TextView[] values) {

		switch (processType){
			case 10:
				break;
			default:
				switch (processType)
				{
					case 7:
					case 8:
						addResultRow(labels,values, "Primary airstream data","");
						break;
					default:
						break;
				}
				addResultRow(labels, values, "On condition", formatStateText(1));
				addResultRow(labels, values, "Off condition", formatStateText(2));
				addResultRow(labels,values,"","");
				addResultRow(labels, values, "Mass flowrate", formatAirflowText(1));
				addResultRow(labels, values, "Air volume", formatAirflowText(2));
				addResultRow(labels,values,"","");

				switch (processType) {
					case 1:
						updateLoadStrings(coilWaterTemps[1], coilWaterTemps[2]);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels,values,"","");
						addResultRow(labels, values, "Heating water flowrate", (coilWaterFlowText) + formatFlowReturnTemps(coilWaterTemps[1], coilWaterTemps[2]));
						addResultRow(labels,values,"","");
						break;
					case 2:
						updateLoadStrings(coilWaterTemps[3],coilWaterTemps[4]);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels, values, "Latent load", latentLoadText);
						addResultRow(labels, values, "Total (net) load", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Chilled water flowrate", (coilWaterFlowText) + formatFlowReturnTemps(coilWaterTemps[3],coilWaterTemps[4]));
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						// A -999 reference temperature makes both apparatus rows show "not valid".
						if(processDewPoints[2] == -999){
							addResultRow(labels, values, "ADP/CCF","not valid");
							addResultRow(labels,values,"Coil SHR","not valid");
						} else {
							addResultRow(labels, values, "ADP/CCF", "ADP " + SG1.format(SG1.convertTemperature(processDewPoints[2], 2), 1) + " " + temperatureUnits[SG1.unitSystem] + "; CCF " + SG1.format(processEffectiveness[2], 2));
							String shr = sensibleHeatRatio(latentLoadText, sensibleLoadText);
							addResultRow(labels,values,"Coil SHR", shr);
						}
						pointLabel = "Apparatus dew point";
						addResultRow(labels,values,"","");
						break;

					case 3:
						updateLoadStrings(0,0);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels, values, "Latent load", latentLoadText);
						addResultRow(labels, values, "Total (net) load", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						if(processDewPoints[3] == -999){
							addResultRow(labels, values, "Efficiency","not valid");
						} else {
							if(evapWaterType == 1) {
								addResultRow(labels,values, "Direct saturation effectiveness", SG1.format(processEffectiveness[3]*100,1)+ "%");
								addResultRow(labels,values, "Thermodynamic wet-bulb temp", SG1.format(SG1.convertTemperature(processDewPoints[3], 2), 1) + " " + temperatureUnits[SG1.unitSystem]);
								pointLabel = "Thermodynamic wet-bulb";
							} else {
								addResultRow(labels,values, "Direct saturation effectiveness", SG1.format(processEffectiveness[3]*100,1)+ "%");
								addResultRow(labels,values, "Final water temp", SG1.format(SG1.convertTemperature(processDewPoints[3], 2), 1) + " " + temperatureUnits[SG1.unitSystem]);
								pointLabel = "Final water temperature";
							}
						}
						addResultRow(labels,values,"","");
						break;

					case 4:
						updateLoadStrings(0,0);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels, values, "Latent load", latentLoadText);
						addResultRow(labels, values, "Total (net) load", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						if(processDewPoints[4] == -999){
							addResultRow(labels,values,"Indirect cooling effectiveness","not valid");
						} else {
							addResultRow(labels, values, "Indirect cooling effectiveness",SG1.format(processEffectiveness[4]*100,1) + "%");
							addResultRow(labels, values, "Secondary air wet-bulb temp",SG1.format(SG1.convertTemperature(secondaryWetBulb, 2), 1) + temperatureUnits[SG1.unitSystem]);
						}
						pointLabel = "Secondary air wet-bulb";
						addResultRow(labels, values, "", "");
						break;

					case 5:
						updateLoadStrings(0, 0);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels, values, "Latent load", latentLoadText);
						addResultRow(labels, values, "Total (net) load", totalLoadText);
						addResultRow(labels,values,"","");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels, values, "Steam flowrate",steamFlowText);
						addResultRow(labels,values,"","");
						if (humidifierType == 2) {
							addResultRow(labels, values, "Heating effect", "included");
						} else {
							addResultRow(labels, values, "Heating effect", "ignored");
						}
						addResultRow(labels,values,"","");
						break;

					case 6:
						updateLoadStrings(0,0);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels, values, "Latent load", latentLoadText);
						addResultRow(labels, values, "Total (net) load", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						break;

					case 7:
						updateLoadStrings(0,0);
						addResultRow(labels, values, "Sensible recovery", sensibleLoadText);
						addResultRow(labels, values, "Latent recovery", latentLoadText);
						addResultRow(labels, values, "Total (net) recovery", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						break;

					case 8:
						updateLoadStrings(0,0);
						// Total efficiency is shown only for recovery types 2 and 6, the ones
						// applyProcess handles with enthalpy exchange.
						addResultRow(labels, values, "Sensible efficiency", SG1.format(recoveryEfficiencies[1],1) + " %");
						switch (recoveryType){
							case 1:
							case 3:
							case 4:
							case 5:
								break;
							default:
								addResultRow(labels, values, "Total efficiency", SG1.format(recoveryEfficiencies[2],1) + " %");
								break;
						}
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Sensible recovery", sensibleLoadText);
						addResultRow(labels, values, "Latent recovery", latentLoadText);
						addResultRow(labels, values, "Total (net) recovery", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						break;

					case 9:
						updateLoadStrings(0,0);
						addResultRow(labels, values, "Sensible load", sensibleLoadText);
						addResultRow(labels, values, "Latent load", latentLoadText);
						addResultRow(labels, values, "Total (net) load", totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						addResultRow(labels,values, "", "");
						break;

					case 11:
					case 12:
					case 13:
						updateLoadStrings(0,0);
						addResultRow(labels, values, "Supply air sensible capacity", "");
						addResultRow(labels,values,"",sensibleLoadText);
						addResultRow(labels, values, "Supply air latent capacity","");
						addResultRow(labels,values,"",latentLoadText);
						addResultRow(labels, values, "Supply air total (net) capacity",totalLoadText);
						addResultRow(labels,values, "", "");
						addResultRow(labels, values, "Moisture transfer", moistureTransferText);
						// The zone SHR row is left out for type 13.
						if(processType != 13){
							addResultRow(labels, values, "", "");
							addResultRow(labels,values,"Zone SHR",sensibleHeatRatio(latentLoadText, sensibleLoadText));
						}
						break;
					default:
						break;
				}
				break;
		}
	}

	/**
	 * Each call advances rowIndex before writing, and may advance it once more, so the arrays need
	 * room for the current index plus two.
	 */
	private static void addResultRow(TextView[] labels, TextView[] values, String str1, String str2){

		rowIndex ++;
		labels[rowIndex].setText(str1);
		values[rowIndex].setText(str2);
		// Unspecified measure specs give the text's natural width, which is compared with 90% of
		// canvasWidth.
		values[rowIndex].measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		labels[rowIndex].measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int valueWidth = values[rowIndex].getMeasuredWidth();
		int labelWidth = labels[rowIndex].getMeasuredWidth();
		double frameWidth = canvasWidth * 0.9;
		// A value that does not fit beside its label moves to the next row.
		if (valueWidth + labelWidth >= frameWidth) {
			values[rowIndex].setText("");
			rowIndex ++;
			values[rowIndex].setText(str2);
		}
	}

	/**
	 * Temperature rise is fan pressure divided by (1 - b) * n * 1231.2 * motor efficiency. k comes
	 * from a two-digit slice chosen by feffCategory; with motorLocation 1, half the remaining loss
	 * is added back, so k = 80 gives n = (80 + 10) / 100 = 0.9. Drive type 1 sets b to 0.2. With
	 * fanPressure 500 and 90% motor efficiency: 500 / (0.8 * 0.9 * 1231.2 * 0.9) ≈ 0.63. Returns
	 * true on every path.
	 */
	public static boolean computeFanTemperatureRise(){
		double fba = 0;
		if(fanDriveType == 1){
			fba = 20;
		}
		String fef_str = "805535707050";
		String kk = SG1.mid(fef_str, 2 * feffCategory - 1, 2);
		double k = SG1.parse(kk);

		double n;
		if(motorLocation == 1){
			n = (k + ((100 - k) / 2)) / 100.0;
		} else {
			n = k / 100.0;
		}

		double g = 1231.2;
		double b = (fba / 100.0);
		double p = SG1.motorEfficiency / 100;

		fanTemperatureRise = (fanPressure / ((1 - b) * (n * g) * p));
		return true;
	}

	/**
	 * Checks an entered moisture value DATUM against a point with dry bulb t1, where flag names
	 * the quantity as in pointControlTypes. With isPositive false it returns true without any
	 * checks. A failure leaves its text in SG1.errorMessage; when a value fails both limits, the
	 * later message wins.
	 */
	public static boolean validatePoint(double t1, double DATUM, int flag, boolean isPositive) {

		boolean isValid = true;
		boolean result = false;

		if(isPositive == true){
			boolean withinMaximum;
			switch(flag){
				case 1:
				{
					// The wet bulb must lie between the wet bulb of perfectly dry air at t1 and t1
					// itself.
					double wetBulb = SG1.convertTemperature(DATUM,1);

					if(wetBulb > t1){
						SG1.errorMessage = "Twb value is out of range\n" +
								"Maximum = " + SG1.format(SG1.convertTemperature(t1, 2), 1);
						withinMaximum = false;
					} else {
						withinMaximum = true;
					}

					double t2 = dryAirWetBulb(t1);
					if (wetBulb < t2) {
						SG1.errorMessage = "Twb value is out of range\n" +
								"Minimum = " + SG1.format(SG1.convertTemperature(t2, 2), 1);
						break;
					}
					result = withinMaximum;
					break;
				}
				case 2:
					if (DATUM < 0) {
						SG1.errorMessage = "RH value is out of range\n" +
								"Minimum = " + "0";
						break;
					}
					if (DATUM > 100) {
						SG1.errorMessage = "RH value is out of range\n" +
								"Maximum = " + "100";
						break;
					}
					result = isValid;
					break;
				case 3:
				{
					// Converted from the display moisture unit. The upper bound is saturation at
					// t1 divided by 0.995, and a negative value fails even when the upper check
					// passes.
					double w = moistureFactors[moistureUnitIndex] * DATUM;
					if(w < 0){
						SG1.errorMessage = "MC value is out of range" + "\n" + "Minimum = " + 0;
						isValid = false;
					}

					double t2 = saturationHumidityRatio(t1);
					if (w > (t2 / 0.995)){
						SG1.errorMessage = "MC value is out of range\n" +
								"Maximum = " + SG1.format(t2 / moistureFactors[moistureUnitIndex], moistureDecimals[moistureUnitIndex]);
						break;
					}
					result = isValid;
					break;
				}
				default:
				{
					double dewPoint = SG1.convertTemperature(DATUM,1);

					if(dewPoint > t1){
						SG1.errorMessage = "Tdew value is out of range\n" +
								"Maximum = " + SG1.format(SG1.convertTemperature(t1, 2), 1);
						withinMaximum = false;
					} else {
						withinMaximum = true;
					}

					// The lower dew-point bound is the dew point at 5% RH and dry bulb t1,
					// computed in scratch slot 0.
					dryBulbTemps[0] = t1;
					relativeHumidities[0] = 5;
					updatePointProperties(0,2);
					double t2 = dewPoints[0];

					if (dewPoint < t2) {
						SG1.errorMessage = "Tdew value is out of range\n" +
								"Minimum = " + SG1.format(SG1.convertTemperature(t2, 2), 1);
						break;
					}
					result = withinMaximum;
					break;
				}
			}
			isValid = result;
		}
		return isValid;
	}

	/**
	 * Humidity ratio of saturated air at t at the current pressure: about 0.0148 at 20 degrees and
	 * 101.325 kPa.
	 */
	public static double saturationHumidityRatio(double t) {
		double p = saturationPressure(t) * 0.001;
		double enhance = enhancementFactor(t);
		double s = 0.62197 * enhance * p / (pressure - (p * enhance));
		return s;
	}

	/**
	 * Returns the wet bulb. It bisects between -100 and dry bulb + 20 for
	 * the temperature whose psychrometer equation reproduces the point's vapour pressure, to
	 * within 0.0002 K.
	 */
	private static double wetBulbFromVapour(int index){
		double[] refX = new double[50];
		double tLo = -100.0;
		double d = dryBulbTemps[index] + 20;
		int x = 1;
		// Seed so that the first convergence test cannot end the loop. A span of about 150 degrees
		// reaches the 0.0002 tolerance in about 20 halvings, within the 50-entry array.
		refX[1] = -999;
		do {
			x ++;
			refX[x] = (tLo + d) / 2;
			double k = 273.16 + refX[x];
			double p = refX[x] >= 0 ? 0.000666 : 0.000594;
			// The same saturation pressure as saturationPressure, scaled to kPa.
			double psDp = refX[x] >= 0
					? Math.pow(10, 33.59051 - (8.2 * Math.log10(k)) + (0.0024804 * k) - (3142.31 / k)) * 0.001
					: 0.001 * Math.pow(10, 12.5380997 - (2663.91 / (refX[x] + 273.15)));
			// If the air's vapour pressure is at least the psychrometer value at this guess, the
			// guess is too low and becomes the lower bound.
			if (vaporPressures[index] >= psDp - (p * pressure * (dryBulbTemps[index] - refX[x]))){
				tLo = refX[x];
			} else {
				d = refX[x];
			}
		} while (Math.abs(refX[x] - refX[x - 1]) >= 0.0002);
		return refX[x];
	}

	/**
	 * Works both ways: with H_exists true it returns the enthalpy from the dry bulb and humidity
	 * ratio, otherwise the humidity ratio that gives enthalpies[p] at that dry bulb. SI example:
	 * 20 degrees and 0.01 give 1.006 * 20 + (2501 + 1.805 * 20) * 0.01 = 45.49.
	 */
	private static double convertEnthalpy(int p, boolean H_exists){
		double h;
		if(unitConvention != 3) {
			double sensible = 1.006 * dryBulbTemps[p];
			double g = 2501 + (1.805 * dryBulbTemps[p]);
			h = H_exists ? sensible + g * humidityRatios[p] : (enthalpies[p] - sensible) / g;
		} else {
			// Imperial enthalpy is evaluated with the temperature in Fahrenheit.
			int u = SG1.unitSystem;
			// SG1.unitSystem is global, so it is forced to 1 only for this conversion and restored
			// right after; the imperial result is scaled by enthalpyFactors[1] into internal
			// units.
			SG1.unitSystem = 1;
			double k = SG1.convertTemperature(dryBulbTemps[p], 2);
			double B = 0.24 * k;
			double g = k * 0.444 + 1061;
			if(H_exists == true){
				double f = enthalpyFactors[1];
				h = (g * humidityRatios[p] + B) * f;
			} else {
				h = (enthalpies[p] / enthalpyFactors[1] - B) / g;
			}
			SG1.unitSystem = u;
		}
		return h;
	}

	/**
	 * Only the first four labels are returned, in control-type order (wet bulb, RH, moisture, dew
	 * point); the enthalpy label is built but left out.
	 */
	public static ArrayList chartAxisLabels() {
		int k = 4;
		String[] chartAxisLabels = new String[5 +1];
		ArrayList<String> labelArray = new ArrayList<>();
		chartAxisLabels[1] = "Wet bulb temp -sling (" + temperatureUnits[SG1.unitSystem] + ")";
		chartAxisLabels[2] = "Relative humidity (%)";
		chartAxisLabels[3] = moistureLabels[SG1.unitSystem] + " (" + moistureUnits[moistureUnitIndex] + ")";
		chartAxisLabels[4] = "Dew-point temp (" + temperatureUnits[SG1.unitSystem] + ")";
		chartAxisLabels[5] = "Specific enthalpy (" + enthalpyUnits[SG1.unitSystem] + ")";
		for (int u = 1; u <= k; u++){
			labelArray.add(chartAxisLabels[u]);
		}
		return labelArray;
	}

	/**
	 * Fills scratch slot 0 at the given dry bulb and humidity ratio; solveSupplyPoint and
	 * runProcess then read its enthalpy and specific volume.
	 */
	private static void setReferencePoint(double db, double mc){
		dryBulbTemps[0] = db;
		humidityRatios[0] = mc;
		updatePointProperties(0,3);
	}

	/**
	 * Two lines of text above the chart (chartStyle 1) or below it: the point's heading, then its
	 * dry bulb and its entered moisture quantity with units.
	 */
	public static void drawPointLabel(int index, Canvas canvas){

		Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		float x;
		float yMc;
		float yDb;
		String row1 = columnHeader(index);
		String row2 = SG1.format(SG1.convertTemperature(dryBulbTemps[index], 2), 1) + " " + temperatureUnits[SG1.unitSystem] + " db / ";
		row2 += formatPointValue(index, pointControlTypes[index], true);
		if(chartStyle == 1){
			x = chartLeft;
			yDb = (float)(drawScale * 20);
			yMc = (float)(drawScale * 40);
		} else {
			x = chartLeft;
			yDb = (float)(chartBottom + (drawScale * 20));
			yMc = (float)(chartBottom + (drawScale * 40));
		}
		pt.setColor(Color.BLACK);
		pt.setTextSize(boldTextSize);
		pt.setTypeface(Typeface.DEFAULT_BOLD);
		canvas.drawText(row1, x, yDb, pt);
		pt.setTextSize(textSize);
		pt.setTypeface(Typeface.DEFAULT);
		canvas.drawText(row2, x, yMc, pt);
	}

	/**
	 * Computes states, mass flows and loads for the current processType from the entered points.
	 * Reference results are first reset to -999, and point 41 is completed from its input (except
	 * for types 12 and 16, where 41 is solved). A per-type branch then fills point 42 (and 44),
	 * after which mass flows and loads are computed and the plotted range and selection are reset.
	 */
	private static void runProcess(Context c){

		condensationFlag = false;
		for (int z = 1; z <= 16; z ++){
			processDewPoints[z] = -999;
		}

		if (processType != 12 && processType != 16) {
			updatePointProperties(41, pointControlTypes[41]);
		}

		switch(processType){
			case 1:
				// Heating keeps the moisture: point 42 is computed from its dry bulb and point
				// 41's humidity ratio, then takes 41's control type so both show the same
				// quantity.
				humidityRatios[42] = humidityRatios[41];
				pointControlTypes[42] = 3;
				recalcPoint();
				pointControlTypes[42] = pointControlTypes[41];
				break;

			case 2:
				// In calcModeFirst, point 42 is derived from apparatusDewPoint and contactFactor.
				if (coilCalcMode == calcModeFirst){
					applyCoilState(processType, apparatusDewPoint, contactFactor, true);

					// An off dry bulb at or above the on-air dew point means no dehumidification.
					// Point 42 is recomputed along the line towards that dew point with factor 1,
					// which keeps its humidity ratio close to point 41's, while the apparatus
					// results from the first call are put back for display.
					if (dryBulbTemps[42] >= dewPoints[41]){
						double dpPrev = processDewPoints[2];
						double moistEff = processHumidityRatios[2];
						double deltaHEff = processEffectiveness[2];
						SG1.showMessage("Calculation Note", "Air dew point exceeds coil " + offLabel.toLowerCase() +
								" condition. Sensible cooling only will occur.", "vbInformation", c);
						applyCoilState(processType, dewPoints[41], 1.0, true);
						processDewPoints[2] = dpPrev;
						processHumidityRatios[2] = moistEff;
						processEffectiveness[2] = deltaHEff;
					}
					break;
				}
				// Otherwise the off condition was entered, and the apparatus dew point is derived
				// from the line through both points unless the dry bulb did not change.
				recalcPoint();
				if(dryBulbTemps[42] == dryBulbTemps[41]){
					processDewPoints[2] = -999;
				} else {
					solveCoilDewPoint(2);
				}
				// A rise in humidity ratio across a cooling coil is rejected with a warning and an
				// invalid reference point.
				if(humidityRatios[42] > humidityRatios[41]){
					SG1.showMessage("Calculation Warning", "Invalid data - the process results in increased " + moistureLabels[SG1.unitSystem] + ".",
							"vbInformation", c);
					processDewPoints[2] = -999;
				}
				break;

			case 3:
			case 4:
				// Effectiveness mode: type 3 uses either the on air's thermodynamic wet bulb
				// (evapWaterType 1) or the entered water temperature as the saturated reference,
				// and applyCoilState moves point 42 towards it by directEffectiveness percent.
				if (evapCalcMode == evapCalcModeFirst){
					if(processType == 3){
						if(evapWaterType == 1){
							wetBulbTemps[0] = thermodynamicWetBulb(41);
						} else {
							wetBulbTemps[0] = waterTemp;
						}
						dryBulbTemps[0] = wetBulbTemps[0];
						// Setting the dry bulb equal to the wet bulb makes slot 0 saturated at
						// that temperature.
						updatePointProperties(0,1);
						processDewPoints[3] = dryBulbTemps[0];
						processEffectiveness[3] = directEffectiveness / 100.0;
						applyCoilState(3, processDewPoints[3], processEffectiveness[3], true);
					} else {
						// Type 4 cools towards secondaryWetBulb at constant humidity ratio:
						// applyCoilState runs without the saturation reference, so point 42 keeps
						// point 41's humidity ratio.
						processHumidityRatios[4] = humidityRatios[41];
						processDewPoints[4] = secondaryWetBulb;
						processEffectiveness[4] = indirectEffectiveness / 100.0;
						humidityRatios[42] = humidityRatios[41];
						updatePointProperties(42,3);
						noCondensation = true;
						applyCoilState(4, processDewPoints[4], processEffectiveness[4], false);
						// Above 100% RH the state moves to saturation at the same enthalpy and
						// noCondensation is cleared, which redirects the dashed line in
						// drawProcessLines.
						if(relativeHumidities[42] > 100){
							SG1.showMessage("Calculation Note","Condensation occurs in the primary airstream.","vbInformation",c);
							dryBulbTemps[42] = saturationTempFromEnthalpy(42);
							humidityRatios[42] = convertEnthalpy(42,false);
							updatePointProperties(42,3);
							relativeHumidities[42] = 100;
							noCondensation = false;
						}
					}
				} else if(processType == 4){
					// Type 4 with an entered off dry bulb works the effectiveness back from three
					// temperatures: on 30, off 22 and secondary wet bulb 18 give 1 - 4/12 = 0.67.
					// A value above 1 invalidates the reference.
					humidityRatios[42] = humidityRatios[41];
					updatePointProperties(42,3);
					noCondensation = true;
					if(relativeHumidities[42] > 100){
						SG1.showMessage("Calculation Note","Condensation occurs in the primary airstream.","vbInformation",c);
						dryBulbTemps[42] = saturationTempFromEnthalpy(42);
						humidityRatios[42] = convertEnthalpy(42,false);
						updatePointProperties(42,3);
						relativeHumidities[42] = 100;
						noCondensation = false;
					}
					processDewPoints[processType] = secondaryWetBulb;
					processEffectiveness[processType] = 1 - ((dryBulbTemps[42]
							- processDewPoints[processType]) / (dryBulbTemps[41]
							- processDewPoints[processType]));
					processHumidityRatios[processType] = humidityRatios[41];
					if(processEffectiveness[processType] > 1){
						SG1.showMessage("Calculation Warning", "Secondary air wet bulb temperature" + "\n" +
								"exceeds " + offLabel + " condition.\n\n" +
								"Effectiveness is not valid.", "vbInformation", c);
						processDewPoints[processType] = -999;
					}
				} else {
					// Type 3 with an entered off condition derives its reference temperature with
					// solveCoilDewPoint, as the cooling coil does.
					recalcPoint();
					if(dryBulbTemps[42] == dryBulbTemps[41]){
						processDewPoints[3] = -999;
					} else {
						solveCoilDewPoint(3);
					}
				}
				if(relativeHumidities[42] > 100){
					SG1.showMessage("Calculation Warning","The process results in RH greater than 100%.","vbInformation",c);
				}
				break;

			case 5:
			case 6:
				recalcPoint();
				// With humidifierType 2, the dry bulb rises with the added moisture times an
				// expression in the saturation pressure at the off dry bulb; otherwise it stays
				// equal to the on dry bulb. Mass flows are computed first because the expression
				// reads them.
				if (processType == 5){
					computeMassFlows();
					if (humidifierType == 2){
						dryBulbTemps[42] = dryBulbTemps[41]
								+ massFlows[41] * (humidityRatios[42] - humidityRatios[41])
								* (2676 - 2513.06 * Math.pow(0.001 * saturationPressure(dryBulbTemps[42]), 0.01214)) / (1.02 * massFlows[41]);
					} else {
						dryBulbTemps[42] = dryBulbTemps[41];
					}
				} else {
					// The latent gain from point 41 to the entered moisture is computed, and
					// solveSupplyPoint takes its direct branch, because switchVolumeBasis has
					// already turned mode 3 into 2 and the mode can no longer equal 3. That branch
					// lowers the dry bulb by the gain at the new moisture.
					boolean oilRevert = switchVolumeBasis();
					setReferencePoint(dryBulbTemps[41],humidityRatios[42]);
					computedLatentLoad = airVolumes[41] * (enthalpies[0] - enthalpies[41]);
					solveSupplyPoint(3, -computedLatentLoad, 0.0, 42, 41, c);
					// The temporary mass-flow basis is undone so the entered airflow survives.
					if(oilRevert){
						processModes[processType] = 3;
						airVolumes[41] = savedFlowRate;
					}
				}
				updatePointProperties(42,3);
				if(humidityRatios[42] < humidityRatios[41]){
					SG1.showMessage("Calculation Warning", "The process results in reduced " + moistureLabels[SG1.unitSystem] + ".", "vbInformation", c);
				}
				break;

			case 7:
				// Mixing: both entered streams are completed, flows are computed, and point 42
				// becomes their flow-weighted average.
				updatePointProperties(43,pointControlTypes[43]);
				computeMassFlows();
				applyProcess(processType);
				updatePointProperties(42,3);
				if(relativeHumidities[42] > 100){
					condensationFlag = true;
					if(condensationOption == -1){
						relativeHumidities[42] = 100;
						dryBulbTemps[42] = solveDryBulb(enthalpies[42]);
						updatePointProperties(42,2);
					}
				}
				pointControlTypes[42] = pointControlTypes[41];
				break;

			case 8:
				// Heat recovery: applyProcess with recoveryType sets both leaving states, 42 and
				// 44.
				updatePointProperties(43,pointControlTypes[43]);
				computeMassFlows();
				applyProcess(recoveryType);
				updatePointProperties(42,3);
				updatePointProperties(44,3);

				// When a leaving stream reaches saturation, that stream (42 first, else 44) moves
				// to saturation at its enthalpy through applyProcess block 8 or 9, and the other
				// stream is recomputed with its RH capped at 100. Types 2 and 6 skip the note and
				// the repeated exchange.
				if(relativeHumidities[42] >= 100 || relativeHumidities[44] >= 100){
					int h;
					int b;
					String string;
					int t;
					if(relativeHumidities[42] >= 100){
						h = 42; b = 8; string = "primary"; t = 44;
					} else {
						h = 44; b = 9; string = "secondary"; t = 42;
					}
					switch(recoveryType){
						case 2:
						case 6:
							break;
						default:
							SG1.showMessage("Calculation Note","Condensation occurs in " + string + " airstream.","vbInformation",c);
							updatePointProperties(43,pointControlTypes[43]);
							computeMassFlows();
							applyProcess(recoveryType);
							updatePointProperties(42,3);
							updatePointProperties(44,3);
							break;
					}
					applyProcess(b);
					relativeHumidities[h] = 100;
					updatePointProperties(h,2);
					relativeHumidities[t] = Math.min(100, relativeHumidities[t]);
					updatePointProperties(t,2);
				}
				pointControlTypes[42] = pointControlTypes[41];
				pointControlTypes[44] = pointControlTypes[43];
				break;

			case 9:
			case 11:
				recalcPoint();
				break;

			case 12: {
				// Zone point 42 is known, and supply point 41 is solved from the entered
				// capacities; bisection runs when the type's flow mode is 1.
				updatePointProperties(42,pointControlTypes[42]);
				boolean oilRevert = switchVolumeBasis();
				solveSupplyPoint(1, sensibleCapacity, latentCapacity, 41, 42, c);
				if(oilRevert){
					processModes[processType] = 3;
					airVolumes[41] = savedFlowRate;
				}
				pointControlTypes[41] = pointControlTypes[42];
				break;
			}

			case 13:
				// Supply and zone are both entered, so the mass flow is the sensible capacity
				// divided by the enthalpy difference between the supply and the zone dry bulb at
				// supply moisture (a capacity of 10 over a difference of 10 gives 1). Each point's
				// air volume then follows from its specific volume.
				recalcPoint();
				dryBulbTemps[0] = dryBulbTemps[42];
				humidityRatios[0] = humidityRatios[41];
				updatePointProperties(0,3);
				massFlows[41] = Math.abs(sensibleCapacity / (enthalpies[41] - enthalpies[0]));
				massFlows[42] = massFlows[41];
				for(int h = 41; h <= 42; h++){
					airVolumes[h] = massFlows[h] * specificVolumes[h];
				}
				break;

			case 16: {
				// Same steps as type 12.
				updatePointProperties(42,pointControlTypes[42]);
				updatePointProperties(42,pointControlTypes[42]);
				boolean oilRevert = switchVolumeBasis();
				solveSupplyPoint(1, sensibleCapacity, latentCapacity, 41, 42, c);
				if(oilRevert){
					processModes[processType] = 3;
					airVolumes[41] = savedFlowRate;
				}
				pointControlTypes[41] = pointControlTypes[42];
				break;
			}

			case 17:
				// Same as type 13, and the loads are stored here because the shared load step
				// below skips type 17.
				recalcPoint();
				dryBulbTemps[0] = dryBulbTemps[42];
				humidityRatios[0] = humidityRatios[41];
				updatePointProperties(0,3);
				massFlows[41] = Math.abs(sensibleCapacity / (enthalpies[41] - enthalpies[0]));
				massFlows[42] = massFlows[41];
				computedSensibleLoad = sensibleCapacity;
				computedLatentLoad = massFlows[41] * (enthalpies[0] - enthalpies[42]);
				for(int h = 41; h <= 42; h++){
					airVolumes[h] = massFlows[h] * specificVolumes[h];
				}
				break;
			default:
				break;
		}
		// Type 8 already has its mass flows, and types 10 and 17 skip this step.
		switch(processType){
			case 8:
				computeLoads(massFlows[41]);
				break;
			case 10:
			case 17:
				break;
			default:
				computeMassFlows();
				computeLoads(massFlows[41]);
				break;
		}

		// Last plotted point: 43 for mixing, 44 for heat recovery, 41 alone for type 10, otherwise
		// 42.
		int q;
		switch(processType){
			case 7:
				q = 43;
				break;
			case 8:
				q = 44;
				break;
			case 10:
				q = 41;
				break;
			default:
				q = 42;
				break;
		}

		firstPointIndex = 41;
		lastPointIndex = q;
		selectedPoint = firstPointIndex;
		activePointIndex = firstPointIndex;
		chartScaleMode = 1;
	}

	/**
	 * Converts each plotted point to pixels with the internal-unit scales left by drawChart, draws
	 * its marker and joins it to the previous point. For type 8 point 43 is not joined to 42, so
	 * the two airstreams show as separate lines; for type 7 the joins are dashed.
	 */
	public static void drawProcessLines(Canvas canvas){
		Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		pt.setStrokeWidth(2.0f);

		for (int k = firstPointIndex; k <= lastPointIndex; k++) {
			if (chartStyle == 1) {
				pointX[k] = (float) (chartLeft + ((dryBulbTemps[k] - chartXMin) * xScale));
				pointY[k] = (float) (chartBottom - (humidityRatios[k] * yScale));
			} else {
				pointY[k] = (float) (chartBottom - ((dryBulbTemps[k] - chartXMin) * yScale));
				pointX[k] = (float) (chartLeft + (humidityRatios[k] * xScale));
			}
			drawPointMarker(k,canvas);
			if((processType != 8 || k != 43) && k != firstPointIndex){
				if (processType == 7) {
					pt.setColor(Color.BLACK);
					pt.setPathEffect(new DashPathEffect(new float[] {5,5}, 1));
					canvas.drawLine(pointX[k], pointY[k], pointX[k - 1], pointY[k - 1], pt);
				} else {
					pt.setColor(Color.BLACK);
					pt.setPathEffect(null);
					canvas.drawLine(pointX[k], pointY[k], pointX[k - 1], pointY[k - 1], pt);
				}
			}
		}
		switch (processType) {
			case 2:
			case 3:
			case 4: {
				int c = processType;
				Paint pt1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				// The reference point for types 2 to 4 is drawn only when its temperature is above
				// 0, which also excludes the -999 marker; a dashed line joins it to the off point
				// when noCondensation is set and to the on point otherwise.
				if (processDewPoints[c] > 0) {
					float x1, y1;
					if (chartStyle == 1) {
						x1 = (float) (chartLeft + ((processDewPoints[c] - chartXMin) * xScale));
						y1 = (float) (chartBottom - ((processHumidityRatios[c] - chartYMin) * yScale));
					} else {
						y1 = (float) (chartBottom - ((processDewPoints[c] - chartXMin) * yScale));
						double left = chartLeft;
						x1 = (float) ((processHumidityRatios[c] - chartYMin) * xScale + left);
					}

					pt1.setStrokeWidth(2.0f);
					if (noCondensation) {
						pt1.setColor(Color.DKGRAY);
						pt1.setPathEffect(new DashPathEffect(new float[] {3,3}, 1));
						canvas.drawLine(x1, y1, pointX[42], pointY[42], pt1);
					} else {
						pt1.setColor(Color.DKGRAY);
						pt1.setPathEffect(new DashPathEffect(new float[] {3,3}, 1));
						canvas.drawLine(x1, y1, pointX[41], pointY[41], pt1);
					}
					pt1.setPathEffect(null);
					pt1.setStrokeWidth(1.0f);
					pt1.setColor(Color.BLUE);
					pt1.setStyle(Paint.Style.FILL_AND_STROKE);
					canvas.drawCircle(x1, y1, (float) (2 * drawScale), pt1);
					pt1.setColor(Color.GRAY);
					pt1.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(x1, y1, (float) (6 * drawScale), pt1);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * With re true, point 42 is restored from the copy in 45 unless 45's dry bulb is -999; with re
	 * false, 42 is saved into 45. Only the dry bulb, the control type and the moisture input named
	 * by that type are copied.
	 */
	public static void copyPoint (boolean re){
		int k = 45;
		int m = 42;
		if(re == false){
			k = 42;
			m = 45;
		} else {
			if (dryBulbTemps[45] == -999){
				return;
			}
		}
		dryBulbTemps[m] = dryBulbTemps[k];
		pointControlTypes[m] = pointControlTypes[k];
		switch(pointControlTypes[m]){
			case 1:
				wetBulbTemps[m] = wetBulbTemps[k];
				break;
			case 2:
				relativeHumidities[m] = relativeHumidities[k];
				break;
			case 3:
				humidityRatios[m] = humidityRatios[k];
				break;
			default:
				dewPoints[m] = dewPoints[k];
				break;
		}
	}

	/**
	 * Saturation vapour pressure on a scale 1000 times kPa, over water from 0 up and over ice
	 * below. At 20 degrees: 10^(33.59051 - 8.2 * log10(293.16) + 0.0024804 * 293.16 - 3142.31 /
	 * 293.16) = 10^3.3686 ≈ 2337.
	 */
	private static double saturationPressure(double t){
		double pSat;
		if (t >= 0) {
			double k = 273.16 + t;
			pSat = Math.pow(10, 33.59051 - (8.2 * Math.log10(k)) + (0.0024804 * k) - (3142.31 / k));
		} else {
			pSat = Math.pow(10, 12.5380997 - (2663.91 / (273.15 + t)));
		}
		return pSat;
	}

	/**
	 * Takes a display-unit temperature and converts it from Fahrenheit outside SI, so drawChart
	 * can pass chart coordinates directly. It uses the middle enhancement band at every
	 * temperature; at 20 degrees and 100% it gives about 0.01475.
	 */
	private static double humidityRatioFromRH(double t, double rh){
		if(SG1.unitSystem != 0){
			t = (t - 32) / 1.8;
		}
		double p;
		if (t > 0){
			double k = 273.16 + t;
			p = Math.pow(10, 33.59051 - (8.2 * Math.log10(k)) + (0.0024804 * k) - (3142.31 / k));
		} else {
			p = Math.pow(10, 12.5380997 - (2663.91 / (273.15 + t)));
		}
		double w = p * (1E-5 * rh);
		double D3 = 0.0000132 * t + 1.004205;
		return 0.62197 * D3 * w / (pressure - (w * D3));
	}

	/**
	 * Bisects between the chart minimum and 100 degrees for the saturated temperature whose
	 * enthalpy equals the point's. Its exponent is 3 below saturationPressure's, giving kPa
	 * directly, and 0.6244267815 equals 0.62197 * 1.00395, a single enhancement value. Each step
	 * writes slot 0, so slot 0 holds the last guess afterwards; a 140-degree span meets the 0.005
	 * tolerance in about 15 halvings.
	 */
	private static double thermodynamicWetBulb(int index){
		double[] refX = new double[101];
		double tLo = chartMinTemp[SG1.unitSystem];
		refX[1] = -999;
		double d = 100.0;
		int y;
		for (y = 2; y <= 100; y++) {
			refX[y] = (d + tLo) * 0.5;
			double k = refX[y] + 273.15;
			double pow = Math.pow(10, 30.59051 - (8.2 * Math.log10(k)) + (0.0024804 * k) - (3142.31 / k));
			humidityRatios[0] = 0.6244267815 * pow / (pressure - (pow * 1.00395));
			dryBulbTemps[0] = refX[y];
			if (convertEnthalpy(0, true) >= enthalpies[index]) {
				d = refX[y];
			} else {
				tLo = refX[y];
			}
			if (Math.abs(refX[y] - refX[y - 1]) < 0.005) {
				break;
			}
		}
		return refX[y];
	}

	/**
	 * List position n - 1 holds unit index n, since index 0 is unused.
	 */
	public static ArrayList airflowUnitLabels() {
		ArrayList<String> labelArray = new ArrayList<>();
		for (int u = 1; u <= 5; u++){
			labelArray.add(airflowUnits[u]);
		}
		return labelArray;
	}

	/**
	 * Sets pointLabel for types 2 to 4 and draws it next to the blue reference marker, but only
	 * when the type's reference temperature is valid.
	 */
	public static void drawPointLegend(Canvas canvas) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		pointLabel = "";
		switch (processType) {
			case 2:
				pointLabel = "Apparatus dew point";
				break;
			case 3:
				if (processDewPoints[3] != -999.0) {
					if (evapWaterType == 1) {
						pointLabel = "Thermodynamic wet-bulb";
						break;
					}
					pointLabel = "Final water temperature";
				}
				break;
			case 4:
				pointLabel = "Secondary air wet-bulb";
				break;
			default:
				break;
		}
		float x;
		float y;
		if (chartStyle == 1) {
			x = chartLeft;
			y = (float) (drawScale * 60.0);
		} else {
			x = chartLeft;
			y = (float) (chartBottom + drawScale * 60.0);
		}
		float textX = (float) (x + 10.0 * drawScale);
		if (processDewPoints[processType] != -999.0) {
			paint.setTextSize(headingTextSize);
			paint.setTypeface(Typeface.DEFAULT);
			canvas.drawText(pointLabel, textX, y, paint);
			paint.setColor(Color.BLUE);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawCircle(x, y - 4.0F, (float) (2.0 * drawScale), paint);
			paint.setColor(Color.GRAY);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(x, y - 4.0F, (float) (6.0 * drawScale), paint);
		}
	}

	/**
	 * Piecewise-linear factor in three temperature bands split at 11 and 26 degrees; at 20 degrees
	 * it is 1.004469.
	 */
	private static double enhancementFactor(double t){
		return t < 11 ? -0.0000073 * t + 1.00444 :
				t < 26 ? 0.0000132 * t + 1.004205 :
						0.0000405 * t + 1.003497;
	}

	// Finds the saturated temperature whose enthalpy matches that of the given point.
	private static double saturationTempFromEnthalpy(int index) {
		// Bisects over -21 to 61 degrees; the 0.0002 tolerance needs about 19 halvings, within the
		// 50-entry array. Each step writes slot 0.
		double[] refX = new double[50];
		double tLo = -21.0;
		double d = 61.0;
		int x = 1;
		refX[1] = -21.0;
		do {
			x++;
			refX[x] = (tLo + d) / 2.0;
			double k = refX[x] + 273.16;
			double pSat = refX[x] >= 0.0 ? Math.pow(10.0, 33.59051 - 8.2 * Math.log10(k) + 0.0024804 * k - 3142.31 / k)
					: Math.pow(10.0, 12.5380997 - 2663.91 / (refX[x] + 273.15));
			double enhance;
			if (refX[x] < 11.0) {
				enhance = -7.3e-06 * refX[x] + 1.00444;
			} else if (refX[x] < 26.0) {
				enhance = 1.32e-05 * refX[x] + 1.004205;
			} else {
				enhance = 4.05e-05 * refX[x] + 1.003497;
			}
			double p = pSat * 0.001;
			humidityRatios[0] = 0.62197 * enhance * p / (pressure - p * enhance);
			dryBulbTemps[0] = refX[x];
			// A saturated enthalpy at or below the target means the temperature is too low.
			if (convertEnthalpy(0, true) <= enthalpies[index]) {
				tLo = refX[x];
			} else {
				d = refX[x];
			}
		} while (Math.abs(refX[x] - refX[x - 1]) >= 0.0002);
		return refX[x];
	}

	/**
	 * Formats the flow and return water temperatures in display units for the water-flow row.
	 */
	private static String formatFlowReturnTemps(double temperature1, double temperature2) {
		String t1, t2;
		t1 = SG1.format(SG1.convertTemperature(temperature1, 2), 1);
		t2 = SG1.format(SG1.convertTemperature(temperature2, 2), 1);
		return " (" + t1 + "/" + t2 + temperatureUnits[SG1.unitSystem] + " F&R)";
	}

	public static ArrayList massFlowUnitLabels() {
		ArrayList<String> labelArray = new ArrayList<>();
		for (int u = 1; u <= 4; u++){
			labelArray.add(massFlowUnits[u]);
		}
		return labelArray;
	}

	/**
	 * Solves the psychrometer equation for zero vapour pressure at a constant 101.325 kPa, giving
	 * the dry bulb where wet bulb t meets the dry-air axis: t + psat / (coefficient * 101.325). At
	 * t = 20 this is 2.337 / 0.06748 + 20 ≈ 54.6. Within 0.1 of zero, 0.5 is added to the result.
	 */
	private static double dryBulbAtZeroVapour(double t){

		double p, dpFromDb;

		if(t >= 0){
			p = 0.000666;
		} else {
			p = 0.000594;
		}
		dpFromDb = saturationPressure(t) * 0.001 / (p * 101.325) + t;
		if(t < 0.1 && t > -0.1){
			dpFromDb = dpFromDb + 0.5;
		}
		return dpFromDb;
	}

	public static ArrayList moistureUnitLabels() {

		ArrayList<String> labelArray = new ArrayList<>();
		for (int u = 1; u <= 4; u++){
			labelArray.add(moistureUnits[u]);
		}
		return labelArray;
	}

	/**
	 * Splits the change from point 41 to point 42 at a reference state with 41's dry bulb and 42's
	 * moisture: sensible is the enthalpy step at constant moisture and latent the step at constant
	 * dry bulb, each times the mass flow (point 41's for mixing, otherwise 42's). Zone types 11 to
	 * 13 flip the signs. When a and b differ, water flow is |total| / (4.187 * |b - a|), so 20
	 * over 4.187 * 11 gives about 0.434.
	 */
	private static void updateLoadStrings(double a, double b){
		int n = 42;
		if(processType == 7){
			n = 41;
		}
		dryBulbTemps[0] = dryBulbTemps[41];
		humidityRatios[0] = humidityRatios[42];
		updatePointProperties(0,3);

		double flow = massFlows[n];
		double d1 = (enthalpies[42] - enthalpies[0]) * flow;
		double i = massFlows[n] * (enthalpies[0] - enthalpies[41]);
		// Moisture transfer per hour: 1 kg/s with a rise of 0.001 gives 3.6, tagged "(in to
		// process)".
		double w1 = 3600 * (massFlows[n] * (humidityRatios[42] - humidityRatios[41]));
		switch (processType) {
			case 11:
			case 12:
			case 13:
				d1 = -d1;
				i = -i;
				break;
			default:
				break;
		}

		String toe1 = d1 == 0 ? "" : d1 < 0 ? "  (cooling)" : "  (heating)";
		String toe2 = i == 0 ? "" : i < 0 ? "  (cooling)" : "  (heating)";
		sensibleLoadText = SG1.format(d1 / powerFactors[SG1.unitSystem], powerDecimals[SG1.unitSystem]) + " " +
				powerUnits[SG1.unitSystem] + toe1;
		latentLoadText = SG1.format(i / powerFactors[SG1.unitSystem], powerDecimals[SG1.unitSystem]) +
				" " + powerUnits[SG1.unitSystem] + toe2;
		totalLoadText = SG1.format((i + d1) / powerFactors[SG1.unitSystem], powerDecimals[SG1.unitSystem]) + " " +
				powerUnits[SG1.unitSystem];
		moistureTransferText = SG1.format(w1 / moistureRateFactors[SG1.unitSystem], 2) +
				" " + moistureRateUnits[SG1.unitSystem];
		// Steam flow is shown only when moisture is added.
		if (w1 >= 0){
			steamFlowText = moistureTransferText;
		} else {
			steamFlowText = "not applicable";
		}
		if (w1 < 0){
			moistureTransferText += " (out of process)";
		} else if (w1 > 0){
			moistureTransferText += " (in to process)";
		}

		if (b != a){
			coilWaterFlowText = SG1.format(Math.abs(i + d1)
					/ (4.187 * Math.abs(b - a)) / waterFlowFactors[SG1.unitSystem], 3) + " " +
					waterFlowUnits[SG1.unitSystem];
		}
	}

	/**
	 * Finds the reference temperature where the line from point 41 through point 42 meets
	 * saturation. Unless 42 is saturated (dry and wet bulb equal to 0.1), slope is the humidity
	 * drop per degree, and bisection over -10 to 100 lowers the upper bound whenever the line from
	 * 41 to the saturated state at the guess is no steeper than that slope. The result is rounded
	 * to 0.1 and set to -999 if at or below 0 or if the effectiveness is negative.
	 */
	private static void solveCoilDewPoint(int index){
		double[] refX = new double[101];
		if(SG1.round(dryBulbTemps[42], 1) != SG1.round(wetBulbTemps[42], 1)){
			double slope = (humidityRatios[41] - humidityRatios[42]) /
					Math.abs(dryBulbTemps[41] - dryBulbTemps[42]);
			refX[1] = -999;
			double d = 100.0;
			double tLo = -10;
			double r2 = 0.0;
			int q;
			for (q = 2; q <= 100; q++) {
				refX[q] = (d + tLo) * 0.5;
				double k = refX[q] + 273.15;
				double pow = Math.pow(10, 30.59051 - (8.2 * Math.log10(k)) + (0.0024804 * k) - (3142.31 / k));
				r2 = 0.6244267815 * pow / (pressure - (pow * 1.00395));
				if ((humidityRatios[41] - r2) / Math.abs(dryBulbTemps[41] - refX[q]) <= slope){
					d = refX[q];
				} else {
					tLo = refX[q];
				}
				if (Math.abs(refX[q] - refX[q - 1]) < 0.02) {
					break;
				}
			}
			processDewPoints[index] = SG1.round(refX[q], 1);
			processEffectiveness[index] = 1 - ((dryBulbTemps[42]
					- processDewPoints[index]) / (dryBulbTemps[41]
					- processDewPoints[index]));
			processHumidityRatios[index] = Math.max(0, r2);
			if(!(processDewPoints[index] <= 0) && !(processEffectiveness[index] < 0)){
				return;
			}
			processDewPoints[index] = -999;
			return;
		}
		// A saturated off point is its own reference, with effectiveness 1.
		processDewPoints[index] = dryBulbTemps[42];
		processHumidityRatios[index] = humidityRatios[42];
		processEffectiveness[index] = 1;
	}

	/**
	 * Inverse of saturationHumidityRatio: bisects from twice the chart minimum up to 100 for the
	 * temperature whose saturation humidity ratio equals h, about 20 degrees for 0.0148 at 101.325
	 * kPa. drawChart uses it to start moisture grid lines on the saturation curve.
	 */
	private static double dryBulbFromHumidity(double h){
		double[] refX = new double[101];
		double tLo = chartMinTemp[SG1.unitSystem] * 2.0;
		refX[1] = -999;
		double d = 100.0;
		int x;
		for (x = 2; x <= 100; x++) {
			refX[x] = (d + tLo) * 0.5;
			double s = saturationPressure(refX[x]) * 0.001;
			double k = enhancementFactor(refX[x]);
			if(0.62197 * k * s / (pressure - (s * k)) >= h){
				d = refX[x];
			} else {
				tLo = refX[x];
			}
			if (Math.abs(refX[x] - refX[x - 1]) < 0.005) {
				break;
			}
		}
		return refX[x];
	}

	/**
	 * List position n - 1 holds the label at index n, for the nine entries 1 to 9.
	 */
	public static ArrayList processTypeLabels() {
		String[] as;
		ArrayList<String> labelArray = new ArrayList<>();
		as = new String[9 +1];
		as [1] = "Heating coil";
		as [2] = "Cooling coil";
		as [3] = "Direct evaporative cooler";
		as [4] = "Indirect evaporative cooler";
		as [5] = "Steam humidifier";
		as [6] = "Ultrasonic humidifier";
		as [7] = "Mixing box";
		as [8] = "Heat recovery unit";
		as [9] = "Undefined";
		for (int u = 1; u <= 9; u++){
			labelArray.add(as[u]);
		}
		return labelArray;
	}

	/**
	 * Sets leaving states from the entering ones according to blockName. Sensible-only blocks 1,
	 * 3, 4 and 5 shift each dry bulb by efficiency times the temperature difference, scaled by the
	 * smaller flow over the stream's own flow: equal flows, efficiency 0.6, and 0 and 20 degrees
	 * give 12 and 8. Blocks 2 and 6 also exchange enthalpy by the total efficiency and derive
	 * moisture from it. Block 7 mixes, and blocks 8 and 9 move 42 or 44 to saturation at their
	 * enthalpy.
	 */
	private static void applyProcess(int blockName){
		double minFlow = 0.0;
		double tempDifference = 0.0;
		double sensibleEfficiency = recoveryEfficiencies[1] / 100.0;
		double totalEfficiency = recoveryEfficiencies[2] / 100.0;
		if (blockName != 9 && blockName != 8) {
			minFlow = Math.min(massFlows[43], massFlows[41]);
			tempDifference = dryBulbTemps[43] - dryBulbTemps[41];
		}
		switch(blockName){
			case 1:
			case 3:
			case 4:
			case 5:
				dryBulbTemps[42] = dryBulbTemps[41] + minFlow / massFlows[41] * sensibleEfficiency * tempDifference;
				dryBulbTemps[44] = dryBulbTemps[43] - tempDifference * (minFlow / massFlows[43] * sensibleEfficiency);
				humidityRatios[42] = humidityRatios[41];
				humidityRatios[44] = humidityRatios[43];
				break;
			case 2:
			case 6:
				dryBulbTemps[42] = dryBulbTemps[41] + minFlow / massFlows[41] * sensibleEfficiency * tempDifference;
				dryBulbTemps[44] = dryBulbTemps[43] - tempDifference * (sensibleEfficiency * (minFlow / massFlows[43]));
				enthalpies[42] = enthalpies[41] + minFlow / massFlows[41] * totalEfficiency * (enthalpies[43] - enthalpies[41]);
				enthalpies[44] = enthalpies[43] - minFlow / massFlows[43] * totalEfficiency * (enthalpies[43] - enthalpies[41]);
				// convertEnthalpy reads the new dry bulb, so the temperatures must be set before
				// this.
				humidityRatios[42] = convertEnthalpy(42, false);
				humidityRatios[44] = convertEnthalpy(44, false);
				break;
			case 7:
				// Divides by massFlows[42], which computeMassFlows sets to the sum of both streams
				// for type 7; 2 kg/s at 30 with 1 kg/s at 0 gives 60 / 3 = 20.
				dryBulbTemps[42] = (massFlows[41] * dryBulbTemps[41] + massFlows[43] * dryBulbTemps[43]) / massFlows[42];
				humidityRatios[42] = (massFlows[41] * humidityRatios[41] + massFlows[43] * humidityRatios[43]) / massFlows[42];
				break;
			case 8:
				dryBulbTemps[42] = saturationTempFromEnthalpy(42);
				humidityRatios[42] = convertEnthalpy(42, false);
				break;
			case 9:
				dryBulbTemps[44] = saturationTempFromEnthalpy(44);
				humidityRatios[44] = convertEnthalpy(44, false);
				break;
			default:
				break;
		}
	}

	/**
	 * Wet bulb of air with zero vapour at dry bulb t, the lowest wet bulb validatePoint accepts;
	 * it overwrites slot 0.
	 */
	private static double dryAirWetBulb(double t){
		vaporPressures[0] = 0;
		dryBulbTemps[0] = t;
		return wetBulbFromVapour(0);
	}

	/**
	 * Flag 1 gives point 41's mass flow, and flag 2 the air volumes at 41 and 42, each found as
	 * the mass flow times that point's own specific volume, so the two differ when the states
	 * differ. The prefixes switch to supply and zone for types 11 to 13.
	 */
	private static String formatAirflowText(int flag){

		String t;
		String M;
		String O;

		switch(processType){
			case 11:
			case 12:
			case 13:
				t = "supply: ";
				O = "zone: ";
				M = "supply/zone: ";
				break;
			default:
				t = "on: ";
				O = "off: ";
				M = "on/off: ";
				break;
		}

		String s1 = SG1.format(massFlows[41] / massFlowFactors[massFlowUnitIndex],
				massFlowDecimals[massFlowUnitIndex]);
		String s2 = SG1.format(massFlows[41] * specificVolumes[41] / airflowFactors[airflowUnitIndex],
				airflowDecimals[airflowUnitIndex]);
		String s3 = SG1.format(massFlows[42] * specificVolumes[42] / airflowFactors[airflowUnitIndex],
				airflowDecimals[airflowUnitIndex]);

		String result;

		switch(flag){
			case 1:
				result = M + s1 + " " + massFlowUnits[massFlowUnitIndex];
				break;
			case 2:
				result = t + s2 + ",  " + O + s3 + " " + airflowUnits[airflowUnitIndex];
				break;
			default:
				result = "dummy return value";
				break;
		}
		return result;
	}

	/**
	 * List position n - 1 holds recovery type n; types 2 and 6 are the ones applyProcess handles
	 * with enthalpy exchange.
	 */
	public static ArrayList recoveryTypeLabels() {

		int k;
		k = 6;
		String[] as = new String [7];
		ArrayList<String> labelArray = new ArrayList<>();
		as [1] = "Recuperator";
		as [2] = "Recuperator, hygroscopic";
		as [3] = "Run-around coil";
		as [4] = "Heat pipe";
		as [5] = "Thermal wheel";
		as [6] = "Thermal wheel, hygroscopic";
		for (int u = 1; u <= k; u++){
			labelArray.add(as[u]);
		}
		return labelArray;
	}

	/**
	 * Bisects -100 to 100 for the saturated dry bulb whose enthalpy matches H, rebuilding slot 0
	 * at 100% RH through updatePointProperties at each step; the 0.0002 tolerance needs about 20
	 * halvings, within the 50-entry array.
	 */
	private static double solveDryBulb(double H){
		double[] refX = new double[50];

		refX[1] = -999;

		int i = 1;
		double tLo = -100;
		double d = 100;
		do {
			i++;
			refX[i] = (tLo + d) / 2;
			dryBulbTemps[0] = refX[i];
			relativeHumidities[0] = 100;
			updatePointProperties(0,2);
			if (enthalpies[0] <= H) {
				tLo = refX[i];
			} else {
				d = refX[i];
			}
		}
		while (Math.abs(refX[i] - refX[i - 1]) >= 0.0002);
		return refX[i];
	}

	/**
	 * Returns a code for the screen configureProcess opens at the current setupStep: 1 for
	 * Psyclone_knowncond, 2 for Psyclone_loadsin, 3 for Psyclone_airvolume, 4 once runProcess
	 * would run, and 0 for types without screens. For types 1 to 6, step 1 also sets
	 * pointAssignments as configureProcess does.
	 */
	public static int stepIndex() {

		int result = 1;

		switch(processType){
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				if (setupStep == 1) {
					pointAssignments[2] = 42;
					pointAssignments[3] = 42;
					pointAssignments[4] = 42;
					break;
				}
				if (setupStep == 2) {
					if (processType != 1 && processType != 2 && processType != 3 && processType == 4) {}
					break;
				}
				result = setupStep == 3 ? 3 : 4;
				break;
			case 7:
			case 8:
				if (setupStep != 1) {
					if (setupStep == 2) {
						result = 3;
						break;
					}
					if (setupStep != 3) {
						result = setupStep == 4 ? 3 : 4;
					}
				}
				break;
			case 9:
				if (setupStep != 1 && setupStep != 2) {
					result = setupStep == 3 ? 3 : 4;
				}
				break;
			case 10:
				if (setupStep != 1) {
					result = 4;
				}
				break;
			case 11:
				if (setupStep != 1 && setupStep != 2) {
					result = setupStep == 3 ? 3 : 4;
				}
				break;
			case 12:
				if (setupStep != 1) {
					result = setupStep == 2 ? 2 : setupStep == 3 ? 3 : 4;
				}
				break;
			case 13:
				if (setupStep != 1 && setupStep != 2) {
					result = setupStep == 3 ? 2 : 4;
				}
				break;
			default:
				result = 0;
				break;
		}
		return result;
	}

	/**
	 * Formats the on state (41) and off state (42) as a dry bulb plus the moisture quantity named
	 * by point 42's control type, so both use the same quantity. Flag 0 gives both, 1 the on state
	 * and 2 the off state.
	 */
	private static String formatStateText(int flag){

		String T_;
		String W_;
		String result;
		switch (pointControlTypes[42]){
			case 1:
				T_ = SG1.format(SG1.convertTemperature(wetBulbTemps[41], 2), 1)
						+ temperatureUnits[SG1.unitSystem] + " wb";
				W_ = SG1.format(SG1.convertTemperature(wetBulbTemps[42], 2), 1)
						+ temperatureUnits[SG1.unitSystem] + " wb";
				break;
			case 2:
				T_ = SG1.format(relativeHumidities[41], 1) + "% RH";
				W_ = SG1.format(relativeHumidities[42], 1) + "% RH";
				break;
			case 3:
				T_ = SG1.format(
						(humidityRatios[41]) / moistureFactors[moistureUnitIndex],
						moistureDecimals[moistureUnitIndex]) + " " + moistureUnits[moistureUnitIndex];
				W_ = SG1.format(
						(humidityRatios[42]) / moistureFactors[moistureUnitIndex],
						moistureDecimals[moistureUnitIndex]) + " " + moistureUnits[moistureUnitIndex];
				break;
			default:
				T_ = SG1.format(SG1.convertTemperature(dewPoints[41], 2), 1) + temperatureUnits[SG1.unitSystem] + " Tdew";
				W_ = SG1.format(SG1.convertTemperature(dewPoints[42], 2), 1) + temperatureUnits[SG1.unitSystem] + " Tdew";
				break;
		}
		String T = SG1.format(SG1.convertTemperature(dryBulbTemps[41], 2), 1) + temperatureUnits[SG1.unitSystem];
		String W = SG1.format(SG1.convertTemperature(dryBulbTemps[42], 2), 1) + temperatureUnits[SG1.unitSystem];
		switch(flag){
			case 0:
				result = "on: " + T + " / " + T_ + ",  off: " + W + " / " + W_;
				break;
			case 1:
				result = T + " / " + T_;
				break;
			case 2:
				result = W + " / " + W_;
				break;
			case 3:
				result = null;
				break;
			default:
				result = "dummy return value";
				break;
		}
		return result;
	}

	/**
	 * Advances the selection and wraps from the last plotted point back to the first.
	 */
	public static void selectNextPoint(){
		selectedPoint ++;
		if( selectedPoint > lastPointIndex) {
			selectedPoint = firstPointIndex;
		}
	}

	/**
	 * Numeric counterpart of updateLoadStrings, using the same split at slot 0 with 41's dry bulb
	 * and 42's moisture and flipping the signs for zone types; moistureRate is set only for the
	 * other types.
	 */
	private static void computeLoads(double datum){
		dryBulbTemps[0] = dryBulbTemps[41];
		humidityRatios[0] = humidityRatios[42];
		updatePointProperties(0,3);

		switch(processType){
			case 11:
			case 12:
			case 13:
			case 16:
				computedSensibleLoad = -datum * (enthalpies[42] - enthalpies[0]);
				computedLatentLoad  = -datum * (enthalpies[0] - enthalpies[41]);
				break;
			default:
				computedSensibleLoad = (enthalpies[42] - enthalpies[0]) * datum;
				computedLatentLoad  = (enthalpies[0] - enthalpies[41]) * datum;
				moistureRate = 3600 * (massFlows[41] *
						(humidityRatios[42] - humidityRatios[41]));
				break;
		}
	}

	/**
	 * Derives mass flows from airVolumes according to the type's flow mode: 1 divides by point
	 * 41's specific volume, 3 (single stream only) by point 42's, and any other mode takes
	 * airVolumes as mass flows already, so 1.0 m³/s at 0.844 m³/kg gives about 1.185 kg/s. Mixing
	 * adds both streams into 42, while heat recovery carries each stream through (42 from 41, 44
	 * from 43).
	 */
	private static void computeMassFlows(){

		switch (processType) {
			case 7:
			case 8:
				if (processModes[processType] == 1) {
					for (int i = 41; i <= 43; i += 2) {
						massFlows[i] = airVolumes[i] / specificVolumes[i];
					}
				}
				else {
					massFlows[41] = airVolumes[41];
					massFlows[42] = massFlows[41];
					massFlows[43] = airVolumes[43];
				}
				if (processType == 7) {
					massFlows[42] = massFlows[41] + massFlows[43];
				} else {
					for (int i = 42; i <= 44; i += 2) {
						massFlows[i] = massFlows[i - 1];
					}
				}
				break;
			default:
				if (processModes[processType] == 1) {
					massFlows[41] = airVolumes[41] / specificVolumes[41];
					massFlows[42] = massFlows[41];
				} else if (processModes[processType] == 3) {
					massFlows[42] = airVolumes[41] / specificVolumes[42];
					massFlows[41] = massFlows[42];
				} else {
					massFlows[41] = airVolumes[41];
					massFlows[42] = massFlows[41];
				}
				break;
		}
	}

	/**
	 * When the flow mode is 3, converts airVolumes[41] into a mass flow at point 42's specific
	 * volume, switches the mode to 2, keeps the original in savedFlowRate and returns true; the
	 * caller must restore both. Otherwise nothing changes and it returns false.
	 */
	private static boolean switchVolumeBasis() {
		boolean save;
		if(processModes[processType] == 3){
			savedFlowRate = airVolumes[41];
			processModes[processType] = 2;
			airVolumes[41] = airVolumes[41] / specificVolumes[42];
			save = true;
		} else {
			save = false;
		}
		return save;
	}

	/**
	 * Recomputes point 42 from its dry bulb and its own control type.
	 */
	private static void recalcPoint() {
		updatePointProperties(42, pointControlTypes[42]);
	}
}
