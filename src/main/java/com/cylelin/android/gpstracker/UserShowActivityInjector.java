/*
 * Static setters that each place one dependency into a UserShowActivity field. injectMembers sets
 * nothing, so callers must use these methods. Method names often differ from the field they fill,
 * so go by the parameter type and the assignment when wiring or changing them.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class UserShowActivityInjector implements MembersInjector<UserShowActivity> {


    public static void injectAppState(UserShowActivity target, AppStates appState) {
        target.appStates = appState;
    }

    public static void injectDriverPresenter(UserShowActivity target, DriverListPresenter presenter) {
        target.driverPresenter = presenter;
    }

    /**
     * The UserListPresenter fills subUserPresenter.
     */
    public static void injectUserPresenter(UserShowActivity target, UserListPresenter presenter) {
        target.subUserPresenter = presenter;
    }

    /**
     * injectModelPresenter fills geofencePresenter with the GeofenceListPresenter.
     */
    public static void injectModelPresenter(UserShowActivity target, GeofenceListPresenter presenter) {
        target.geofencePresenter = presenter;
    }

    /**
     * injectPermissionPresenter takes a UserPresenter and fills userPresenter.
     */
    public static void injectPermissionPresenter(UserShowActivity target, UserPresenter presenter) {
        target.userPresenter = presenter;
    }

    /**
     * injectDeviceInfo takes a GroupListPresenter and fills groupPresenter.
     */
    public static void injectDeviceInfo(UserShowActivity target, GroupListPresenter presenter) {
        target.groupPresenter = presenter;
    }

    public static void injectUser(UserShowActivity target, User user) {
        target.currentUser = user;
    }

    /**
     * injectAttributeHelper fills attributePresenter.
     */
    public static void injectAttributeHelper(UserShowActivity target, AttributesPresenter presenter) {
        target.attributePresenter = presenter;
    }

    /**
     * injectLinkPresenter fills calendarPresenter with a CalendarPresenter.
     */
    public static void injectLinkPresenter(UserShowActivity target, CalendarPresenter presenter) {
        target.calendarPresenter = presenter;
    }

    /**
     * injectNotificationPresenter fills permissionPresenter with a PermissionPresenter.
     */
    public static void injectNotificationPresenter(UserShowActivity target, PermissionPresenter presenter) {
        target.permissionPresenter = presenter;
    }

    /**
     * injectUserShowPresenter fills commandPresenter with a CommandPresenter.
     */
    public static void injectUserShowPresenter(UserShowActivity target, CommandPresenter presenter) {
        target.commandPresenter = presenter;
    }

    /**
     * The Gson instance is stored in router.
     */
    public static void injectDataManager(UserShowActivity target, Gson router) {
        target.router = router;
    }

    /**
     * injectSendCommandPresenter fills positionPresenter with a SendCommandPresenter.
     */
    public static void injectSendCommandPresenter(UserShowActivity target, SendCommandPresenter presenter) {
        target.positionPresenter = presenter;
    }

    /**
     * injectGeofencePresenter takes a DeviceListPresenter and fills devicePresenter, not
     * geofencePresenter.
     */
    public static void injectGeofencePresenter(UserShowActivity target, DeviceListPresenter presenter) {
        target.devicePresenter = presenter;
    }

    @Override
    public void injectMembers(UserShowActivity instance) {
        // the components set the fields through the static inject methods
    }
}
