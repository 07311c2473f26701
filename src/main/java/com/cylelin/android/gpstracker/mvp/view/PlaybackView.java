package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;

import java.util.List;

/**
 * The app contract that defined interactions between the
 * views and the presenters
 */
public interface PlaybackView extends BaseView {

    void showPlaybackHistory(PlayBackHistoryData playBackHistoryData);

    void setPlaybackPlaying(boolean play);

    void onPlaybackFinished();

    void setPlaybackPositions(List<Position> positions);
}
