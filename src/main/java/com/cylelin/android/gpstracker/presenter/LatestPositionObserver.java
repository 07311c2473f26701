/*
 * Delivers a single latest-position fetch to the tracking view. On failure it hides the loading
 * indicator and shows a confirm dialog.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class LatestPositionObserver extends ApiSubscriber<Position> {

  final TrackingPresenter presenter;

  LatestPositionObserver(TrackingPresenter presenter, BaseView view) {
    super(view);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Position position) {
    presenter.view.onPositionReceived(position);
  }

  /**
   * Replaces ApiSubscriber's error path entirely, because no super call is made, so any base error
   * handling is skipped here.
   */
  @Override
  public void onError(Throwable th) {
    presenter.view.hideLoading();
    presenter.view.showConfirm("Error", "Either Device doesn't send any location or any other error occurred");
  }

}
