/*
 * Returns the distance in metres between two latitude/longitude points. It is the first value that
 * Android's Location.distanceBetween writes.
 */
package com.cylelin.android.gpstracker.utils;

import android.location.Location;

public class DistanceCalculator {
    public static float distanceMeters(double latitudeA, double longitudeA,double latitudeB, double longitudeB){
        float[] result = new float[2];
        Location.distanceBetween(latitudeA, longitudeA, latitudeB, longitudeB, result);
        return result[0];
    }
}
