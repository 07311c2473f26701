/*
 * Loads a device's positions for a time range or by device ids and prepares them for map playback.
 * loadPlayback sends results to PlaybackHistoryCallback, which calls classifyPositions to fill
 * movingPositions and stopMarkers, then uses createFlagMarker for start and end flags;
 * loadPositions sends the raw positions to ShowPositionsCallback instead. attachView must run
 * before any load, since it supplies both the view and the Context used to draw marker icons.
 * splitBySpeed and toLatLngs work only on their arguments and read no presenter state.
 */
package com.cylelin.android.gpstracker.presenter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.MarkerItem;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import com.cylelin.android.gpstracker.mvp.model.StopInfoWindowData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.repository.PositionsRequest;
import com.cylelin.android.gpstracker.utils.MarkerIcons;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PlaybackPresenter implements Presenter<PlaybackView> {

    User user;
    PlaybackView view;
    boolean stopsEnabled;
    boolean showMarkers = true;
    List<Position> movingPositions;
    List<MarkerItem> stopMarkers;
    List<Position> originalPositions;
    private Context context;
    private Disposable subscription;
    private Device device;
    private PositionsRequest dataSource;
    /**
     * A gap of 240000 ms, which is four minutes, at or above which a stationary run counts as a
     * stop.
     */
    private long stopThresholdMillis = 240000L;

    public PlaybackPresenter(PositionsRequest dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Positive when position1 has the later fix time.
     */
    private long timeBetween(Position position1, Position position2) {
        return position1.getFixTime().getMillis() - position2.getFixTime().getMillis();
    }

    /**
     * The anchor (0, 1) pins the bottom-left corner of the flag image to the position.
     */
    MarkerOptions createFlagMarker(Position position, String name) {
        MarkerOptions options = new MarkerOptions();
        LatLng loc = new LatLng(position.getLatitude(), position.getLongitude());
        options.position(loc);
        options.anchor(0f, 1f);
        options.icon(MarkerIcons.getMarkerIcon(this.context, name, 24, 42));
        options.title("" + position.getAddress());
        return options;
    }

    /**
     * Builds a numbered orange bubble at the to position, with its bottom centre on the point;
     * classifyPositions passes the start of the stationary run as to, so the marker sits where the
     * stop began.
     */
    private MarkerItem createStopMarker(Position from, Position to, long stopDuration, int it) {
        StopInfoWindowData data = new StopInfoWindowData("Stop", to, from, UnitFormatter.durationFormat(this.user), stopDuration);
        IconGenerator iconGenerator = new IconGenerator(this.context);
        iconGenerator.setColor(ContextCompat.getColor(this.context, R.color.orange));
        iconGenerator.setTextAppearance(R.style.BlackText);
        Bitmap icon = iconGenerator.makeIcon("" + it);
        MarkerOptions options = new MarkerOptions();
        LatLng loc = new LatLng(to.getLatitude(), to.getLongitude());
        options.position(loc);
        options.anchor(0.5f, 1f);
        options.icon(BitmapDescriptorFactory.fromBitmap(icon));
        return new MarkerItem<>(options, data);
    }

    private ApiSubscriber<List<Position>> createPlaybackObserver() {
        return new PlaybackHistoryCallback(this, this.view);
    }

    private ApiSubscriber<List<Position>> createPositionsObserver() {
        return new ShowPositionsCallback(this, view);
    }

    /**
     * Splits positions into runs by comparing each speed with the threshold, and a flag of true
     * marks a run below it. The first two positions open the first run, labelled by the speed of
     * the last of them, and each later run starts with the point before the change, so
     * neighbouring runs share one position. Example with threshold 10 and speeds 5, 5, 20, 20, 3:
     * runs [5, 5] true, [5, 20, 20] false, [20, 3] true. A threshold of 0 returns the whole input
     * as one run flagged true, and an empty list gives an empty result.
     */
    public List<PositionsWithTheirSpeed> splitBySpeed(List<Position> positions, double speedThreshold) {
        List<PositionsWithTheirSpeed> resultList = new ArrayList<>();

        if (speedThreshold == 0) {
            resultList.add(new PositionsWithTheirSpeed(positions, true));
            return resultList;
        }

        boolean movingThis = true;

        List<Position> tempGroup = new ArrayList<>();

        for (int i = 0; i < positions.size(); i++) {

            Position p1 = positions.get(i);

            if (i >= 2) {
                if (movingThis) {

                    if (p1.getSpeed() < speedThreshold) {
                        tempGroup.add(p1);
                    } else {
                        resultList.add(new PositionsWithTheirSpeed(tempGroup, true));
                        tempGroup = new ArrayList<>();
                        tempGroup.add(positions.get(i - 1));
                        tempGroup.add(p1);
                        movingThis = false;
                    }
                } else {
                    if (p1.getSpeed() >= speedThreshold) {
                        tempGroup.add(p1);
                    } else {
                        resultList.add(new PositionsWithTheirSpeed(tempGroup, false));
                        tempGroup = new ArrayList<>();
                        tempGroup.add(positions.get(i - 1));
                        tempGroup.add(p1);
                        movingThis = true;
                    }
                }
            } else {
                tempGroup.add(p1);
                movingThis = p1.getSpeed() < speedThreshold;
            }
        }

        if (tempGroup.size() > 0) {
            resultList.add(new PositionsWithTheirSpeed(tempGroup, movingThis));
        }

        return resultList;

    }

    /**
     * Disposes the previous request first, so a slower earlier request no longer delivers over the
     * new one.
     */
    public void loadPlayback() {
        dispose();
        this.view.showLoading();
        io.reactivex.Observable<List<Position>> observable = this.dataSource.fetchPositions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Position>> observer = createPlaybackObserver();
        observable.subscribe(observer);
        this.subscription = (Disposable) observer;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void loadRange(Device device, org.joda.time.DateTime from, org.joda.time.DateTime to) {
        this.dataSource.setUserId(device.getId());
        this.dataSource.setTimeRange(from, to);
        loadPlayback();
    }

    public LatLng[] toLatLngs(List<Position> positions) {
        LatLng[] points = new LatLng[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            points[i] = new LatLng(position.getLatitude(), position.getLongitude());
        }
        return points;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setShowMarkers(boolean showMarkers) {
        this.showMarkers = showMarkers;
    }

    public void attachView(PlaybackView view) {
        this.view = view;
        // The view is cast to Context, so it has to be a Context such as an Activity, or the cast
        // throws ClassCastException.
        this.context = (Context) view;
    }

    /**
     * Unlike loadPlayback, this does not dispose an earlier request, and the raw list goes to the
     * view through ShowPositionsCallback.
     */
    public void loadPositions() {
        this.view.showLoading();
        io.reactivex.Observable<List<Position>> observable = this.dataSource.fetchPositions().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Position>> observer = createPositionsObserver();
        observable.subscribe(observer);
        this.subscription = (Disposable) observer;
    }

    /**
     * Rebuilds movingPositions and stopMarkers. A position with motion set is always kept, while a
     * stationary run keeps only its first position, held in prev. A stop marker numbered from 1 is
     * added, if showMarkers is on, when a later position of the run or the moving one that ends it
     * lies at least the threshold after prev; its duration is the gap from prev to that moving
     * position. Example: motion at 0 s, stationary at 60 s and 120 s, motion at 400 s gives moving
     * list [0, 60, 400] and stop 1 of 340 s at the 60 s point. A stationary run at the end of the
     * list adds no marker.
     */
    public void classifyPositions(List<Position> positions) {
        this.movingPositions = new ArrayList();
        this.stopMarkers = new ArrayList();

        Position p1 = null;
        Position prev = null;
        int stopNumber = 1;
        long stopDuration;

        for (Position position : positions) {
            if (position.getBooleanValue("motion")) {
                if (prev != null) {
                    stopDuration = timeBetween(position, prev);
                    if (stopDuration >= this.stopThresholdMillis) {
                        p1 = position;
                    }
                    if (!(p1 == null || !this.showMarkers)) {
                        this.stopMarkers.add(createStopMarker(p1, prev, stopDuration, stopNumber));
                        stopNumber++;
                    }
                }
                this.movingPositions.add(position);
                p1 = null;
                prev = null;
            } else {
                if (prev == null) {
                    this.movingPositions.add(position);
                    prev = position;
                }
                // prev is the run's first position, so this measures how long the device has been
                // stationary so far.
                if (timeBetween(position, prev) >= this.stopThresholdMillis) {
                    p1 = position;
                }
            }
        }
    }

    public void setStopsEnabled(boolean stopsEnabled) {
        this.stopsEnabled = stopsEnabled;
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }

    /**
     * Sets the device filter and reuses loadPositions, so these results skip stop classification.
     */
    public void loadByIds(List<Long> deviceIds) {
        this.dataSource.setDeviceIds(deviceIds);
        loadPositions();
    }
}
