package com.valnedex.common.sg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * The app's shared helper: settings, text sizes, number formatting and parsing, input checks and
 * messages. Static members only.
 */
public final class SG1 {

    // Edition and version, set by the main screen, PS and the billing flow
    public static String appName = "";
    public static boolean liteEdition;
    // True only once the billing flow reports the upgrade purchase; never saved
    public static boolean isFullVersion;
    public static String billingKey = "";
    public static String versionName = "";
    public static String copyrightYears = "";
    public static byte[] tableData;
    public static String crashInfo = "";

    // 0 SI, 1 IP; PS saves it and may switch it for a moment
    public static int unitSystem;
    // Button last pressed in a "vbQuestion" message: -1 Yes, -2 No
    public static int dialogResult;
    // Message behind the screens' Error item
    public static String errorMessage;
    // Selects the larger capacity and flow limits in PS (full version)
    public static boolean largeCapacity;

    // Fan and motor figures, saved by PS
    public static double motorEfficiency;
    public static double motorMargin;
    public static double powerFactor;
    public static double singlePhaseVoltage;
    public static double threePhaseVoltage;

    // Text sizes in sp; screenSize and deviceType are codes 1 to 3
    public static int baseTextSize;
    public static int textSizeMode;
    public static float textSize;
    public static int screenSize;
    public static int deviceType;

    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");

    static {
        initialise();
    }

    private SG1() {
    }

    // Settings

    // Defaults for a normal phone screen, so screens opened on their own still have sizes
    public static void initialise() {
        baseTextSize = 14;
        textSizeMode = 1;
        screenSize = 1;
        deviceType = 1;
        applySettings(null);
        dialogResult = 0;
        errorMessage = "";
    }

    // Reads the screen's size class (1 normal or smaller, 2 large, 3 xlarge) and the device type
    // from its smallest width (1 phone, 2 7" tablet, 3 10" tablet)
    public static void loadSettings(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        switch (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: screenSize = 3; break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE: screenSize = 2; break;
            default: screenSize = 1; break;
        }
        int width = config.smallestScreenWidthDp;
        deviceType = width >= 720 ? 3 : width >= 600 ? 2 : 1;
        textSizeMode = screenSize;
    }

    // Text size for the screens' fields and spinners: 16, 20 or 24 sp by text size mode
    public static void applySettings(Activity activity) {
        int mode = Math.max(1, Math.min(3, textSizeMode));
        textSize = baseTextSize + 4 * mode - 2;
    }

    // The edition's limits: the larger capacity and flow limits come with the full version only
    public static void updateVersion(boolean upgraded, Activity activity) {
        largeCapacity = !liteEdition || isFullVersion;
    }

    // Nothing records an unfinished purchase, so there is none to resume
    public static boolean upgradeInterrupted(Context context) {
        return false;
    }

    // Numbers

    // Mode 1 converts a displayed temperature to °C, mode 2 °C to the display unit
    public static double convertTemperature(double value, int mode) {
        if (unitSystem != 1) return value;
        if (mode == 1) return (value - 32.0) / 1.8;
        return mode == 2 ? value * 1.8 + 32.0 : value;
    }

    // Fixed decimals, half up, no grouping, '.' as the decimal point
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return Double.toString(value);
        return BigDecimal.valueOf(value).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).toPlainString();
    }

    // Full precision, read back exactly by parse
    public static String doubleToText(double value) {
        return Double.toString(value);
    }

    public static String intToText(int value) {
        return Integer.toString(value);
    }

    // The number in the text, or 0 when it holds none
    public static double parse(String text) {
        double value = number(text);
        return Double.isNaN(value) ? 0.0 : value;
    }

    public static double readNumber(EditText field) {
        return parse(field.getText().toString());
    }

    // Rounds half up to the given decimals; -1 rounds to tens
    public static double round(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    // VB-style Mid: length characters from the 1-based start, "" past the end
    public static String mid(String text, int start, int length) {
        if (text == null || length <= 0) return "";
        int begin = Math.max(0, start - 1);
        if (begin >= text.length()) return "";
        return text.substring(begin, (int) Math.min(text.length(), (long) begin + length));
    }

    // A plain decimal number (sign, digits, point, exponent), or NaN for anything else
    private static double number(String text) {
        if (text == null || !NUMBER.matcher(text = text.trim()).matches()) return Double.NaN;
        double value = Double.parseDouble(text);
        return Double.isInfinite(value) ? Double.NaN : value;
    }

    // Input checks

    // The field's value, or -999.0 with errorMessage set when it is empty, not a number or
    // outside min..max
    public static double readValue(EditText field, String label, double min, double max) {
        double value = number(field.getText().toString());
        if (value >= min && value <= max) return value;
        errorMessage = label + (Double.isNaN(value) ? " is not a number" : " is out of range")
                + "\nMinimum = " + bound(min) + "\nMaximum = " + bound(max);
        return -999.0;
    }

    // False with errorMessage set when the field's value exceeds max. Callers run this on
    // every keystroke and show errorMessage from their Error item, so no dialog opens here.
    public static boolean checkMaximum(String app, EditText field, double max, String what, String units, int decimals) {
        if (readNumber(field) <= max) return true;
        errorMessage = "The maximum " + what + " in " + app + " is " + format(max, decimals) + " " + units + ".";
        return false;
    }

    // A bound with up to three decimals and no trailing zeros
    private static String bound(double value) {
        return format(value, 3).replaceAll("\\.?0+$", "");
    }

    // Messages and layout

    // "vbQuestion" asks Yes/No and leaves the answer in dialogResult (-1 Yes, -2 No); any other
    // style shows the message with an OK button
    public static void showMessage(String title, String message, String style, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if ("vbQuestion".equals(style)) {
            DialogInterface.OnClickListener answer = (dialog, which) -> dialogResult = which;
            builder.setPositiveButton("Yes", answer).setNegativeButton("No", answer);
        } else {
            builder.setPositiveButton("OK", null);
        }
        builder.show();
    }

    // Keeps the screen in its current orientation, as the screens hold their state in statics
    public static void lockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void setupTabs(TabLayout tabs) {
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    // A 1 dp divider between the menu rows
    public static void styleList(ListView list, Context context) {
        list.setDividerHeight(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
    }

    // Lets the layout fill the scroll view and sets its texts to textSize + textOffset sp
    // (spinners size their own text through their adapters)
    public static void setupScrollLayout(ScrollView scroll, RelativeLayout layout, Context context, float textOffset) {
        if (scroll != null) scroll.setFillViewport(true);
        if (layout != null) sizeTexts(layout, textSize + textOffset);
    }

    private static void sizeTexts(ViewGroup group, float size) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextSize(size);
            else if (child instanceof ViewGroup && !(child instanceof AdapterView)) sizeTexts((ViewGroup) child, size);
        }
    }
}
