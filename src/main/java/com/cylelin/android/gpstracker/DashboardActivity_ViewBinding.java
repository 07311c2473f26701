/*
 * Finds each required dashboard view in the inflated layout and assigns it directly into the
 * activity's package-private fields, after the base drawer binding has bound its own views.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pkmmte.view.CircularImageView;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

public class DashboardActivity_ViewBinding extends NavigationDrawerActivity_ViewBinding {
    private DashboardActivity activity;

    /**
     * Every lookup is required, so a missing id or a view of the wrong type makes binding fail
     * instead of leaving a field null. exitApp later chooses between the paired 0 and 1 views.
     */
    public DashboardActivity_ViewBinding(DashboardActivity view, View viewSource) {
        super(view, viewSource);
        this.activity = view;
        // The list is found under the id devicesList, and chart0 and chart1 fill pieChart0 and
        // pieChart1, so field names and view ids differ.
        view.recyclerView = Utils.findRequiredViewAsType(viewSource, R.id.devicesList, "field 'recyclerView'", RecyclerView.class);
        view.swipeRefresh0 = Utils.findRequiredViewAsType(viewSource, R.id.swipeRefresh0, "field 'swipeRefresh0'", SwipeRefreshLayout.class);
        view.swipeRefresh1 = Utils.findRequiredViewAsType(viewSource, R.id.swipeRefresh1, "field 'swipeRefresh1'", SwipeRefreshLayout.class);
        view.viewSwitcher = Utils.findRequiredViewAsType(viewSource, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        view.defaultDashboard = Utils.findRequiredViewAsType(viewSource, R.id.defaultDashboard, "field 'defaultDashboard'", RelativeLayout.class);
        view.onlyDashboard = Utils.findRequiredViewAsType(viewSource, R.id.onlyDashboard, "field 'onlyDashboard'", RelativeLayout.class);
        view.totalDevices0 = Utils.findRequiredViewAsType(viewSource, R.id.totalDevices0, "field 'totalDevices0'", CircularImageView.class);
        view.totalDevices1 = Utils.findRequiredViewAsType(viewSource, R.id.totalDevices1, "field 'totalDevices1'", CircularImageView.class);
        view.pieChart0 = Utils.findRequiredViewAsType(viewSource, R.id.chart0, "field 'pieChart0'", PieChart.class);
        view.pieChart1 = Utils.findRequiredViewAsType(viewSource, R.id.chart1, "field 'pieChart1'", PieChart.class);
        view.progressRelativeLayout = Utils.findRequiredViewAsType(viewSource, R.id.progressRelativeLayout, "field 'progressRelativeLayout'", ProgressRelativeLayout.class);
    }
}
