/*
 * Fills the injected fields of UserCollectionActivity. A dagger component calls each static
 * method, and each one assigns a single field directly. The Gson instance goes into the field
 * named router and the User into currentUser. injectMembers has an empty body, so calling it
 * changes no field.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;

import dagger.MembersInjector;

public final class UserCollectionActivity_MembersInjector implements MembersInjector<UserCollectionActivity> {
  public static void injectGson(UserCollectionActivity instance, Gson gson) {
    instance.router = gson;
  }

  public static void injectUserListPresenter(UserCollectionActivity instance, UserListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUser(UserCollectionActivity instance, User user) {
    instance.currentUser = user;
  }

  public static void injectAppStates(UserCollectionActivity instance, AppStates appStates) {
    instance.appStates = appStates;
  }

  @Override
  public void injectMembers(UserCollectionActivity instance) {
    // the components set the fields through the static inject methods
  }
}
