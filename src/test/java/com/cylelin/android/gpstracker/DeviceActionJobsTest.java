/*
 * Robolectric tests take device features through the editor, search, map, documents and fuel
 * screens, then read back through the REST helper or the server records to check what was stored.
 * Each test logs in as the user whose rights it needs. Tests that create a device give it a fixed
 * name and identifier and delete it at the end, and tests that change seeded devices switch their
 * settings back. Screen helpers come from the statically imported DeviceScreens: they open
 * editors, pick spinner entries, confirm prompts, wait for success messages and return laid-out
 * rows. Values typed in display units are checked in the units the server keeps, such as metres,
 * milliseconds and knots.
 */
package com.cylelin.android.gpstracker;

import static com.cylelin.android.gpstracker.DeviceScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cylelin.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.utils.AppPreferences;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/** Device jobs 17–24 (accumulators, history, attributes, links, parking, documents, fuel, intents) through the screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActionJobsTest {

    /**
     * Runs once before any test of this class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void job17And18OdometerAndHoursFromTheLatestPositionThenTheHistoryIsDeleted() throws Exception {
        logIn("admin@example.com", "admin");
        long id = newDevice("Odo Van 17", "860000000000017").get("id").getAsLong();
        // Gives the new device a latest position, which the accumulators are read from and written
        // to.
        AppRunner.server().reportPosition(id, 51.5, -0.1, 0, "Depot Lane 1");
        DeviceActivity activity = openEditor("Odo Van 17");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_accumulators_set));
        // The dialog fills asynchronously, so the test waits for its distance field; a fresh
        // position shows 0.0.
        assertTrue(AppRunner.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtDeviceDistance) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("0.0", ((EditText) dialog.findViewById(R.id.txtDeviceDistance)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtDeviceDistance)).setText("1500.5");
        ((EditText) dialog.findViewById(R.id.txtDeviceHours)).setText("900.5");
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertShown(activity, "Device accumulators updated successfully!");
        // Kilometres typed in the dialog come back as metres, 1500.5 × 1000 = 1500500, and hours
        // as milliseconds, 900.5 × 3 600 000 = 3 241 800 000; the L suffix keeps that product in
        // long, since it is past the int range.
        JsonObject position = api("GET", "devices/" + id + "/deviceLastPosition", null).getAsJsonObject().getAsJsonObject("attributes");
        assertEquals(1500500.0, position.get("totalDistance").getAsDouble(), 0.01);
        assertEquals(900.5 * 3600_000L, position.get("hours").getAsLong(), 0);

        // The dialog opened again shows what the server now holds.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_accumulators_set));
        // Waiting for a dialog other than the first ensures the fields read belong to the reopened
        // one, converted back to 1500.5 and 900.5.
        assertTrue(AppRunner.await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.txtDeviceHours) != null));
        assertEquals("1500.5", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtDeviceDistance)).getText().toString());
        assertEquals("900.5", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtDeviceHours)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_history));
        confirm();
        assertShown(activity, "History deleted successfully!");
        // Once history is deleted the device has no latest position, so the request yields null;
        // the device itself is then deleted.
        assertNull(api("GET", "devices/" + id + "/deviceLastPosition", null));
        api("DELETE", "devices/" + id, null);
    }

    @Test
    public void job19AttributesAreEditedAndSentWithTheDevice() throws Exception {
        logIn("admin@example.com", "admin");
        long id = newDevice("Attr Van 19", "860000000000019").get("id").getAsLong();
        DeviceActivity activity = openEditor("Attr Van 19");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_attributes));
        RecyclerViewAttributeFragment fragment = shownFragment(activity, RecyclerViewAttributeFragment.class);
        fragment.getView().findViewById(R.id.listAddButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The spinner entry is chosen by its shown text; the value is typed in two steps, starting
        // with a lone minus sign.
        pick(dialog.findViewById(R.id.spinner), "Speed limit");
        // typed on the way to a signed decimal: not a number yet, and no crash
        ((EditText) dialog.findViewById(R.id.txtValue)).setText("-");
        ((EditText) dialog.findViewById(R.id.txtValue)).setText("80");
        // Saving the dialog adds one row to the fragment's list.
        dialog.findViewById(R.id.btnUpdate).performClick();
        RecyclerView list = fragment.getView().findViewById(R.id.listRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(withText(row(list, 0), "Speed limit"));

        // The editor's update sends the device with the new attribute; 80 / 1.852 ≈ 43.2, the
        // value checked below.
        activity.btnUpdate.performClick();
        assertShown(activity, "Device updated successfully!");
        // 80 km/h, kept in knots
        assertEquals(43.2, serverDevice(id).getAsJsonObject("attributes").get("speedLimit").getAsDouble(), 0.01);
        api("DELETE", "devices/" + id, null);
    }

    @Test
    public void job20LinksAreCheckedAndUncheckedAndTheServerKeepsThem() throws Exception {
        logIn("manager@example.com", "manager");
        DeviceActivity activity = openEditor("Van 01");
        // Insertion order is kept, so the menu items are opened in the order listed; each maps to
        // the REST path that lists the linked objects when queried with deviceId=1.
        Map<Integer, String> kinds = new LinkedHashMap<>();
        kinds.put(R.id.action_commands, "commands");
        kinds.put(R.id.action_drivers, "drivers");
        kinds.put(R.id.action_geofences, "geofences");
        kinds.put(R.id.action_notifications, "notifications");
        kinds.put(R.id.action_computed_attributes, "attributes/computed");
        for (Map.Entry<Integer, String> kind : kinds.entrySet()) {
            activity.onOptionsItemSelected(new RoboMenuItem(kind.getKey()));
            RecyclerViewModelFragment fragment = shownFragment(activity, RecyclerViewModelFragment.class);
            JsonArray linked = api("GET", kind.getValue() + "?deviceId=1", null).getAsJsonArray();
            // The ticked boxes must equal the linked objects and be more than zero, so an empty
            // list cannot pass; the path is the failure message.
            assertTrue(kind.getValue(), linked.size() > 0 && checked(checkBoxes(fragment)) == linked.size());
            // Removing the fragment ensures the next menu item's fragment is the one found.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        // commands: unchecking removes the link, checking sends it again
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_commands));
        RecyclerViewModelFragment fragment = shownFragment(activity, RecyclerViewModelFragment.class);
        // Request position starts ticked; unticking drops the device's commands from three to two
        // and ticking again brings them back to three. Waiting for the progress dialog to close
        // means each request finished.
        assertTrue(AppRunner.await(() -> checkBoxes(fragment).get("Request position").isChecked()));
        checkBoxes(fragment).get("Request position").performClick();
        assertTrue(AppRunner.await(() -> !activity.progressDialog.isShowing()));
        assertEquals(2, api("GET", "commands?deviceId=1", null).getAsJsonArray().size());
        checkBoxes(fragment).get("Request position").performClick();
        assertTrue(AppRunner.await(() -> !activity.progressDialog.isShowing()));
        assertEquals(3, api("GET", "commands?deviceId=1", null).getAsJsonArray().size());
        assertTrue(checkBoxes(fragment).get("Request position").isChecked());

        // A user without calendars of his own (the administrator) gets the list on the first tap, after the warning.
        logIn("admin@example.com", "admin");
        // A geofence created here gives the administrator's list a known entry to find; it is
        // deleted at the end.
        long yard = api("POST", "geofences", "{\"name\":\"Yard\",\"area\":\"CIRCLE (51.5 -0.12, 100)\"}").getAsJsonObject().get("id").getAsLong();
        DeviceActivity admins = openEditor("Van 01");
        admins.onOptionsItemSelected(new RoboMenuItem(R.id.action_geofences));
        assertTrue(checkBoxes(shownFragment(admins, RecyclerViewModelFragment.class)).containsKey("Yard"));
        api("DELETE", "geofences/" + yard, null);
    }

    @Test
    public void job20FromTheDocumentsScreenTheEndUserLinksNotifications() throws Exception {
        logIn("customer@example.com", "customer");
        Gson gson = AppPreferences.createGson();
        // The device is read with the app's own Gson and put in the data extra in the form the
        // screen reads.
        Device car = gson.fromJson(api("GET", "devices?id=2", null).getAsJsonArray().get(0), Device.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceGenericUpdatesActivity.class)
                .putExtra("data", gson.toJson(car, Device.class));
        DeviceGenericUpdatesActivity activity = AppRunner.start(DeviceGenericUpdatesActivity.class, intent);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_notifications));
        RecyclerViewModelFragment fragment = shownFragment(activity, RecyclerViewModelFragment.class);
        // Exactly one notification is offered; it starts unlinked, one click links it to device 2
        // and a second click unlinks it, back to zero.
        assertTrue(AppRunner.await(() -> checkBoxes(fragment).size() == 1));
        CheckBox box = checkBoxes(fragment).values().iterator().next();
        assertFalse(box.isChecked());
        box.performClick();
        assertTrue(AppRunner.await(() -> !activity.progressDialog.isShowing()));
        assertEquals(1, api("GET", "notifications?deviceId=2", null).getAsJsonArray().size());
        checkBoxes(fragment).values().iterator().next().performClick();
        assertTrue(AppRunner.await(() -> !activity.progressDialog.isShowing()));
        assertEquals(0, api("GET", "notifications?deviceId=2", null).getAsJsonArray().size());
    }

    @Test
    public void job21ParkingModeIsSwitchedFromTheDeviceMapAndTheIconFollows() throws Exception {
        logIn("admin@example.com", "admin");
        DeviceSearchActivity search = search("Bike 03");
        // A long press on the search row opens the map for Bike 03; the wait covers the start
        // being posted.
        row(search.searchRecyclerView, 0).performLongClick();
        assertTrue(AppRunner.await(() -> shadowOf(search).peekNextStartedActivity() != null));
        MapPerDeviceActivity map = (MapPerDeviceActivity) AppRunner.next(search);
        // A missing parkingMode attribute counts as off.
        boolean parking = serverDevice(3).getAsJsonObject("attributes").has("parkingMode")
                && serverDevice(3).getAsJsonObject("attributes").get("parkingMode").getAsBoolean();
        // Switches to the opposite state and back, so the device ends as found; each pass checks
        // both the icon's resource and the server's flag.
        for (boolean next : new boolean[]{!parking, parking}) {
            map.parkingButton.performClick();
            confirm();
            int icon = next ? R.drawable.parking_mode_on : R.drawable.parking_mode_off;
            assertTrue(AppRunner.await(() -> shadowOf(map.parkingButton.getDrawable()).getCreatedFromResId() == icon));
            assertEquals(next, serverDevice(3).getAsJsonObject("attributes").get("parkingMode").getAsBoolean());
        }
    }

    @Test
    public void job22DocumentsNameContactCategoryAndSpeedLimitAreSaved() throws Exception {
        logIn("admin@example.com", "admin");
        Gson gson = AppPreferences.createGson();
        JsonObject created = newDevice("Doc Van 22", "860000000000022");
        long id = created.get("id").getAsLong();
        // as the Dashboard's quick menu opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceGenericUpdatesActivity.class)
                .putExtra("data", gson.toJson(gson.fromJson(created, Device.class), Device.class));
        DeviceGenericUpdatesActivity activity = AppRunner.start(DeviceGenericUpdatesActivity.class, intent);
        // An empty contact is rejected with an error on the field.
        activity.txtDeviceContact.setText("");
        activity.btnUpdate.performClick();
        assertNotNull(activity.txtDeviceContact.getError());

        activity.txtVehicleName.setText("Doc Van 23");
        activity.txtDeviceContact.setText("5550222333");
        activity.editSpeedLimit.setText("90");
        pick(activity.spinnerCategory, "Bus");
        // Row 0 of the documents list is filled; the chosen date must come back at the start of
        // expirationTime.
        View document = row(activity.recyclerView, 0);
        ((EditText) document.findViewById(R.id.editName)).setText("Insurance");
        Calendar date = Calendar.getInstance();
        date.set(2030, Calendar.JANUARY, 31);
        ((DatePickerEditText) document.findViewById(R.id.expirationDatePicker)).setDate(date);
        activity.btnUpdate.performClick();
        assertShown(activity, "Device updated successfully!");

        JsonObject saved = serverDevice(id);
        // The name comes back upper-cased and the category lower-cased; 90 km/h is kept as 90 /
        // 1.852 ≈ 48.6 knots.
        assertEquals("DOC VAN 23", saved.get("name").getAsString());
        assertEquals("5550222333", saved.get("contact").getAsString());
        assertEquals("bus", saved.get("category").getAsString());
        assertEquals(48.6, saved.getAsJsonObject("attributes").get("speedLimit").getAsDouble(), 0.01);
        JsonArray documents = saved.getAsJsonObject("attributes").getAsJsonObject("documentExpiryDetails").getAsJsonArray("documentExpireList");
        assertEquals(1, documents.size());
        assertEquals("Insurance", documents.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(documents.get(0).getAsJsonObject().get("expirationTime").getAsString().startsWith("2030-01-31"));
        api("DELETE", "devices/" + id, null);
    }

    @Test
    public void job23FuelReadingsAreSavedAndShownAgain() throws Exception {
        logIn("admin@example.com", "admin");
        long id = newDevice("Fuel Van 23", "860000000000023").get("id").getAsLong();
        DeviceActivity editor = openEditor("Fuel Van 23");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_fuel_readings));
        DeviceFuelCalculationActivity activity = (DeviceFuelCalculationActivity) AppRunner.next(editor);
        // Saving with no fuel key is refused with an error on the key field.
        activity.btnUpdate.performClick();
        assertNotNull(activity.txtFuelKey.getError());
        activity.txtFuelKey.setText("fuel");
        // Four rows get volumes 0, 20, 40 and 60 and readings 0, 100, 200 and 300, so the fourth
        // volume is 60.
        for (int i = 0; i < 4; i++) {
            View reading = row(activity.recyclerView, i);
            ((EditText) reading.findViewById(R.id.txtVolume)).setText("" + (i * 20));
            ((EditText) reading.findViewById(R.id.txtReading)).setText("" + (i * 100));
        }
        activity.btnUpdate.performClick();
        assertShown(activity, "Device updated successfully!");
        JsonObject fuel = serverDevice(id).getAsJsonObject("attributes").getAsJsonObject("fuelReadings");
        assertEquals("fuel", fuel.get("key").getAsString());
        assertEquals(4, fuel.getAsJsonArray("readings").size());
        assertEquals(60.0, fuel.getAsJsonArray("readings").get(3).getAsJsonObject().get("volume").getAsDouble(), 0);
        // the editor beneath takes the saved device, so saving it again keeps the readings
        activity.finish();
        editor.btnUpdate.performClick();
        assertShown(editor, "Device updated successfully!");
        assertTrue(serverDevice(id).getAsJsonObject("attributes").has("fuelReadings"));

        // A new editor loads the stored readings; 60.0 and 300.0 are the fourth row's volume and
        // reading shown as doubles.
        DeviceActivity again = openEditor("Fuel Van 23");
        again.onOptionsItemSelected(new RoboMenuItem(R.id.action_fuel_readings));
        DeviceFuelCalculationActivity shown = (DeviceFuelCalculationActivity) AppRunner.next(again);
        assertEquals("fuel", shown.txtFuelKey.getText().toString());
        assertTrue(AppRunner.texts(shown).containsAll(Arrays.asList("60.0", "300.0")));
        api("DELETE", "devices/" + id, null);
    }

    @Test
    public void job24SmsCallDriverAndShareLocationStartTheirIntents() throws Exception {
        logIn("admin@example.com", "admin");
        DashboardActivity dashboard = dashboard();
        // The device list loads after login, so the test waits for it and then finds Van 01's
        // position in it.
        assertTrue(AppRunner.await(() -> dashboard.deviceList != null && !dashboard.deviceList.isEmpty()));
        int position = 0;
        while (!"Van 01".equals(dashboard.deviceList.get(position).getDevice().getName())) {
            position++;
        }
        DeviceCumPosition van = dashboard.deviceList.get(position);
        // View On Map, Reports, Charts, Parking Mode, Send Commands, Send SMS, View Device, Documents, Call Driver, Share Device Location
        String[] expected = {"smsto:+91" + van.getDevice().getPhone(), "tel:" + van.getDevice().getContact(),
                "http://maps.google.com/maps?daddr=" + van.getPosition().getLatitude() + "," + van.getPosition().getLongitude()};
        // Indices into the ten-button order above: 5 is Send SMS, 8 Call Driver and 9 Share Device
        // Location, matched to expected by position.
        int[] buttons = {5, 8, 9};
        for (int i = 0; i < buttons.length; i++) {
            row(dashboard.recyclerView, position).performClick();
            AppRunner.idle();
            // The menu is reopened from the row for every button, since tapping one closes it.
            tapQuickMenu(ShadowDialog.getLatestDialog(), buttons[i], 10);
            Intent intent = started(dashboard);
            // The SMS and call intents carry their target as a data URI; sharing wraps a send
            // intent in a chooser, whose inner intent holds the directions text built from the
            // latitude and longitude.
            if (i < 2) {
                assertEquals(expected[i], intent.getDataString());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(expected[i], share.getStringExtra(Intent.EXTRA_TEXT));
            }
        }

        // The SMS button of the device editor
        DeviceActivity editor = openEditor("Van 01");
        // The editor's own SMS button must build the same smsto address from the device's phone.
        editor.sendSMS.performClick();
        assertEquals("smsto:+91" + editor.device.getPhone(), started(editor).getDataString());
    }
}
