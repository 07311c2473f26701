/*
 * Snapshot of a user's devices: the device and position list, a manager-disabled flag, and
 * per-status tallies (running, idle, stopped, inactive, expired, no data, total). Every field has
 * only a getter, so the object stays as it was built.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

public class UserDevicesState {

    private List<DeviceCumPosition> deviceCumPositionList;
    private DevicesCount expired;
    private DevicesCount idle;
    private DevicesCount inactive;
    private boolean managerDisabled;
    private DevicesCount noData;
    private DevicesCount running;
    private DevicesCount stopped;
    private DevicesCount totalDevices;
    private User user;

    /**
     * count and deviceIds are separate fields, and nothing here makes count equal the list size,
     * so read whichever the caller needs.
     */
    public static class DevicesCount {
        private int count;
        private List<Long> deviceIds;

        public int getCount() {
            return count;
        }

        public List<Long> getDeviceIds() {
            return deviceIds;
        }
    }

    public List<DeviceCumPosition> getDeviceCumPositionList() {
        return deviceCumPositionList;
    }

    public DevicesCount getExpired() {
        return expired;
    }

    public DevicesCount getIdle() {
        return idle;
    }

    public DevicesCount getInactive() {
        return inactive;
    }

    public DevicesCount getNoData() {
        return noData;
    }

    public DevicesCount getRunning() {
        return running;
    }

    public DevicesCount getStopped() {
        return stopped;
    }

    public DevicesCount getTotalDevices() {
        return totalDevices;
    }

    public User getUser() {
        return user;
    }

    public boolean isManagerDisabled() {
        return managerDisabled;
    }
}
