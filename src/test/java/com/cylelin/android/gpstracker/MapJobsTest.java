/*
 * Drives the map screens and the device chart screen through their widgets, against a server that
 * AppRunner starts once for the class, and reads the results off the GoogleMap (its markers,
 * polylines, map type and camera) and off the chart's data sets. Helpers log in and wait for the
 * device list, lay out a RecyclerView so that a row's view exists, and open one device's map with
 * a long press on its Dashboard row. advance moves the main looper's clock in 100 ms slices, so
 * timed polling, location updates and playback run as they would over that time. The tests rely on
 * the server's seeded devices, names, addresses and positions. A position that a test adds is
 * removed again in a finally block.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cylelin.android.gpstracker.fragments.DateIntervalFragment;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.views.BoxedVerticalSeekBar;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.hitomi.cmlibrary.CircleMenu;
import com.squareup.timessquare.CalendarPickerView;

import elrilin.datetimerangepicker.DateTimeRangePickerActivity;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 25–28: the map screens and the charts, read off the stand-in map and chart. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Runs once before any test of the class, so every test talks to the same server and sees what
     * earlier tests left on it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    static DashboardActivity logIn(String userName, String password) throws Exception {
        // The wait below holds until deviceList has been filled, because deviceRow and the tests
        // index into it right away.
        DashboardActivity dashboard = AppRunner.logIn(userName, password);
        assertTrue(AppRunner.await(() -> dashboard.deviceList != null));
        return dashboard;
    }

    static GoogleMap mapOf(BaseActivity activity) {
        // Takes the map straight from the fragment under R.id.map in the activity's layout; if no
        // fragment has that id, the cast passes null and the getMap call throws
        // NullPointerException.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** The row view of the given adapter position, laid out first when the list has not been yet. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView only creates view holders once it has been measured and laid out, which
        // nothing has done yet in a test, so the list is sized to an exact 1080 by 1920 screen
        // first; a position that still has no holder after that makes the last line throw
        // NullPointerException.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View deviceRow(DashboardActivity dashboard, String deviceName) {
        // The index in deviceList is used as the adapter position, so this holds only while the
        // list and the adapter keep the same order.
        for (int i = 0; i < dashboard.deviceList.size(); i++) {
            if (dashboard.deviceList.get(i).getDevice().getName().equals(deviceName)) return row(dashboard.recyclerView, i);
        }
        // Fails with the name that was looked for, rather than with a null row later on.
        throw new AssertionError("No device " + deviceName);
    }

    /** A long press on the Dashboard's row opens the device's map. */
    static MapPerDeviceActivity deviceMap(String deviceName) throws Exception {
        // Always logs in as the manager, so only that user's devices can be opened this way.
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        deviceRow(dashboard, deviceName).performLongClick();
        // The cast fails if the long press started any screen other than the device map.
        MapPerDeviceActivity activity = (MapPerDeviceActivity) AppRunner.next(dashboard);
        // Waits for the device's first position, so the tests start with the marker and the
        // address labels already filled.
        assertTrue(AppRunner.await(() -> activity.currentPosition != null));
        return activity;
    }

    /** Runs the main looper as the clock goes on, in steps of a tenth of a second. */
    static void advance(long millis) {
        // Rounds up to whole slices: advance(250) idles at done = 0, 100 and 200, which is 300 ms
        // in all. Idling slice by slice lets each timer posted during the wait run near its own
        // due time, instead of after one long jump.
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Location location(double latitude, double longitude) {
        // The fix carries the current wall time and elapsed-realtime stamp, so it reads as a new
        // fix and not a stale one.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void allDevicesOnTheMapWithDetailsMapTypeAndOwnLocation() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        // Opens the all-devices map from the navigation drawer item, as a tap on it would.
        dashboard.onNavigationItemSelected(new RoboMenuItem(R.id.nav_map));
        MapAllDevicesActivity activity = (MapAllDevicesActivity) AppRunner.next(dashboard);
        GoogleMap map = mapOf(activity);
        // the manager's devices with a position; Truck 04 has none
        assertTrue(AppRunner.await(() -> map.getMarkers().size() == 4));
        List<String> names = map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
        // Markers come back in the order they were added, which the expected list follows.
        assertEquals(List.of("Van 01", "Car 02", "Bike 03", "Car 06"), names);
        Marker van = map.getMarkers().get(0);
        assertEquals(new LatLng(51.247469, 0.314519), van.getPosition());

        // a tap on a marker fills the bottom sheet; its fuel button asks for today's summary
        map.clickMarker(van);
        assertEquals("Van 01", activity.detailsDeviceName.getText().toString());
        assertEquals("Market Road 87", activity.detailsAddress.getText().toString());
        activity.fuelButton.performClick();
        // String.valueOf turns a missing toast into the text "null". The wait then keeps failing
        // the pattern instead of throwing NullPointerException before the reply arrives.
        assertTrue(AppRunner.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Today Fuel: ~ [0-9.]+ L")));

        // Each tap switches between hybrid and normal, so two taps bring the map back to its first
        // type.
        activity.mapTypeButton.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        activity.mapTypeButton.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        // the location permission is asked on resume; once granted, the own location is shown and followed
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant goes into the shadow application before the callback is made, so any
        // permission check the activity makes there already passes; 0 in the results array is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // Runs the work that the permission callback posted before the map's own-location flag is
        // read.
        AppRunner.idle();
        assertTrue(map.isMyLocationEnabled());
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(AppRunner.await(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty()));
        // Two fixes in turn show that each later update replaces lastLocation and is not just the
        // first one.
        for (double latitude : new double[]{51.5, 51.51}) {
            advance(5000); // the updates come every five seconds at most
            shadowOf(manager).simulateLocation(location(latitude, -0.12));
            // latitude is a new variable on each pass, so the lambda can capture it; the wait ends
            // only when the fix from this pass has arrived.
            assertTrue(AppRunner.await(() -> activity.lastLocation != null && activity.lastLocation.getLatitude() == latitude));
        }
        // leaving the screen stops the updates; coming back starts them again
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and stop are driven through Instrumentation so the activity's own lifecycle
        // callbacks run, and these are what unregister the listener.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        assertTrue(AppRunner.await(() -> shadowOf(manager).getLocationUpdateListeners().isEmpty()));
        // Restart, start and resume follow in the order the platform uses, so that registering
        // again on resume is what gets tested.
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        assertTrue(AppRunner.await(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty()));
    }

    @Test
    public void trackOneDeviceLiveAndItsButtons() throws Exception {
        MapPerDeviceActivity activity = deviceMap("Car 02");
        GoogleMap map = mapOf(activity);
        assertEquals("Mill Lane 99", activity.lastPingAddress.getText().toString());
        assertEquals("Car 02", activity.detailsDeviceName.getText().toString());
        // Only the chosen device is drawn on this screen, as a single marker.
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(51.59348, -0.189764), map.getMarkers().get(0).getPosition());
        // each button that shows draws an image, the playback's speed button only during playback
        for (FloatingActionButton button : new FloatingActionButton[]{activity.mapTypeButton, activity.pathButton,
                activity.fetchCommandsButton, activity.eventButton, activity.parkingButton}) {
            assertNotNull(button.getDrawable());
        }
        // The speed button is hidden until a playback has been loaded.
        assertEquals(View.GONE, activity.pathSpeedButton.getVisibility());

        // the device reports a new position: a later poll moves the marker there
        JsonObject moved = AppRunner.server().reportPosition(2, 51.6, -0.2, 20, "Station Road 4");
        try {
            // The address labels are checked first; the marker is read only after four more
            // seconds of clock, which gives the activity's next poll time to move it.
            assertTrue(AppRunner.await(() -> "Station Road 4".equals(activity.lastPingAddress.getText().toString())));
            assertEquals("Station Road 4", activity.detailsAddress.getText().toString());
            advance(4000);
            assertEquals(new LatLng(51.6, -0.2), map.getMarkers().get(0).getPosition());
        } finally {
            AppRunner.server().removePosition(moved.get("id").getAsLong());
        }

        // Moving the camera away to 0,0 first is what makes the recentring by the radar button
        // visible in the camera target.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        activity.radarLocButton.performClick();
        // The activity still holds the reported position after the server row is gone, so the
        // camera is centred there.
        assertEquals(new LatLng(51.6, -0.2), map.getCameraPosition().target);

        activity.shareLocationButton.performClick();
        // Sharing goes through a chooser; the intent to share rides inside it as EXTRA_INTENT, and
        // its text is a maps link with the last position as the destination.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("http://maps.google.com/maps?daddr=51.6,-0.2",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        activity.callDriverButton.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        activity.eventButton.performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commands: the device's list, a tap sends one
        activity.fetchCommandsButton.performClick();
        // The commands fragment is added asynchronously; after it appears, idling lets its view
        // and list be created before the first row is tapped.
        assertTrue(AppRunner.await(() -> activity.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment") != null));
        AppRunner.idle();
        Fragment commands = activity.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment");
        row(commands.getView().findViewById(R.id.listRecyclerView), 0).performClick();
        assertTrue(AppRunner.await(() -> activity.alertDialog != null && activity.alertDialog.isShowing()));
        // A command that is sent closes the list and shows a success dialog.
        assertEquals("Success", activity.alertDialog.getTitleText());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment"));

        // parking mode off, then on again, each through its confirmation
        for (int icon : new int[]{R.drawable.parking_mode_off, R.drawable.parking_mode_on}) {
            // Each pass taps the button and then the confirm button of the dialog that just
            // opened; the wait ends when the button's image has been loaded from the expected
            // resource. The off icon comes first, so the loop ends with parking back on.
            activity.parkingButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
            assertTrue(AppRunner.await(() -> shadowOf(activity.parkingButton.getDrawable()).getCreatedFromResId() == icon));
        }
    }

    @Test
    public void playBackHistoryRefusesLongRangesAndPlaysPausesAndSeeks() throws Exception {
        MapPerDeviceActivity activity = deviceMap("Van 01");
        GoogleMap map = mapOf(activity);

        // the date-range picker's range of more than seven days is refused
        activity.pathButton.performClick();
        // Idling lets the interval dialog fragment create its view, so its list can be read.
        AppRunner.idle();
        DateIntervalFragment intervals = (DateIntervalFragment) activity.getSupportFragmentManager().findFragmentByTag("DateIntervalFragment");
        RecyclerView options = intervals.getView().findViewById(R.id.listRecyclerView);
        // The last entry of the interval list opens the date-range picker, started for a result.
        row(options, options.getAdapter().getItemCount() - 1).performClick();
        AppRunner.idle();
        // The picker is not launched by itself in the test, so it is started by hand with the very
        // intent the activity asked for.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        DateTimeRangePickerActivity picker = AppRunner.start(DateTimeRangePickerActivity.class, pick);
        CalendarPickerView calendar = picker.findViewById(R.id.calendarPickerView);
        // Ten days ago and today are picked as the two ends of the range, more than the seven that
        // the activity accepts.
        calendar.selectDate(new DateTime().minusDays(10).toDate());
        calendar.selectDate(new DateTime().toDate());
        picker.findViewById(R.id.pickerOk).performClick();
        // The picker's result intent is handed back to the device map as its activity result, as
        // the platform would on return.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Can't fetch data more than 7 days", ShadowToast.getTextOfLatestToast());
        assertNull(activity.playbackData);

        // "Last 7 days": the route coloured by the speed limit, start and end flags, the stops, the distance
        activity.pathButton.performClick();
        AppRunner.idle();
        // Each tap on the path button opens a new interval dialog, so the fragment is looked up
        // again and not reused.
        intervals = (DateIntervalFragment) activity.getSupportFragmentManager().findFragmentByTag("DateIntervalFragment");
        // Row 4 of the interval list is taken as "Last 7 days".
        row((RecyclerView) intervals.getView().findViewById(R.id.listRecyclerView), 4).performClick();
        assertTrue(AppRunner.await(() -> activity.playbackData != null));
        assertEquals(View.VISIBLE, activity.pathSpeedButton.getVisibility());
        int green = ContextCompat.getColor(activity, R.color.green_dark);
        int red = ContextCompat.getColor(activity, R.color.red);
        List<Integer> colours = map.getPolylines().stream().map(Polyline::getColor).collect(Collectors.toList());
        // Van 01 starts at a standstill and goes over its limit of 60 twice
        assertEquals(List.of(green, red, green, red, green), colours);
        List<String> titles = map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
        // The first two markers are the start and end flags, titled with their addresses; a third
        // marker with a tag carries the details of a stop.
        assertEquals("Harbour Street 1", titles.get(0));
        assertEquals("Market Road 87", titles.get(1));
        assertTrue(map.getMarkers().size() > 2);
        assertTrue(map.getMarkers().get(2).getTag() != null);
        assertTrue(activity.totalDistance.getText().toString().matches("Total : [0-9.]+ km"));

        // play moves a marker along the route, pause stops it, the seek bar puts it at another point
        List<Position> route = activity.playbackData.getPositions();
        ShadowChoreographer.setPaused(true); // animation frames only as the clock goes on, not running it ahead
        activity.pathAnimationButton.performClick();
        // Three playback steps plus 100 ms of spare time: with a playbackDelay of 500 ms this
        // advances 1600 ms, sixteen slices. Requiring only two steps leaves room for the first
        // step to come late.
        advance(3 * activity.playbackDelay + 100);
        int played = activity.pathBoxedVerticalSeekBar.getValue();
        assertTrue(played >= 2);
        LatLng start = new LatLng(route.get(0).getLatitude(), route.get(0).getLongitude());
        // the moving marker is the one with neither title (the flags) nor stop details
        assertTrue(map.getMarkers().stream().anyMatch(m -> m.getTitle() == null && m.getTag() == null && !m.getPosition().equals(start)));
        // A second tap on the same button pauses; ten more seconds of clock must leave the seek
        // bar where it stopped.
        activity.pathAnimationButton.performClick();
        advance(10000);
        assertEquals(played, activity.pathBoxedVerticalSeekBar.getValue());
        assertNotEquals("", activity.distance.getText().toString());

        BoxedVerticalSeekBar seekBar = activity.pathBoxedVerticalSeekBar;
        // A touch down and up at half the bar's height puts the value at the middle of the route:
        // for 25 positions, 25 / 2 gives index 12.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, seekBar.getHeight() / 2f, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, seekBar.getHeight() / 2f, 0));
        AppRunner.idle();
        assertEquals(route.size() / 2, seekBar.getValue());
        Position middle = route.get(seekBar.getValue());
        // The moving marker was added after the flags and the stops, so it is the last marker on
        // the map.
        Marker moving = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(new LatLng(middle.getLatitude(), middle.getLongitude()), moving.getPosition());
    }

    @Test
    public void chartsOfTheDevicesPositions() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        // A plain tap on the row, unlike the long press, opens the device's quick menu in a
        // dialog.
        deviceRow(dashboard, "Van 01").performClick();
        AppRunner.idle();
        // the quick menu of a manager for Van 01 has ten entries; Charts is the third
        CircleMenu menu = ShadowDialog.getLatestDialog().findViewById(R.id.circle_menu);
        // The test takes the entries to be spread evenly round the circle, starting at the top
        // (minus a quarter turn) and going clockwise on screen, where y grows downwards. Entry
        // index 2 of 10 is at 0.4π − 0.5π = −0.1π, that is 18 degrees before the right-hand side.
        double angle = 2 * Math.PI * 2 / 10 - Math.PI / 2;
        // For a 1000 px square menu, an entry is 100 px, the orbit radius is 500 − 120 = 380, and
        // the tap lands at about x = 500 + 380·0.951 ≈ 861, y = 500 − 380·0.309 ≈ 383.
        float button = Math.min(menu.getWidth(), menu.getHeight()) / 10f;
        float orbit = Math.min(menu.getWidth(), menu.getHeight()) / 2f - button * 1.2f;
        // Only the lifting of the finger is sent, as the test takes CircleMenu to choose an entry
        // on ACTION_UP.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                menu.getWidth() / 2f + orbit * (float) Math.cos(angle), menu.getHeight() / 2f + orbit * (float) Math.sin(angle), 0));
        DeviceChartActivity activity = (DeviceChartActivity) AppRunner.next(dashboard);
        assertEquals("Van 01", activity.device.getName());

        // The drop-down leaves out the selected entry, so position 3 in its list is not the fourth
        // item of the spinner.
        activity.timeMaterialSpinner.getListView().performItemClick(null, 3, 0); // "Last 7 days", below the selected "Today"
        // The wait covers the data, its first label and the interval description together, so it
        // cannot end on a chart that was drawn for "Today".
        assertTrue(AppRunner.await(() -> activity.lineChart.getData() != null
                && activity.lineChart.getData().getDataSets().get(0).getLabel().equals("Speed")
                && activity.customDateTimeInterval.getDescription().equals("Last 7 days")));
        ILineDataSet speed = activity.lineChart.getData().getDataSets().get(0);
        assertEquals(26, speed.getEntryCount());
        // The largest stored speed, 64 knots, shows as 64 × 1.852 = 118.528 km/h.
        assertEquals(64 * 1.852f, activity.lineChart.getData().getYMax(), 0.01f); // knots shown in km/h

        // the attributes the positions have can be charted too
        assertEquals("[Speed, Ignition, Fuel]", activity.chartAttributes.getItems().toString());
        activity.chartAttributes.getListView().performItemClick(null, 1, 0); // "Fuel", below the selected "Speed"
        // Read without waiting, so picking an attribute has to redraw the chart within the same
        // call.
        ILineDataSet fuel = activity.lineChart.getData().getDataSets().get(0);
        assertEquals("Fuel", fuel.getLabel());
        assertEquals(26, fuel.getEntryCount());
    }
}
