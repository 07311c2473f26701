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


    public static void getApplicationInjector(UserShowActivity target, AppStates appState) {
        target.appStates = appState;
    }

    public static void getInjector(UserShowActivity target, DriverListPresenter presenter) {
        target.driverPresenter = presenter;
    }

    public static void fetchUserByID(UserShowActivity target, UserListPresenter presenter) {
        target.subUserPresenter = presenter;
    }

    public static void getDataManager(UserShowActivity target, GeofenceListPresenter presenter) {
        target.geofencePresenter = presenter;
    }

    public static void fetchUserPermission(UserShowActivity target, UserPresenter presenter) {
        target.userPresenter = presenter;
    }

    public static void fetchDeviceInfo(UserShowActivity target, GroupListPresenter presenter) {
        target.groupPresenter = presenter;
    }

    public static void getData(UserShowActivity target, User user) {
        target.currentUser = user;
    }

    public static void getUserInfo(UserShowActivity target, AttributesPresenter presenter) {
        target.attributePresenter = presenter;
    }

    public static void getGroupPresenter(UserShowActivity target, CalendarPresenter presenter) {
        target.calendarPresenter = presenter;
    }

    public static void getNotificationPresenter(UserShowActivity target, PermissionPresenter presenter) {
        target.permissionPresenter = presenter;
    }

    public static void setUser(UserShowActivity target, CommandPresenter presenter) {
        target.commandPresenter = presenter;
    }

    public static void setUserPresenter(UserShowActivity target, Gson router) {
        target.router = router;
    }

    public static void setAppStates(UserShowActivity target, SendCommandPresenter presenter) {
        target.positionPresenter = presenter;
    }

    public static void setGroupPresenter(UserShowActivity target, DeviceListPresenter presenter) {
        target.devicePresenter = presenter;
    }
}
