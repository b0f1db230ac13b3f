/*
 * Multiplies and subtracts doubles through BigDecimal.valueOf, which starts from each value's
 * shortest decimal text, so 0.1 * 3 yields 0.3 where plain double arithmetic gives
 * 0.30000000000000004.
 */
package wisdom.buyhoo.mobile.com.wisdom.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic without binary floating-point error (0.1 * 3 = 0.3).
 */
public class DoubleUtils {
    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
