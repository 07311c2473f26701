/*
 * Sets the four injected fields of a PointsTransactionActivity through static setters. The Gson
 * goes into session, the PointsTransactionPresenter into repository, and the User and AppStates
 * into fields with the same names. Each setter only assigns its argument, so the call order does
 * not matter.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import dagger.MembersInjector;

public final class PointsTransactionActivityMembersInjector implements MembersInjector<PointsTransactionActivity> {

    /**
     * The Gson is stored under session, and injectRepository stores a presenter, not a repository
     * class, in repository.
     */
    public static void injectSession(
      PointsTransactionActivity instance, Gson preferences) {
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

  @Override
  public void injectMembers(PointsTransactionActivity instance) {
    // the components set the fields through the static inject methods
  }
}
