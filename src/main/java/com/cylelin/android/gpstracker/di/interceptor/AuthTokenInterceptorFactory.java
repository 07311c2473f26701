/*
 * Hands out one shared factory instance, but each get() builds a new AuthTokenInterceptor. A token
 * set on one interceptor is therefore not seen by another.
 */
package com.cylelin.android.gpstracker.di.interceptor;

import dagger.internal.Factory;

public final class AuthTokenInterceptorFactory implements Factory<AuthTokenInterceptor> {
  private static final AuthTokenInterceptorFactory INSTANCE = new AuthTokenInterceptorFactory();

  public static AuthTokenInterceptorFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public AuthTokenInterceptor get() {
    return new AuthTokenInterceptor();
  }
}
