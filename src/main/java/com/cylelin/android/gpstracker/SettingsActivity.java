/*
 * Settings screen. After binding its views, it shows two dashboard switches backed by the default
 * SharedPreferences and five buttons that open other screens. Each switch is set from the stored
 * string before it gets its listener, so setting the starting state writes nothing back. Toggling
 * a switch writes its string at once with apply(), which saves asynchronously.
 */
package com.cylelin.android.gpstracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

public class SettingsActivity extends BaseActivity {

    Toolbar toolbar;
    SwitchCompat dashboardChartOnlyToggle;
    SwitchCompat dashboardEqualSlicingToggle;
    Button btnChangePassword;
    Button btnDrivers;
    Button btnCalendars;
    Button btnAttributes;
    Button btnGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must run before any field is used, because SettingsActivity_ViewBinding fills
        // the toolbar, switches and buttons; until then they are null.
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Settings", null, true);

        // DashboardActivity reads these: "default" means the chart with the device list and
        // slices sized by their share; any other value the chart alone and equal slices.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A switch shows as on whenever the stored value differs from "default". Any other stored
        // string counts as on, not only the one this screen writes.
        dashboardChartOnlyToggle.setChecked(!prefs.getString("dashboard", "default").equals("default"));
        dashboardEqualSlicingToggle.setChecked(!prefs.getString("dashboard_slicing", "default").equals("default"));
        dashboardChartOnlyToggle.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putString("dashboard", checked ? "pie_chart_only" : "default").apply());
        dashboardEqualSlicingToggle.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putString("dashboard_slicing", checked ? "equal" : "default").apply());

        btnChangePassword.setOnClickListener(v -> openActivity(ResetPasswordActivity.class, false));
        btnDrivers.setOnClickListener(v -> openActivity(DriverCollectionActivity.class, false));
        btnCalendars.setOnClickListener(v -> openActivity(CalendarCollectionActivity.class, false));
        btnAttributes.setOnClickListener(v -> openActivity(AttributeCollectionActivity.class, false));
        btnGroups.setOnClickListener(v -> openActivity(GroupActivity.class, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen; every other menu item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
