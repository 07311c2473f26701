package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.DevicePresenter;

import dagger.MembersInjector;

public final class DeviceFuelCalculationActivity_MembersInjector implements MembersInjector<DeviceFuelCalculationActivity> {
  public static void injectSession(DeviceFuelCalculationActivity instance, Gson session) {
    instance.session = session;
  }

  public static void injectPresenter(DeviceFuelCalculationActivity instance, DevicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUser(DeviceFuelCalculationActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(DeviceFuelCalculationActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(DeviceFuelCalculationActivity instance) {
    // the components set the fields through the static inject methods
  }
}
