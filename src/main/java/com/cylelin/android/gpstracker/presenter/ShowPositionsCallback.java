/*
 * Passes positions from PlaybackPresenter.loadPositions to the view's setPlaybackPositions
 * unchanged, skipping the stop classification that PlaybackHistoryCallback performs.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class ShowPositionsCallback extends ApiSubscriber<List<Position>> {

    final PlaybackPresenter presenter;

    ShowPositionsCallback(PlaybackPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Position> positions) {
        // Reads the presenter's view when the result arrives rather than the constructor argument.
        this.presenter.view.setPlaybackPositions(positions);
    }
}
