/*
 * Sorts devices with positions by expiration time, latest first, because it compares the second
 * argument's time to the first's.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.Comparator;

public class DeviceExpirationComparator implements Comparator<DeviceCumPosition> {
    @Override
    public int compare(DeviceCumPosition o1, DeviceCumPosition o2) {
        return o2.getDevice().getExpirationTime().compareTo(o1.getDevice().getExpirationTime());
    }
}
