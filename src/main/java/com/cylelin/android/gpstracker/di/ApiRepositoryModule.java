/*
 * Builds the attributes chain: provideApiRepository wraps an ApiService in a new
 * AttributesRequest, and provideApiDataSource wraps that request in a new AttributesPresenter.
 */
package com.cylelin.android.gpstracker.di;

import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.repository.AttributesRequest;

public class ApiRepositoryModule {

  public AttributesRequest provideApiRepository(ApiService service) {
    return new AttributesRequest(service);
  }

  public AttributesPresenter provideApiDataSource(AttributesRequest cloudDataSource) {
    return new AttributesPresenter(cloudDataSource);
  }
}
