/*
 * Fills the fields of a DashboardActivity with one public static setter per dependency, so a
 * component can inject the activity by calling the setters one after another. Each setter writes
 * its argument straight into one field and keeps no state, so the order of calls does not matter
 * and a repeated call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.ServerPresenter;
import com.cylelin.android.gpstracker.presenter.UserDevicesPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DashboardActivityMembersInjector implements MembersInjector<DashboardActivity> {

  /**
   * The Gson lands in jsonHelper; in these setters the parameter names do not match the receiving
   * fields, so go by the assignment when tracing where a value ends up.
   */
  public static void injectPreferences(DashboardActivity instance, Gson preferences) {
    instance.jsonHelper = preferences;
  }

  public static void injectAdapter(DashboardActivity instance, DevicePresenter adapter) {
    instance.parkingPresenter = adapter;
  }

  /**
   * A ServerPresenter is stored in notificationPresenter, not in a field named after its type.
   */
  public static void injectTracker(
      DashboardActivity instance, ServerPresenter tracker) {
    instance.notificationPresenter = tracker;
  }

  public static void injectDeviceRepository(
      DashboardActivity instance, UserDevicesPresenter deviceRepository) {
    instance.dashboardPresenter = deviceRepository;
  }

  /**
   * The PushTokenPresenter ends up in userPresenter.
   */
  public static void injectNotifier(
      DashboardActivity instance, PushTokenPresenter notifier) {
    instance.userPresenter = notifier;
  }

  public static void injectStorage(DashboardActivity instance, CommandPresenter storage) {
    instance.commandPresenter = storage;
  }

  /**
   * The SendCommandPresenter goes to commandSender, which is a separate field from the
   * commandPresenter that injectStorage fills.
   */
  public static void injectSendCommandPresenter(DashboardActivity instance,
      SendCommandPresenter sendCommandPresenter) {
    instance.commandSender = sendCommandPresenter;
  }

  public static void injectUser(
      DashboardActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DashboardActivity instance, AppStates appStates) {
    instance.appState = appStates;
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // the components set the fields through the static inject methods
  }
}
