package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DeviceStateWiseCollectionMembersInjector implements MembersInjector<DeviceStateWiseCollectionActivity> {

  public static void injectPreferences(DeviceStateWiseCollectionActivity instance, Gson preferences) {
    instance.deviceStore = preferences;
  }

  public static void injectDataService(
      DeviceStateWiseCollectionActivity instance, DeviceListPresenter dataService) {
    instance.devicePresenter = dataService;
  }

  public static void injectAttributesPresenter(
      DeviceStateWiseCollectionActivity instance, AttributesPresenter attributesPresenter) {
    instance.deviceCollectionPresenter = attributesPresenter;
  }

  public static void injectPermissionPresenter(
      DeviceStateWiseCollectionActivity instance, PermissionPresenter permissionPresenter) {
    instance.attributePresenter = permissionPresenter;
  }

  public static void injectDevicePresenter(
      DeviceStateWiseCollectionActivity instance, DevicePresenter devicePresenter) {
    instance.deviceListPresenter = devicePresenter;
  }

  public static void injectCommandPresenter(
      DeviceStateWiseCollectionActivity instance, CommandPresenter commandPresenter) {
    instance.commandPresenter = commandPresenter;
  }

  public static void injectSendCommandPresenter(
      DeviceStateWiseCollectionActivity instance, SendCommandPresenter sendCommandPresenter) {
    instance.storePresenter = sendCommandPresenter;
  }

  public static void injectUser(DeviceStateWiseCollectionActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DeviceStateWiseCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(DeviceStateWiseCollectionActivity instance) {
    // the components set the fields through the static inject methods
  }
}
