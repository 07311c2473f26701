/*
 * Supplies fixed tuning values for map zoom, marker animation and position polling, and keeps two
 * mutable static fields shared across the process.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {

    /**
     * Shared by reference: the getter returns this same list, so changes made through it are seen
     * by every caller until setModelWithPortList replaces it.
     */
    private static List<ModelWithPort> modelWithPortList = new ArrayList<>();
    private static Server server;

    public static long getChangeZoomThresholdDelayTimeDuringPlayback() {
        return 1000;
    }

    public static int getDefaultMapZoom() {
        return 15;
    }

    public static long getDefaultMovingMapMarkerAnimationTime() {
        return 3000;
    }

    public static long getFetchLatestPositionInterval() {
        return 5;
    }

    public static long getFetchLatestPositionIntervalDuringError() {
        return 10;
    }

    public static List<ModelWithPort> getModelWithPortList() {
        return modelWithPortList;
    }

    public static long getMoveCameraToLatestMinimumThreshold() {
        return 200;
    }

    public static int getRapidSpeedDefaultZoom() {
        return 13;
    }

    public static void setModelWithPortList(List<ModelWithPort> modelWithPortList) {
        AppConstants.modelWithPortList = modelWithPortList;
    }

    public static void setServer(Server server) {
        AppConstants.server = server;
    }
}
