/*
 * Binds SettingsActivity's views. The constructor looks up each view by its id in the given root
 * view, checks its class and stores it in the matching activity field. findRequiredViewAsType
 * throws, naming the quoted field, if an id is missing or the view has another class. A layout
 * without one of these ids therefore fails at bind time, not on first use.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        // The base binding receives the root view's context.
        super(target, source.getContext());
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.dashboardChartOnlyToggle = Utils.findRequiredViewAsType(source, R.id.dashboardChartOnlyToggle, "field 'dashboardChartOnlyToggle'", SwitchCompat.class);
        target.dashboardEqualSlicingToggle = Utils.findRequiredViewAsType(source, R.id.dashboardEqualSlicingToggle, "field 'dashboardEqualSlicingToggle'", SwitchCompat.class);
        target.btnChangePassword = Utils.findRequiredViewAsType(source, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
        target.btnDrivers = Utils.findRequiredViewAsType(source, R.id.btnDrivers, "field 'btnDrivers'", Button.class);
        target.btnCalendars = Utils.findRequiredViewAsType(source, R.id.btnCalendars, "field 'btnCalendars'", Button.class);
        target.btnAttributes = Utils.findRequiredViewAsType(source, R.id.btnAttributes, "field 'btnAttributes'", Button.class);
        target.btnGroups = Utils.findRequiredViewAsType(source, R.id.btnGroups, "field 'btnGroups'", Button.class);
    }
}
