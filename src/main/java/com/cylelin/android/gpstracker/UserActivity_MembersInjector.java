package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {

	public static void injectGson(UserActivity instance, Gson gson) {
		instance.gson = gson;
	}

	public static void injectNavigator(UserActivity instance, DriverListPresenter driverListPresenter) {
		instance.driverListPresenter = driverListPresenter;
	}

	public static void injectDeviceService(UserActivity instance, UserListPresenter userListPresenter) {
		instance.userListPresenter = userListPresenter;
	}

	public static void injectCalendarHelper(UserActivity instance, GeofenceListPresenter geofenceListPresenter) {
		instance.geofenceListPresenter = geofenceListPresenter;
	}

	public static void injectTimerHelper(UserActivity instance, UserPresenter userPresenter) {
		instance.userPresenter = userPresenter;
	}

	public static void injectPreferenceStore(UserActivity instance, GroupListPresenter groupListPresenter) {
		instance.groupListPresenter = groupListPresenter;
	}

	public static void injectNotificationPresenter(UserActivity instance, NotificationsPresenter notificationsPresenter) {
		instance.notificationsPresenter = notificationsPresenter;
	}

	public static void injectDialogPresenter(UserActivity instance, AttributesPresenter attributesPresenter) {
		instance.attributesPresenter = attributesPresenter;
	}

	public static void injectPositionPresenter(UserActivity instance, CalendarPresenter calendarPresenter) {
		instance.calendarPresenter = calendarPresenter;
	}

	public static void injectGeocoder(UserActivity instance, PermissionPresenter permissionPresenter) {
		instance.permissionPresenter = permissionPresenter;
	}

	public static void injectMapPresenter(UserActivity instance, CommandPresenter commandPresenter) {
		instance.commandPresenter = commandPresenter;
	}

	public static void injectCallPresenter(UserActivity instance, SendCommandPresenter sendCommandPresenter) {
		instance.sendCommandPresenter = sendCommandPresenter;
	}

	public static void injectCommandPresenter(UserActivity instance, DeviceListPresenter deviceListPresenter) {
		instance.deviceListPresenter = deviceListPresenter;
	}

	public static void injectUser(UserActivity instance, User user) {
		instance.user = user;
	}

	public static void injectAppStates(UserActivity instance, AppStates appStates) {
		instance.appStates = appStates;
	}
}
