/*
 * Sets dependencies on a UserActivity through one static assignment method per field. Several
 * fields are named differently from the types they receive, so look up the target field here
 * rather than guessing it from the presenter name.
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
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

/**
 * Holds no state; each method acts only on the instance passed in.
 */
public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {

	/**
	 * The Gson instance is stored in the field dataSource.
	 */
	public static void injectGson(UserActivity instance, Gson gson) {
		instance.dataSource = gson;
	}

	/**
	 * Each method is a bare assignment: there is no null check, and a second call overwrites the
	 * first value.
	 */
	public static void injectDriverListPresenter(UserActivity instance, DriverListPresenter driverListPresenter) {
		instance.driversAttachment = driverListPresenter;
	}

	public static void injectUserListPresenter(UserActivity instance, UserListPresenter userListPresenter) {
		instance.usersAttachment = userListPresenter;
	}

	public static void injectGeofenceListPresenter(UserActivity instance, GeofenceListPresenter geofenceListPresenter) {
		instance.geofencesAttachment = geofenceListPresenter;
	}

	/**
	 * UserPresenter is the only presenter whose field keeps the presenter's name.
	 */
	public static void injectUserPresenter(UserActivity instance, UserPresenter userPresenter) {
		instance.userPresenter = userPresenter;
	}

	public static void injectGroupListPresenter(UserActivity instance, GroupListPresenter groupListPresenter) {
		instance.groupsAttachment = groupListPresenter;
	}

	public static void injectNotificationsPresenter(UserActivity instance, NotificationsPresenter notificationsPresenter) {
		instance.notificationsAttachment = notificationsPresenter;
	}

	public static void injectAttributesPresenter(UserActivity instance, AttributesPresenter attributesPresenter) {
		instance.attributesAttachment = attributesPresenter;
	}

	public static void injectCalendarPresenter(UserActivity instance, CalendarPresenter calendarPresenter) {
		instance.calendarsAttachment = calendarPresenter;
	}

	/**
	 * PermissionPresenter lands in selectionManager, not in a field named after the presenter.
	 */
	public static void injectPermissionPresenter(UserActivity instance, PermissionPresenter permissionPresenter) {
		instance.selectionManager = permissionPresenter;
	}

	public static void injectCommandPresenter(UserActivity instance, CommandPresenter commandPresenter) {
		instance.commandsAttachment = commandPresenter;
	}

	/**
	 * SendCommandPresenter goes to extraAttachment, while CommandPresenter above fills
	 * commandsAttachment.
	 */
	public static void injectSendCommandPresenter(UserActivity instance, SendCommandPresenter sendCommandPresenter) {
		instance.extraAttachment = sendCommandPresenter;
	}

	public static void injectDeviceListPresenter(UserActivity instance, DeviceListPresenter deviceListPresenter) {
		instance.devicesAttachment = deviceListPresenter;
	}

	/**
	 * The user is stored as loggedInUser.
	 */
	public static void injectUser(UserActivity instance, User user) {
		instance.loggedInUser = user;
	}

	public static void injectAppStates(UserActivity instance, AppStates appStates) {
		instance.appStates = appStates;
	}

	/**
	 * Performs no injection; an instance passed only through this method keeps all its fields
	 * unset, so the static methods must be called instead.
	 */
	@Override
	public void injectMembers(UserActivity instance) {
		// the components set the fields through the static inject methods
	}
}
