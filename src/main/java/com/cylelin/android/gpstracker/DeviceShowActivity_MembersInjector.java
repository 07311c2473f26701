/*
 * Assigns the dependencies of a DeviceShowActivity through one static setter per field, each a
 * direct store with no check. The setter names do not follow the stored type, so read the mapping
 * from the bodies: injectGson sets router, injectPresenter sets driverPresenter, injectDataManager
 * sets geofencePresenter, injectSettings sets attributePresenter, injectNavigator sets
 * permissionPresenter, injectRouter sets commandPresenter and injectPositionPresenter sets
 * positionPresenter.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DeviceShowActivity_MembersInjector implements MembersInjector<DeviceShowActivity> {
  public static void injectGson(DeviceShowActivity instance, Gson gson) {
    // The Gson instance is kept in the field called router.
    instance.router = gson;
  }

  public static void injectApiService(
      DeviceShowActivity instance, DevicePresenter devicePresenter) {
    instance.devicePresenter = devicePresenter;
  }

  public static void injectPresenter(
      DeviceShowActivity instance, DriverListPresenter driverPresenter) {
    instance.driverPresenter = driverPresenter;
  }

  public static void injectDataManager(
      DeviceShowActivity instance, GeofenceListPresenter geofencePresenter) {
    instance.geofencePresenter = geofencePresenter;
  }

  public static void injectSettings(
      DeviceShowActivity instance, AttributesPresenter attributePresenter) {
    // attributePresenter receives an AttributesPresenter here, while the PermissionPresenter goes
    // to the separate permissionPresenter field.
    instance.attributePresenter = attributePresenter;
  }

  public static void injectNavigator(
      DeviceShowActivity instance, PermissionPresenter permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectRouter(
      DeviceShowActivity instance, CommandPresenter commandPresenter) {
    instance.commandPresenter = commandPresenter;
  }

  public static void injectPositionPresenter(
      DeviceShowActivity instance, SendCommandPresenter positionPresenter) {
    // positionPresenter holds the SendCommandPresenter passed here, which is distinct from the
    // CommandPresenter that injectRouter stores.
    instance.positionPresenter = positionPresenter;
  }

  public static void injectUser(DeviceShowActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DeviceShowActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * injectMembers leaves every field untouched, so only the static setters fill the activity.
   */
  @Override
  public void injectMembers(DeviceShowActivity instance) {
    // the components set the fields through the static inject methods
  }
}
