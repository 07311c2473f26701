/*
 * Dagger members injector for NotificationCollectionActivity whose static methods each assign one
 * dependency straight into an activity field: a Gson, three presenters, a user and the app states.
 * injectMembers assigns nothing itself.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationEditPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;

import dagger.MembersInjector;

public final class NotificationCollectionActivityMembersInjector implements MembersInjector<NotificationCollectionActivity> {
  public static void injectGson(NotificationCollectionActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Stores a NotificationsPresenter in the field named calendarPresenter.
   */
  public static void injectRepository(NotificationCollectionActivity instance,
      NotificationsPresenter calendarPresenter) {
    instance.calendarPresenter = calendarPresenter;
  }

  /**
   * Stores a NotificationEditPresenter into notificationPresenter.
   */
  public static void injectNotificationPresenter(NotificationCollectionActivity instance,
      NotificationEditPresenter notificationPresenter) {
    instance.notificationPresenter = notificationPresenter;
  }

  /**
   * Stores a CalendarPresenter into alarmPresenter.
   */
  public static void injectPresenter(NotificationCollectionActivity instance,
      CalendarPresenter alarmPresenter) {
    instance.alarmPresenter = alarmPresenter;
  }

  public static void injectUser(NotificationCollectionActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(NotificationCollectionActivity instance,
      AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(NotificationCollectionActivity instance) {
    // the components set the fields through the static inject methods
  }
}
