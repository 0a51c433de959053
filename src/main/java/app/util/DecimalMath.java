package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Precise four fundamental operations
 */
public class DecimalMath {
    /**
     * scale: numbers of digit after decimal point
     * newScale with scale provide result equal to the called object
     * setScale(int newScale, ROUND_HALF_UP) do round up.
     */
    public static final int SCALE = 13;
    /**
     * The pattern "#" keeps no fraction digits. With HALF_UP, 2.5 formats as "3" and -2.5 as "-3".
     */
    public static final DecimalFormat formatter = new DecimalFormat("#");

    static {
        formatter.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static double add(double dbA, double dbB) {
        // use string constructor, in order to avoid inaccurate results of computing the double binary scale
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(dbA));
        // The result is rounded half-up to 13 decimal places before converting back, so 0.1 + 0.2
        // gives exactly 0.3. NaN or infinite inputs make the BigDecimal constructor throw
        // NumberFormatException.
        return bigDecimalA.add(new BigDecimal(Double.toString(dbB))).setScale(SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double subtract(double dbA, double dbB) {
        return new BigDecimal(Double.toString(dbA)).subtract(new BigDecimal(Double.toString(dbB))).setScale(SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double multiply(double dbA, double dbB) {
        return new BigDecimal(Double.toString(dbA)).multiply(new BigDecimal(Double.toString(dbB))).setScale(SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(double dbA, double dbB) {
        // A zero divisor throws ArithmeticException. The quotient is rounded to 13 places, so 1 /
        // 3 gives 0.3333333333333.
        return new BigDecimal(Double.toString(dbA)).divide(new BigDecimal(Double.toString(dbB)), SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * An empty array returns 1 and null returns 0. Every step rounds to 13 places.
     */
    public static double multiply(double[] value) {
        if (value != null) {
            double rs = 1;
            for (double v : value) {
                rs = multiply(rs, v);
            }
            return rs;
        }
        return 0;
    }

    public static long double2Long(double value) {
        // Values outside the long range make parseLong throw NumberFormatException.
        synchronized (formatter) {
            return Long.parseLong(formatter.format(new BigDecimal(String.valueOf(value))));
        }
    }

}
