package wisdom.buyhoo.mobile.com.wisdom.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number display: getNum up to 2 decimals without trailing zeros, getNum2 always 2 decimals,
 * getNum4 up to 4 decimals. Halves round up.
 */
public class DFUtils {
    private static String format(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    public static String getNum(double value) {
        return format("0.##", value);
    }

    public static String getNum2(double value) {
        return format("0.00", value);
    }

    public static String getNum4(double value) {
        return format("0.####", value);
    }
}
