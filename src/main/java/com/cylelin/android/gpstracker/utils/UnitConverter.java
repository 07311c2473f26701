/*
 * Converts speeds between km/h, knots, m/s and mph using fixed factors relative to knots. It also
 * converts metres to kilometres, nautical miles and statute miles.
 */
package com.cylelin.android.gpstracker.utils;

public final class UnitConverter {
    public static double kmhToKnots(double kmh){
        return kmh * 0.539957;
    }
    public static double knotsToKmh(double knots){
        return knots / 0.539957;
    }

    public static double knotsToMps(double knots){
        return knots / 1.94384;
    }

    public static double mpsToKnots(double mps){
        return mps * 1.94384;
    }

    public static double knotsToMph(double knots){
        // Divides by the knots-per-mph factor, e.g. 10 knots gives about 11.51 mph.
        return knots / 0.868976;
    }

    public static double mphToKnots(double mph){
        return mph * 0.868976;
    }

    public static double metersToKilometers(double meters){
        return meters / 1000.0;
    }

    public static double metersToNauticalMiles(double meters){
        return meters / 1852.0;
    }

    public static double metersToMiles(double meters){
        return meters / 1609.34;
    }
}
