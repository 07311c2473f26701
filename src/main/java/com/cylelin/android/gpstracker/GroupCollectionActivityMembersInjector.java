/*
 * Static setters that each write one injected dependency into a package-visible field of
 * GroupCollectionActivity. Several field names differ from the method names, so follow each
 * method's assignment, not its name, when renaming fields. The instance injectMembers method does
 * no work itself.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;

import dagger.MembersInjector;

public final class GroupCollectionActivityMembersInjector implements MembersInjector<GroupCollectionActivity> {

    public static void injectGson(GroupCollectionActivity instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * The driver list presenter is stored in driverPresenter.
     */
    public static void injectDriverListPresenter(GroupCollectionActivity instance, DriverListPresenter driverListPresenter) {
        instance.driverPresenter = driverListPresenter;
    }

    /**
     * The geofence list presenter is stored in geofencePresenter.
     */
    public static void injectGeofenceListPresenter(GroupCollectionActivity instance, GeofenceListPresenter geofenceListPresenter) {
        instance.geofencePresenter = geofenceListPresenter;
    }

    /**
     * The group list presenter is stored in sessionPresenter, a field separate from
     * groupPresenter, which injectGroupPresenter sets.
     */
    public static void injectGroupListPresenter(GroupCollectionActivity instance, GroupListPresenter groupListPresenter) {
        instance.sessionPresenter = groupListPresenter;
    }

    public static void injectGroupPresenter(GroupCollectionActivity instance, GroupPresenter groupPresenter) {
        instance.groupPresenter = groupPresenter;
    }

    public static void injectNotificationsPresenter(GroupCollectionActivity instance, NotificationsPresenter notificationsPresenter) {
        // Stored in notificationPresenter, with the singular name.
        instance.notificationPresenter = notificationsPresenter;
    }

    public static void injectAttributesPresenter(GroupCollectionActivity instance, AttributesPresenter attributesPresenter) {
        // Stored in attributePresenter, with the singular name.
        instance.attributePresenter = attributesPresenter;
    }

    public static void injectPermissionPresenter(GroupCollectionActivity instance, PermissionPresenter permissionPresenter) {
        instance.permissionPresenter = permissionPresenter;
    }

    public static void injectCommandPresenter(GroupCollectionActivity instance, CommandPresenter commandPresenter) {
        instance.commandPresenter = commandPresenter;
    }

    public static void injectUser(GroupCollectionActivity instance, User user) {
        // The user is stored in currentUser.
        instance.currentUser = user;
    }

    public static void injectAppStates(GroupCollectionActivity instance, AppStates appStates) {
        instance.appStates = appStates;
    }

    @Override
    public void injectMembers(GroupCollectionActivity instance) {
        // the components set the fields through the static inject methods
    }
}
