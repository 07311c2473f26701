/*
 * Bundles the results of one history playback computation: the positions to play, the list as
 * first retrieved, the first, start and end marker options, the stop markers with their payloads,
 * and the total distance with its unit. Every part is filled through a setter, so any of them may
 * be null until set.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.MarkerOptions;
import java.util.List;

public class PlayBackHistoryData {

    private String distanceUnit;
    private MarkerOptions firstHistoryMarkerOption;
    private List<Position> positions;
    /**
     * Kept apart from positions so the working list can differ from what was retrieved; whether
     * the two are separate lists is decided by whoever sets them.
     */
    private List<Position> retrievedOriginalPositionList;
    private StartAndEndMarkerOptions startAndEndMarkerOptions;
    /**
     * Raw MarkerItem type, so the payload type is unchecked and readers must cast
     * getStopInfoWindowData.
     */
    private List<MarkerItem> stoppedMarkerItems;
    /**
     * A plain number whose unit is held separately in distanceUnit; nothing here converts between
     * units.
     */
    private double totalDistanceTravelled;

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public MarkerOptions getFirstHistoryMarkerOption() {
        return firstHistoryMarkerOption;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public List<Position> getRetrievedOriginalPositionList() {
        return retrievedOriginalPositionList;
    }

    public StartAndEndMarkerOptions getStartAndEndMarkerOptions() {
        return startAndEndMarkerOptions;
    }

    public List<MarkerItem> getStoppedMarkerItems() {
        return stoppedMarkerItems;
    }

    public double getTotalDistanceTravelled() {
        return totalDistanceTravelled;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setFirstHistoryMarkerOption(MarkerOptions firstHistoryMarkerOption) {
        this.firstHistoryMarkerOption = firstHistoryMarkerOption;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public void setRetrievedOriginalPositionList(List<Position> retrievedOriginalPositionList) {
        this.retrievedOriginalPositionList = retrievedOriginalPositionList;
    }

    public void setStartAndEndMarkerOptions(StartAndEndMarkerOptions startAndEndMarkerOptions) {
        this.startAndEndMarkerOptions = startAndEndMarkerOptions;
    }

    public void setStoppedMarkerItems(List<MarkerItem> stoppedMarkerItems) {
        this.stoppedMarkerItems = stoppedMarkerItems;
    }

    public void setTotalDistanceTravelled(double totalDistanceTravelled) {
        this.totalDistanceTravelled = totalDistanceTravelled;
    }

    /**
     * Counts positions, not the original list, and throws NullPointerException if setPositions was
     * never called.
     */
    public int getListSize() {
        return positions.size();
    }
}
