/*
 * Supplies the User by calling StateModule.provideUser on every get(). When that returns null, for
 * example before any user is stored, get() throws a NullPointerException instead of returning
 * null.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.mvp.model.User;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFactory implements Factory<User> {
  private final StateModule stateModule;

  public UserFactory(StateModule stateModule) {
    this.stateModule = stateModule;
  }

  public static UserFactory create(StateModule stateModule) {
    return new UserFactory(stateModule);
  }

  @Override
  public User get() {
    return Preconditions.checkNotNull(stateModule.provideUser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
