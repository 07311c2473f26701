/*
 * Stores dependencies into a DeviceGenericUpdatesActivity with one static setter per field. Each
 * setter is a plain assignment with no check, so a second call overwrites the first. The target
 * field follows the parameter type, not the setter name: injectGson writes session,
 * injectApiService writes devicePresenter, injectDataManager writes geofencePresenter,
 * injectPresenter writes notificationPresenter and injectRouter writes calendarPresenter.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DeviceGenericUpdatesActivity_MembersInjector
    implements MembersInjector<DeviceGenericUpdatesActivity> {
  public static void injectGson(DeviceGenericUpdatesActivity instance, Gson gson) {
    // The Gson instance is kept in the field called session.
    instance.session = gson;
  }

  public static void injectApiService(
      DeviceGenericUpdatesActivity instance, DevicePresenter apiService) {
    instance.devicePresenter = apiService;
  }

  public static void injectDataManager(
      DeviceGenericUpdatesActivity instance, GeofenceListPresenter dataManager) {
    instance.geofencePresenter = dataManager;
  }

  public static void injectPresenter(
      DeviceGenericUpdatesActivity instance, NotificationsPresenter presenter) {
    instance.notificationPresenter = presenter;
  }

  public static void injectRouter(
      DeviceGenericUpdatesActivity instance, CalendarPresenter router) {
    instance.calendarPresenter = router;
  }

  public static void injectNavigator(
      DeviceGenericUpdatesActivity instance, PermissionPresenter navigator) {
    // A PermissionPresenter is stored in attributePresenter, so code reading that field gets this
    // permission presenter.
    instance.attributePresenter = navigator;
  }

  public static void injectUser(DeviceGenericUpdatesActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(
      DeviceGenericUpdatesActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  /**
   * injectMembers assigns nothing, so an instance passed only through it keeps whatever fields it
   * already had.
   */
  @Override
  public void injectMembers(DeviceGenericUpdatesActivity instance) {
    // the components set the fields through the static inject methods
  }
}
