/*
 * Sorts devices by position id, highest first. Long.compare gives the sign without subtracting the
 * two ids.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;

import java.util.Comparator;

public class DevicePositionIdComparator implements Comparator<DeviceCumPosition> {
    @Override
    public int compare(DeviceCumPosition o1, DeviceCumPosition o2) {
        return Long.compare(o2.getDevice().getPositionId(),o1.getDevice().getPositionId());
    }
}
