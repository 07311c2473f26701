/*
 * Gson type token that captures the generic type ArrayList<Device>, so a JSON array can be parsed
 * into Device objects; it keeps the ReportActivity it belongs to.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.Device;

import java.util.ArrayList;

class ReportDataTypeToken extends TypeToken<ArrayList<Device>> {
    final ReportActivity activity;

    ReportDataTypeToken(ReportActivity activity) {
        this.activity = activity;
    }
}
