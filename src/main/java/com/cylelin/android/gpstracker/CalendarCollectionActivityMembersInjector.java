/*
 * Dagger members injector for CalendarCollectionActivity whose static methods each write one
 * dependency straight into a field of the given activity: a Gson into preferences, the presenter,
 * the user and the app states. injectMembers assigns nothing itself.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;

import dagger.MembersInjector;

public final class CalendarCollectionActivityMembersInjector implements MembersInjector<CalendarCollectionActivity> {
  public static void injectGson(CalendarCollectionActivity instance, Gson preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(CalendarCollectionActivity instance,
      CalendarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUser(CalendarCollectionActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(CalendarCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(CalendarCollectionActivity instance) {
    // the components set the fields through the static inject methods
  }
}
