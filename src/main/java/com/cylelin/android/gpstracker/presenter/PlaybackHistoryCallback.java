/*
 * Turns a fetched position list into playback data. It stores the raw list on PlaybackPresenter
 * and has it split into moving positions and stop markers. When stops are enabled and more than
 * one moving position remains, it sends the view a PlayBackHistoryData with optional start and end
 * flags and a distance. An empty result, or too few moving positions, ends playback and shows an
 * error.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.StartAndEndMarkerOptions;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;

class PlaybackHistoryCallback extends ApiSubscriber<List<Position>> {

    final PlaybackPresenter presenter;

    PlaybackHistoryCallback(PlaybackPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Position> positions) {
        double distanceTravelled = 0.0d;
        this.presenter.originalPositions = positions;
        this.presenter.view.setPlaybackPlaying(false);
        int size = positions.size();
        if (size > 0) {
            Position p1 = positions.get(0);
            this.presenter.classifyPositions(this.presenter.originalPositions);
            // With stops disabled the positions are still classified, but nothing is shown and no
            // error is raised.
            if (!this.presenter.stopsEnabled) {
                return;
            }
            if (this.presenter.movingPositions == null || this.presenter.movingPositions.size() <= 1) {
                this.presenter.view.setPlaybackPlaying(false);
            } else {
                StartAndEndMarkerOptions options = null;
                if (size > 1) {
                    Position p2 = positions.get(size - 1);
                    // Distance is measured only between the first and last positions, not summed
                    // along the route.
                    distanceTravelled = UnitFormatter.distanceBetween(p1, p2, false);
                    if (this.presenter.showMarkers) {
                        // Start and end flags are built only when the presenter shows markers;
                        // otherwise options stays null.
                        options = new StartAndEndMarkerOptions(this.presenter.createFlagMarker(p1, "flag_green"), this.presenter.createFlagMarker(p2, "flag_red"));
                    }
                }
                this.presenter.view.setPlaybackPlaying(true);
                PlayBackHistoryData playBackHistoryData = new PlayBackHistoryData();

                playBackHistoryData.setDistanceUnit(UnitFormatter.distanceUnit(this.presenter.user));
                playBackHistoryData.setPositions(this.presenter.movingPositions);
                playBackHistoryData.setStoppedMarkerItems(this.presenter.stopMarkers);
                playBackHistoryData.setStartAndEndMarkerOptions(options);
                playBackHistoryData.setTotalDistanceTravelled(distanceTravelled);
                playBackHistoryData.setRetrievedOriginalPositionList(positions);

                this.presenter.view.showPlaybackHistory(playBackHistoryData);
                return;
            }
        }
        // Reached when the list is empty or classification kept one moving position or none.
        this.presenter.view.onPlaybackFinished();
        this.presenter.view.showError("No Data Found!");
    }
}
