/*
 * Sorts fuel readings by whole-number volume, smallest first, using the difference between the two
 * volumes as the result.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReading;

import java.util.Comparator;

public class FuelReadingVolumeComparator implements Comparator<DeviceFuelReading> {
    @Override
    public int compare(DeviceFuelReading o1, DeviceFuelReading o2) {
        return o1.getIntVolume() - (o2.getIntVolume());
    }
}
