/*
 * Robolectric tests drive the Dashboard through its own screens after a form login, checking the
 * pie chart of device states, the device list, the drawer and options menu, and the circular quick
 * menu that each row opens. They compare what the screens show against the records the server
 * holds. Every test starts from logIn, which waits until the chart has data, so later reads see a
 * loaded screen. Static helpers walk view trees for visible texts or the first EditText, and tap
 * sub-menu buttons by computing where they sit on the circle. Other helpers read server records as
 * JSON and register a second push token over HTTP before the app logs in.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hitomi.cmlibrary.CircleMenu;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Jobs 8-11, 54: the Dashboard after logging in through the form. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * Runs once before any test of this class; each test still logs in on its own and gets its own
     * Dashboard.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /** Logs in through the launcher's form and returns the Dashboard it opens, loaded. */
    static DashboardActivity logIn(String userName, String password) throws Exception {
        DashboardActivity dashboard = AppRunner.logIn(userName, password);
        // The chart fills asynchronously; waiting until it has data lets callers read slices and
        // the device list right away, and the assertion fails the test if the data never comes.
        assertTrue(AppRunner.await(() -> dashboard.activePieChart.getData() != null));
        return dashboard;
    }

    /**
     * Selects a drawer item as if tapped and returns the Intent it started, or null when it
     * started none; idling first lets posted work run before the started-activity queue is read
     * and consumed.
     */
    static Intent drawer(DashboardActivity dashboard, int itemId) {
        dashboard.onNavigationItemSelected(new RoboMenuItem(itemId));
        AppRunner.idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Clicks a button by id in the most recently shown dialog; tests pass confirm_button after an
     * action asks for confirmation.
     */
    static void clickSweetButton(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /**
     * Gathers the text of every visible TextView in the dialog's window, depth-first in layout
     * order, so a test can assert that a label appears without knowing which view holds it.
     */
    static List<String> dialogTexts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Visibility is checked per view, not inherited, so a VISIBLE TextView inside a hidden
        // container is still collected; EditText and Button are TextViews, so their text counts
        // too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the index-th of count sub-menu buttons, which the menu lays out on a circle from the top. */
    static void tapSubMenu(CircleMenu menu, int index, int count) {
        // Each button is taken as a tenth of the menu's shorter side and the ring's radius as half
        // that side less 1.2 buttons; a 1000×1000 menu gives a 100-pixel button and a 380-pixel
        // orbit.
        float button = Math.min(menu.getWidth(), menu.getHeight()) / 10f;
        float orbit = Math.min(menu.getWidth(), menu.getHeight()) / 2f - button * 1.2f;
        // Index 0 sits at -π/2, straight up because screen y grows downward, and later indices go
        // clockwise; index 3 of 10 is at 0.1π, landing near (861, 617) on that 1000-pixel menu.
        double angle = 2 * Math.PI * index / count - Math.PI / 2;
        float x = menu.getWidth() / 2f + orbit * (float) Math.cos(angle);
        float y = menu.getHeight() / 2f + orbit * (float) Math.sin(angle);
        // Only an ACTION_UP is dispatched at the computed point, with no down event before it;
        // idling afterwards lets work posted by the tap run before the caller checks.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle();
    }

    /**
     * Reads a static field by reflection and turns the access exception into an AssertionError, so
     * callers, lambdas included, need not handle a checked exception.
     */
    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server holds for a user. */
    static JsonObject serverUser(long id) {
        // get() throws NoSuchElementException when no user record has that id, which fails the
        // test.
        return AppRunner.server().records("users").stream().filter(u -> u.get("id").getAsLong() == id).findFirst().get();
    }

    /** Another phone logged in as this user registers its push token, as the app does. */
    static void registerAnotherPhone(String userName, String password) throws IOException {
        // Logs in with a form post to the session endpoint, then uses the returned id and token to
        // PUT a fixed token value for that user, so the server already holds a different token
        // when the app logs in.
        OkHttpClient http = new OkHttpClient();
        String api = System.getProperty("server.url") + "/api/";
        RequestBody form = new FormBody.Builder().add("username", userName).add("password", password).build();
        try (Response login = http.newCall(new Request.Builder().url(api + "session").post(form).build()).execute()) {
            // The session response is parsed as the user object; its id goes into the path and its
            // token into the x-auth-token header.
            JsonObject me = JsonParser.parseString(login.body().string()).getAsJsonObject();
            // The PUT sends an empty body because the token travels as a query parameter; the
            // response is closed at once, since only its effect on the server matters.
            http.newCall(new Request.Builder().url(api + "users/" + me.get("id") + "/fcmToken?fcmToken=another-phone")
                    .header("x-auth-token", me.get("token").getAsString()).put(RequestBody.create(null, new byte[0])).build()).execute().close();
        }
    }

    @Test
    public void fleetOverviewShowsTheStatesAndDevicesKeepsTheServerAndRegistersThePushToken() throws Exception {
        // Registering another token first means the final check proves the app's token replaced
        // it, not merely that the field was empty.
        registerAnotherPhone("manager", "manager");
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        // Six state slices labelled "count\nstate" (empty when none), counting the listed devices.
        PieDataSet slices = dashboard.activePieChart.getData().getDataSet();
        String[] states = {"Idle", "No Data", "Running", "Stopped", "Inactive", "Expired"};
        assertEquals(states.length, slices.getEntryCount());
        int counted = 0;
        for (int i = 0; i < states.length; i++) {
            String label = slices.getEntryForIndex(i).getLabel();
            // Empty labels mark states with no devices and add nothing; each other label's leading
            // number is summed, so "3\nRunning" and "2\nIdle" give 5.
            if (!label.isEmpty()) {
                assertTrue(label.endsWith("\n" + states[i]));
                counted += Integer.parseInt(label.split("\n")[0]);
            }
        }
        // The slice counts must add up to the rows the device list shows, so no device is missed
        // or counted twice across states.
        assertEquals(counted, dashboard.deviceAdapter.getItemCount());
        assertTrue(AppRunner.texts(dashboard).contains(dashboard.deviceList.get(0).getDevice().getName()));
        assertEquals("Morgan Manager", dashboard.userNameView.getText().toString());
        // Both are loaded in the background after login; the server field is private, so it is
        // opened by reflection and polled.
        assertTrue(AppRunner.await(() -> !AppConstants.getModelWithPortList().isEmpty()));
        Field server = AppConstants.class.getDeclaredField("server");
        server.setAccessible(true);
        assertTrue(AppRunner.await(() -> get(server) != null));

        // Job 54: this phone's token replaces the other one at the server and is kept.
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token must first reach the saved app state and then the server's attributes under
        // fcm.token, where it replaced the value registered above.
        assertTrue(AppRunner.await(() -> token.equals(AppPreferences.getAppStates().getFcmId())));
        assertEquals(token, serverUser(dashboard.user.getId()).getAsJsonObject("attributes").get("fcm.token").getAsString());
    }

    @Test
    public void aSliceOrTheTotalListsThatStatesDevicesAndTheFilterNarrowsThem() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        PieDataSet slices = dashboard.activePieChart.getData().getDataSet();
        // Takes the first slice with a label, since an empty one has no devices to open; the loop
        // assumes at least one state has devices.
        int slice = 0;
        while (slices.getEntryForIndex(slice).getLabel().isEmpty()) {
            slice++;
        }
        String label = slices.getEntryForIndex(slice).getLabel();
        // Passing true fires the chart's selection listener as a tap would; the label's second
        // line gives the expected title and its first line the expected row count.
        dashboard.activePieChart.highlightValue(new Highlight(slice, 0, 0), true);
        DeviceStateWiseCollectionActivity state = (DeviceStateWiseCollectionActivity) AppRunner.next(dashboard);
        assertEquals(label.split("\n")[1], state.getSupportActionBar().getTitle());
        assertEquals(Integer.parseInt(label.split("\n")[0]), state.adapter.getItemCount());

        // The total opens the same screen unfiltered, so it must list every device of the
        // Dashboard.
        dashboard.activeTotalDevices.performClick();
        DeviceStateWiseCollectionActivity all = (DeviceStateWiseCollectionActivity) AppRunner.next(dashboard);
        assertEquals("All Devices", all.getSupportActionBar().getTitle());
        assertEquals(dashboard.deviceList.size(), all.adapter.getItemCount());
        // Row 1 is used, so the list needs at least two devices; typing that device's full name
        // must leave exactly it.
        String name = all.adapter.getItem(1).getDevice().getName();
        findEditText(all.searchView).setText(name);
        AppRunner.idle();
        assertEquals(1, all.adapter.getItemCount());
        assertEquals(name, all.adapter.getItem(0).getDevice().getName());
    }

    /**
     * Depth-first search for the first EditText under a view, used to reach the text field inside
     * a SearchView; returns null when there is none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A missing device or parkingMode attribute throws and fails the test.
     */
    static boolean parkingMode(long deviceId) {
        return AppRunner.server().records("devices").stream().filter(d -> d.get("id").getAsLong() == deviceId).findFirst().get()
                .getAsJsonObject("attributes").get("parkingMode").getAsBoolean();
    }

    /** Taps a device row, then the index-th button of the quick menu it opens; returns the menu's dialog. */
    static Dialog openMenuAndTap(DashboardActivity dashboard, int position, int index, int count) {
        row(dashboard, position).performClick();
        AppRunner.idle();
        // The newest shown dialog is the fallback, but the last still-showing dialog that holds
        // the circle menu wins, because earlier dialogs stay in the shown list.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog menu = shown.get(shown.size() - 1);
        for (Dialog dialog : shown) {
            if (dialog.isShowing() && dialog.findViewById(R.id.circle_menu) != null) {
                menu = dialog;
            }
        }
        tapSubMenu(menu.findViewById(R.id.circle_menu), index, count);
        return menu;
    }

    /** The row view of the Dashboard's device list at a position, scrolled into view. */
    static View row(DashboardActivity dashboard, int position) {
        // Scrolling and idling lets the RecyclerView lay out the row first;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        dashboard.recyclerView.scrollToPosition(position);
        AppRunner.idle();
        return dashboard.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theQuickMenuOpensEachTargetAndALongPressTheMap() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        int position = 0;
        DeviceCumPosition item = dashboard.deviceList.get(position);
        // Walks to the first device with a position, command permission and a contact, so every
        // menu target can act on it; runs past the list and throws if none qualifies.
        while (item.getPosition() == null || !item.getDevice().getBoolean("commandPermission") || item.getDevice().getContact() == null) {
            item = dashboard.deviceList.get(++position);
        }
        long deviceId = item.getDevice().getId();
        boolean parking = item.getDevice().getBoolean("parkingMode");
        // The expected result of each of the ten buttons in circle order: a class name, an intent
        // action, or the markers parking and commands, which are checked through the server or the
        // fragment manager.
        String[] targets = {MapPerDeviceActivity.class.getName(), ReportActivity.class.getName(), DeviceChartActivity.class.getName(), "parking",
                "commands", Intent.ACTION_SENDTO, DeviceShowActivity.class.getName(), DeviceGenericUpdatesActivity.class.getName(),
                Intent.ACTION_DIAL, Intent.ACTION_CHOOSER};
        for (int i = 0; i < targets.length; i++) {
            // The menu is reopened for every button; it must name the device and be closed once a
            // button is tapped.
            Dialog menu = openMenuAndTap(dashboard, position, i, targets.length);
            assertTrue(dialogTexts(menu).contains(item.getDevice().getName()));
            assertFalse(menu.isShowing());
            if (targets[i].equals("parking")) {
                clickSweetButton(R.id.confirm_button);
                // The parking button asks for confirmation; after it, the server's flag must
                // differ from the value read before the loop.
                assertTrue(AppRunner.await(() -> parkingMode(deviceId) != parking));
            } else if (targets[i].equals("commands")) {
                assertTrue(AppRunner.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment") != null));
            } else {
                Intent next = shadowOf(dashboard).getNextStartedActivity();
                // Explicit intents are compared by class name and implicit ones by action;
                // explicit ones must also carry a data extra containing the device's name.
                assertEquals(targets[i], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
                if (next.getComponent() != null) {
                    assertTrue(next.getStringExtra("data").contains(item.getDevice().getName()));
                }
            }
        }
        // Button 3 is parking again; switching once more restores the flag, leaving the device as
        // the test found it.
        openMenuAndTap(dashboard, position, 3, targets.length);
        clickSweetButton(R.id.confirm_button);
        assertTrue(AppRunner.await(() -> parkingMode(deviceId) == parking));
        // A long press on the row skips the menu and opens the device map directly.
        row(dashboard, position).performLongClick();
        assertEquals(MapPerDeviceActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPointsShowTheSavedUsersPoints() throws Exception {
        DashboardActivity dashboard = logIn("distributor@example.com", "distributor");
        User user = AppPreferences.getUser();
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_my_points));
        // Points come from the user saved at login; each of the four must appear in the dialog as
        // the plain text of its number.
        List<String> texts = dialogTexts(ShadowDialog.getLatestDialog());
        assertTrue(texts.contains("My Points"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("" + user.getUserMaidenPoints(), "" + user.getDeviceMaidenPoints(),
                "" + user.getUserRevivalPoints(), "" + user.getDeviceRevivalPoints())));
    }
}
