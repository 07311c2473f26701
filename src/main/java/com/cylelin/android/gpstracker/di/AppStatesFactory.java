/*
 * Supplies AppStates by calling StateModule.provideAppStates on every get(). A null result is
 * rejected with a NullPointerException instead of being returned.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppStatesFactory implements Factory<AppStates> {
  private final StateModule stateModule;

  public AppStatesFactory(StateModule stateModule) {
    this.stateModule = stateModule;
  }

  public static AppStatesFactory create(StateModule stateModule) {
    return new AppStatesFactory(stateModule);
  }

  @Override
  public AppStates get() {
    return Preconditions.checkNotNull(stateModule.provideAppStates(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
