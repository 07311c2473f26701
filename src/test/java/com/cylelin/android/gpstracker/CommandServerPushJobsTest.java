/*
 * Checks sending a device command, loading and saving server settings, the fuel-reading calculator
 * and an incoming push message against the TrackingServer that AppRunner starts. Each test logs in
 * through the form, drives the screens with taps, touch events and menu items, and waits with
 * AppRunner.await until a result dialog or notification appears. Sent commands are read back from
 * the server's records. The settings form is opened a second time to see what the server kept.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hitomi.cmlibrary.CircleMenu;
import com.cylelin.android.gpstracker.fcm.AppFcmReceiverData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 50, 51, 53, 56: sending a command, server settings, the fuel calculator and a push, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommandServerPushJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Also waits until the Dashboard has its device adapter, which the command test needs before
     * it reads deviceList and its rows.
     */
    private static DashboardActivity logIn(String userName, String password) throws Exception {
        DashboardActivity dashboard = AppRunner.logIn(userName, password);
        assertTrue(AppRunner.await(() -> dashboard.deviceAdapter != null));
        return dashboard;
    }

    /**
     * True only while the screen's alert dialog is showing with exactly that title, so a wait on
     * it ends at the first matching result dialog.
     */
    private static boolean shows(BaseActivity activity, String title) {
        return activity.alertDialog != null && activity.alertDialog.isShowing()
                && title.equals(activity.alertDialog.getTitleText());
    }

    /** The commands dialog the screen shows: taps the command at the given row. */
    private static void chooseCommand(BaseActivity screen, int index, int count) {
        assertTrue(AppRunner.await(() -> screen.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment") != null));
        // idle lets the dialog's list lay out its rows, because findViewHolderForAdapterPosition
        // returns only rows that are laid out.
        AppRunner.idle();
        RecyclerView commands = screen.getSupportFragmentManager().findFragmentByTag("DeviceCommandsFragment")
                .getView().findViewById(R.id.listRecyclerView);
        // The count check makes the index point into the expected list of commands.
        assertEquals(count, commands.getAdapter().getItemCount());
        commands.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private static JsonObject lastSentCommand() {
        // Takes the newest entry of the server's sentCommands records; the list must not be empty.
        List<JsonObject> sent = AppRunner.server().records("sentCommands");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void quickMenuAndLockButtonSendTheChosenCommand() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        int row = 0;
        while (!"Van 01".equals(dashboard.deviceList.get(row).getDevice().getName())) row++;
        // Scrolls the found row into place and lays it out, so that a view holder exists for it.
        // The scan before this assumes a device named Van 01 is listed.
        dashboard.recyclerView.scrollToPosition(row);
        AppRunner.idle();
        dashboard.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        AppRunner.idle();

        // The device's quick menu: View On Map, Reports, Charts, Parking Mode, Send Commands, and five more.
        tapSubMenu(ShadowDialog.getLatestDialog().findViewById(R.id.circle_menu), 4, 10);
        // Index 4 of 10 is Send Commands in the order listed above. The first of the three
        // commands must reach the server as command 1 for device 1.
        chooseCommand(dashboard, 0, 3);
        assertTrue(AppRunner.await(() -> shows(dashboard, "Success")));
        assertEquals(1, lastSentCommand().get("deviceId").getAsLong());
        assertEquals(1, lastSentCommand().get("commandId").getAsLong());

        // The lock button of the device's map does the same.
        dashboard.recyclerView.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        MapPerDeviceActivity map = (MapPerDeviceActivity) AppRunner.next(dashboard);
        map.fetchCommandsButton.performClick();
        // Picks the second command this time, so the server must record command 2.
        chooseCommand(map, 1, 3);
        assertTrue(AppRunner.await(() -> shows(map, "Success")));
        assertEquals(1, lastSentCommand().get("deviceId").getAsLong());
        assertEquals(2, lastSentCommand().get("commandId").getAsLong());
    }

    /**
     * Finds the touch point on a circle of evenly spaced items that starts at the top and goes
     * clockwise, since screen y grows downward. For a 500×500 menu: button is 50, orbit is 250 −
     * 60 = 190, and index 4 of 10 gives an angle of 0.3π (54°), so the tap lands near (361.7,
     * 403.7). Only an up event is sent.
     */
    private static void tapSubMenu(CircleMenu menu, int index, int count) {
        float button = Math.min(menu.getWidth(), menu.getHeight()) / 10f;
        float orbit = Math.min(menu.getWidth(), menu.getHeight()) / 2f - button * 1.2f;
        double angle = 2 * Math.PI * index / count - Math.PI / 2;
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                menu.getWidth() / 2f + orbit * (float) Math.cos(angle), menu.getHeight() / 2f + orbit * (float) Math.sin(angle), 0));
        AppRunner.idle();
    }

    @Test
    public void serverSettingsLoadAndSaveThroughTheServer() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_server));
        ServerActivity settings = (ServerActivity) AppRunner.next(dashboard);
        assertTrue(AppRunner.await(() -> settings.server != null));
        // The form must start with the latitude the server stores.
        assertEquals("51.5", settings.txtLatitude.getText().toString());

        settings.txtMapUrl.setText("https://tiles.example.com/{z}/{x}/{y}.png");
        settings.txtLatitude.setText("48.137");
        settings.txtZoom.setText("15");
        settings.twelveToggle.setChecked(true);
        settings.btnUpdate.performClick();
        // After the success dialog the form is opened again from the Dashboard, and its fields,
        // toggle included, must show what the server stored.
        assertTrue(AppRunner.await(() -> shows(settings, "Success")));

        // Opened again, the form shows what the server kept.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_server));
        ServerActivity again = (ServerActivity) AppRunner.next(dashboard);
        assertTrue(AppRunner.await(() -> again.server != null));
        assertEquals("https://tiles.example.com/{z}/{x}/{y}.png", again.txtMapUrl.getText().toString());
        assertEquals("48.137", again.txtLatitude.getText().toString());
        assertEquals("15", again.txtZoom.getText().toString());
        assertTrue(again.twelveToggle.isChecked());
    }

    @Test
    public void fuelCalculatorShowsTheServersExpression() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_fuel_readings));
        FuelCalculationActivity calculator = (FuelCalculationActivity) AppRunner.next(dashboard);
        calculator.txtFuelKey.setText("adc1");
        // Four readings with their volumes: each step of 100 in the reading adds 50 to the volume,
        // so every segment has a slope of 0.5.
        String[][] rows = {{"0", "0"}, {"100", "50"}, {"200", "100"}, {"300", "150"}};
        for (int i = 0; i < rows.length; i++) {
            View item = calculator.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            ((EditText) item.findViewById(R.id.txtReading)).setText("."); // a decimal begun with its point
            ((EditText) item.findViewById(R.id.txtReading)).setText(rows[i][0]);
            ((EditText) item.findViewById(R.id.txtVolume)).setText(rows[i][1]);
        }
        calculator.btnUpdate.performClick();
        assertTrue(AppRunner.await(() -> shows(calculator, "Attribute")));
        // The expression gives 0.0 below the first reading and 150.0 above the last, and
        // interpolates between readings. For example, adc1 = 150 falls in the second segment and
        // gives 50.0 + 50.0 × 0.5 = 75.0.
        assertEquals("adc1 < 0.0 ? 0.0 : adc1 <= 100.0 ? 0.0 + (adc1 - 0.0) * 0.5 : adc1 <= 200.0 ? 50.0 + (adc1 - 100.0) * 0.5"
                + " : adc1 <= 300.0 ? 100.0 + (adc1 - 200.0) * 0.5 : 150.0",
                ((TextView) calculator.alertDialog.findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void pushPostsANotificationThatOpensTheApp() throws Exception {
        // The log-in matters for the last check: the notification's tap opens the login screen,
        // which must then go straight on to the Dashboard.
        logIn("manager@example.com", "manager");
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "tracker")
                .putExtra("gcm.notification.title", "Van 01")
                .putExtra("gcm.notification.body", "Ignition on");
        // The intent is shaped like a Firebase message with a notification title and body;
        // starting the service with it must make the app post a notification.
        Robolectric.buildService(AppFcmReceiverData.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRunner.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default", notification.getChannelId());
        assertEquals("Van 01", shadowOf(notification).getContentTitle());
        // The channel's sound must come from the app's raw resource named tracker.
        assertTrue(manager.getNotificationChannel("default").getSound().toString().endsWith("/raw/tracker"));

        // The tap intent is read from the notification's pending intent and must open
        // LoginActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        LoginActivity login = AppRunner.start(LoginActivity.class, tap);
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
