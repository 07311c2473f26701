/*
 * Assigns each dependency straight into a DeviceSearchActivity field without any check. The field
 * is chosen by type: injectGson fills router with the Gson and injectDataManager fills presenter
 * with the DeviceListPresenter.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class DeviceSearchActivity_MembersInjector implements MembersInjector<DeviceSearchActivity> {
  public static void injectGson(DeviceSearchActivity instance, Gson gson) {
    // Later calls overwrite the field, and a null argument is stored as given.
    instance.router = gson;
  }

  public static void injectDataManager(
      DeviceSearchActivity instance, DeviceListPresenter dataManager) {
    instance.presenter = dataManager;
  }

  public static void injectUser(DeviceSearchActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DeviceSearchActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(DeviceSearchActivity instance) {
    // the components set the fields through the static inject methods
  }
}
