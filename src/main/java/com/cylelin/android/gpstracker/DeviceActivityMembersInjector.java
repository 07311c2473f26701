/*
 * Fills a DeviceActivity one dependency at a time: each public static setter takes the activity
 * and one presenter, Gson, User or AppStates value and assigns it to a single field. Nothing is
 * checked, so a null argument leaves the field null, and calling a setter twice keeps only the
 * last value. The setters share no state, so a component may call them in any order.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.TrackingPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DeviceActivityMembersInjector implements MembersInjector<DeviceActivity> {

  /**
   * The Gson is stored as jsonParser; as in the other setters here, the parameter name says
   * nothing about the field that receives the value.
   */
  public static void injectPreferences(DeviceActivity instance, Gson preferences) {
    instance.jsonParser = preferences;
  }

  /**
   * The DevicePresenter is kept in deviceSaver.
   */
  public static void injectAdapter(DeviceActivity instance, DevicePresenter adapter) {
    instance.deviceSaver = adapter;
  }

  public static void injectDeviceRepository(
      DeviceActivity instance, DriverListPresenter deviceRepository) {
    instance.driverPresenter = deviceRepository;
  }

  public static void injectChartRepository(
      DeviceActivity instance, GeofenceListPresenter chartRepository) {
    instance.geofencePresenter = chartRepository;
  }

  /**
   * A GroupListPresenter goes into expirationPresenter.
   */
  public static void injectTimer(DeviceActivity instance, GroupListPresenter timer) {
    instance.expirationPresenter = timer;
  }

  /**
   * The NotificationsPresenter goes into notificationPresenter, whatever the parameter name
   * suggests.
   */
  public static void injectMapHelper(
      DeviceActivity instance, NotificationsPresenter mapHelper) {
    instance.notificationPresenter = mapHelper;
  }

  public static void injectLocationRepository(
      DeviceActivity instance, AttributesPresenter locationRepository) {
    instance.attributePresenter = locationRepository;
  }

  public static void injectAlertRepository(
      DeviceActivity instance, CalendarPresenter alertRepository) {
    instance.calendarPresenter = alertRepository;
  }

  public static void injectGeoFenceRepository(
      DeviceActivity instance, PermissionPresenter geoFenceRepository) {
    instance.permissionPresenter = geoFenceRepository;
  }

  public static void injectStorage(DeviceActivity instance, CommandPresenter storage) {
    instance.commandPresenter = storage;
  }

  /**
   * The SendCommandPresenter is stored in fuelPresenter, while injectStorage puts the
   * CommandPresenter in commandPresenter, so the activity holds the two in separate fields.
   */
  public static void injectSendCommandPresenter(DeviceActivity instance,
      SendCommandPresenter sendCommandPresenter) {
    instance.fuelPresenter = sendCommandPresenter;
  }

  /**
   * The TrackingPresenter is stored in accumulatorsPresenter.
   */
  public static void injectDriverRepository(
      DeviceActivity instance, TrackingPresenter driverRepository) {
    instance.accumulatorsPresenter = driverRepository;
  }

  public static void injectUser(DeviceActivity instance, User user) {
    instance.user = user;
  }

  /**
   * On this activity the field is appStates, but on DashboardActivity it is appState, so code
   * moved between the two injectors must use the matching name.
   */
  public static void injectAppStates(DeviceActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(DeviceActivity instance) {
    // the components set the fields through the static inject methods
  }
}
