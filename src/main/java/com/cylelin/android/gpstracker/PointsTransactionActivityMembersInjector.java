package com.cylelin.android.gpstracker;

import c.d.c.q_2;

import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import e.b_2;

public final class PointsTransactionActivityMembersInjector implements b_2<PointsTransactionActivity> {

    public static void injectSession(
      PointsTransactionActivity instance, q_2 preferences) {
    instance.session = preferences;
  }

  public static void injectRepository(
      PointsTransactionActivity instance, PointsTransactionPresenter repository) {
    instance.repository = repository;
  }

  public static void injectUser(
      PointsTransactionActivity instance, User user) {
    instance.user = user;
  }

  public static void injectAppStates(PointsTransactionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }
}
