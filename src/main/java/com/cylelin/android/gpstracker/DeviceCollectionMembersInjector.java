/*
 * Static setters that each write one injected dependency into a public field of
 * DeviceCollectionActivity, simply overwriting it, so the last call wins and a null argument
 * leaves the field null. Several method names differ from the field and type they set.
 * injectCollectionPresenter sets eventPresenter, injectAttributePresenter sets positionPresenter,
 * injectDriverPresenter sets stopReportPresenter, and injectCommandPresenter sets devicePresenter.
 * Match them by parameter type, not by name.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DeviceCollectionMembersInjector implements MembersInjector<DeviceCollectionActivity> {

  public static void injectPreferences(DeviceCollectionActivity instance, Gson preferences) {
    instance.preferences = preferences;
  }

  public static void injectCollectionPresenter(
      DeviceCollectionActivity instance, AttributesPresenter eventPresenter) {
    instance.eventPresenter = eventPresenter;
  }

  public static void injectAttributePresenter(
      DeviceCollectionActivity instance, PermissionPresenter positionPresenter) {
    instance.positionPresenter = positionPresenter;
  }

  public static void injectDriverPresenter(
      DeviceCollectionActivity instance, CommandPresenter stopReportPresenter) {
    instance.stopReportPresenter = stopReportPresenter;
  }

  public static void injectCommandPresenter(
      DeviceCollectionActivity instance, DeviceListPresenter devicePresenter) {
    instance.devicePresenter = devicePresenter;
  }

  public static void injectUser(DeviceCollectionActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DeviceCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(DeviceCollectionActivity instance) {
    // the components set the fields through the static inject methods
  }
}
