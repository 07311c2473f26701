/*
 * Names two calendar use cases, GEO_FENCE and NOTIFICATION, as enum constants.
 */
package com.cylelin.android.gpstracker.mvp.model;

public enum CALENDAR_USE_CASE {
    GEO_FENCE, NOTIFICATION
}
