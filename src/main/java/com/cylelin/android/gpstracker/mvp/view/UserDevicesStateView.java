/*
 * Receives a user's overall device state and the DeviceCumPosition list for that user's devices,
 * each through its own callback.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;

import java.util.List;

public interface UserDevicesStateView extends BaseView {

    void showUserDevicesState(UserDevicesState userDevicesState);

    void setUserDevicePositions(List<DeviceCumPosition> userDevicePositions);
}
