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

  public static void injectPreferences(DashboardActivity instance, Gson preferences) {
    instance.preferences = preferences;
  }

  public static void injectAdapter(DashboardActivity instance, DevicePresenter adapter) {
    instance.adapter = adapter;
  }

  public static void injectTracker(
      DashboardActivity instance, ServerPresenter tracker) {
    instance.tracker = tracker;
  }

  public static void injectDeviceRepository(
      DashboardActivity instance, UserDevicesPresenter deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectNotifier(
      DashboardActivity instance, PushTokenPresenter notifier) {
    instance.notifier = notifier;
  }

  public static void injectStorage(DashboardActivity instance, CommandPresenter storage) {
    instance.storage = storage;
  }

  public static void injectSendCommandPresenter(DashboardActivity instance,
      SendCommandPresenter sendCommandPresenter) {
    instance.sendCommandPresenter = sendCommandPresenter;
  }

  public static void injectUser(
      DashboardActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DashboardActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
