/*
 * Handles taps on dashboard chart entries: each entry carries an integer code from 1 to 6 that
 * picks one device-state group (idle, no data, running, stopped, inactive, expired) and its
 * toolbar title. Depending on the activity's useSecondaryDashboard flag, it stores either the
 * matching device positions or just the device IDs in static fields of DashboardActivity, then
 * asks the activity to open the state collection under that title.
 */
package com.cylelin.android.gpstracker;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;

import java.util.ArrayList;
import java.util.List;

class DashboardChartListener implements OnChartValueSelectedListener {
    final DashboardActivity activity;
    final UserDevicesState state;

    DashboardChartListener(DashboardActivity dashboardActivity, UserDevicesState userDevicesState) {
        this.activity = dashboardActivity;
        this.state = userDevicesState;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        String toolbarTitle;
        List<Long> deviceIds;
        List<DeviceCumPosition> deviceCumPositions = new ArrayList<>();
        // Entry data must be an Integer, or the cast throws ClassCastException; any code outside 1
        // to 6 returns without opening anything.
        switch ((Integer)e.getData()) {
            case 1:
                deviceIds = state.getIdle().getDeviceIds();
                toolbarTitle = "Idle";
                break;
            case 2:
                deviceIds = state.getNoData().getDeviceIds();
                toolbarTitle = "No Data";
                break;
            case 3:
                deviceIds = state.getRunning().getDeviceIds();
                toolbarTitle = "Running";
                break;
            case 4:
                deviceIds = state.getStopped().getDeviceIds();
                toolbarTitle = "Stopped";
                break;
            case 5:
                deviceIds = state.getInactive().getDeviceIds();
                toolbarTitle = "Inactive";
                break;
            case 6:
                deviceIds = state.getExpired().getDeviceIds();
                toolbarTitle = "Expired";
                break;
            default:
                return;
        }
        if (!this.activity.useSecondaryDashboard) {
            // For each ID the first position whose device ID equals it is taken, so the result
            // follows the order of deviceIds and IDs with no position are skipped.
            for (Long deviceId : deviceIds) {
                for (DeviceCumPosition cumPosition : state.getDeviceCumPositionList()) {
                    if (deviceId.equals(cumPosition.getDevice().getId())) {
                        deviceCumPositions.add(cumPosition);
                        break;
                    }
                }
            }
            // Copies into a new list so the static field does not share the local list.
            DashboardActivity.selectedDevices = new ArrayList<>(deviceCumPositions);
        } else {
            DashboardActivity.selectedDeviceIds = new ArrayList<>(deviceIds);
        }
        activity.openStateCollection(toolbarTitle);
    }

    @Override
    public void onNothingSelected() {

    }
}
