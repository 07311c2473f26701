package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DeviceChartComponentImpl;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.PlayBackHistoryData;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.PositionChartData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.PlaybackView;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PlaybackPresenter;
import com.cylelin.android.gpstracker.presenter.ReportPresenter;
import com.cylelin.android.gpstracker.utils.ChartMarkerView;
import com.cylelin.android.gpstracker.utils.DateIntervalSpinner;
import com.cylelin.android.gpstracker.utils.PositionChartBuilder;
import com.cylelin.android.gpstracker.utils.TimeAxisFormatter;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;

public class DeviceChartActivity extends BaseActivity implements PlaybackView, PositionChartBuilder.ChartDataListener {

    public Gson preferences;
    public GroupListPresenter stopReportPresenter;
    public PlaybackPresenter positionPresenter;
    public DeviceListPresenter devicePresenter;
    public ReportPresenter eventPresenter;
    public User user;
    public AppStates appStates;

    Toolbar toolbar;
    MaterialSpinner timeMaterialSpinner;
    MaterialSpinner chartAttributes;
    LineChart lineChart;

    Device device;
    CustomDateTimeInterval customDateTimeInterval;
    DateIntervalSpinner dateIntervalSpinner;
    Type deviceCumPositionListType = new DeviceChartCumPositionListToken(this).getType();
    Type deviceType = new DeviceChartDevicesCallback(this).getType();

    void showCustomIntervalPicker() {
        openDateTimeRangePicker();
    }

    void loadChartData(DateTime from, DateTime to) {
        if (from.getMillis() > to.getMillis()) {
            showDefaultMessage("From date is larger than To date!");
            return;
        }
        if (new org.joda.time.Duration(from, to).getStandardDays() > 7) {
            showWarningMessage("Can't fetch data more than 7 days");
            return;
        }
        positionPresenter.dispose();
        lineChart.clear();
        positionPresenter.loadRange(device, from, to);
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData playBackHistoryData) {
        new PositionChartBuilder(chartAttributes, playBackHistoryData, this, true, user);
    }

    @Override
    public void onChartDataReady(PositionChartData positionChartData) {
        LineDataSet dataSet = new LineDataSet(positionChartData.getEntries(), positionChartData.getOption().toString());
        dataSet.setMode(positionChartData.getMode());
        dataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        dataSet.setDrawCircles(false);
        lineChart.getXAxis().setValueFormatter(new TimeAxisFormatter(positionChartData.getFirstTime()));
        lineChart.getAxisLeft().setAxisMinimum(0f);
        lineChart.getAxisLeft().setAxisMaximum(positionChartData.getMaxY());
        lineChart.setData(new LineData(dataSet));
    }

    @Override
    public void setPlaybackPlaying(boolean play) {
    }

    @Override
    public void onPlaybackFinished() {
        lineChart.clear();
    }

    @Override
    public void setPlaybackPositions(List<Position> positions) {
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showError(String message) {
        showWarningMessage(message);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_chart);
        ButterKnife.bind(this);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceChartComponentImpl.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        saveUser(appComponent, user);

        device = parseData(preferences, Device.class);
        setToolbarTitles(toolbar, device.getName(), "Charts", true);

        positionPresenter.attachView(this);
        positionPresenter.setUser(user);
        positionPresenter.setDevice(device);
        // the chart needs the positions only, no map markers
        positionPresenter.setShowMarkers(false);
        positionPresenter.setStopsEnabled(true);

        lineChart.setMarker(new ChartMarkerView(this, R.layout.chart_marker_view));
        dateIntervalSpinner = new DateIntervalSpinner(timeMaterialSpinner, new DeviceChartIntervalListener(this),
                UnitFormatter.getTimeZone(user), false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dateIntervalSpinner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        positionPresenter.dispose();
    }
}
