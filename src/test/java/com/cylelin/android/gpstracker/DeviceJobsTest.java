/*
 * Drives the device screens end to end under Robolectric, against a server that AppRunner starts
 * once for the class. Each test first logs in through DeviceScreens.logIn, which saves the user
 * and app states to preferences that the screens read. Screens are reached from the Dashboard's
 * menu or from one another through AppRunner.next. Because server answers arrive asynchronously,
 * results are polled with AppRunner.await. Effects are then checked on the server's own records
 * through serverDevice and api. Data a test creates is removed again: job 14 deletes its device
 * through the screen, and job 15 cleans up through the API.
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
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cylelin.android.gpstracker.mvp.model.User;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Device jobs 12–16 (lists, search, show, create and edit, validity), through the screens as the app joins them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * Runs once before any test in the class, since logIn posts to this server before any screen
     * opens.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Job 12 covers the full device list, the list of a single user's devices, and text filtering
     * on both.
     */
    @Test
    public void job12AllDevicesOrOneUsersAreListedAndFilteredAsTheUserTypes() throws Exception {
        logIn("manager@example.com", "manager");
        DeviceCollectionActivity all = (DeviceCollectionActivity) dashboardMenu(R.id.action_all_devices);
        // The adapter exists only after the device list has loaded, so a non-null adapter marks
        // the end of the load.
        assertTrue(AppRunner.await(() -> all.deviceAdapter != null));
        // containsAll rather than equality, so any further devices the shared server holds do not
        // break the check.
        assertTrue(names(all.deviceAdapter.getData()).containsAll(Arrays.asList("Van 01", "Car 02", "Bike 03", "Truck 04", "Car 06")));
        // Lower-case "van" still matches "Van 01", and no other device's name contains it.
        type(all.searchView, "van");
        assertEquals("[Van 01]", names(all.deviceAdapter.getData()).toString());
        assertTrue(AppRunner.texts(all).contains("IMEI: 860000000000001"));
        // An empty query brings back the whole list, so at least the five devices named above
        // return.
        type(all.searchView, "");
        assertTrue(all.deviceAdapter.getData().size() >= 5);

        UserCollectionActivity users = (UserCollectionActivity) dashboardMenu(R.id.action_all_users);
        // The "ALL" chip lists every user, which puts Casey in the list at some row.
        withText(users.usersChipCloud, "ALL").performClick();
        assertTrue(AppRunner.await(() -> users.adapter != null && !users.adapter.getData().isEmpty()));
        // Linear scan for Casey's row by name; if Casey is absent, get() runs past the end and the
        // test fails.
        int caseyRow = 0;
        while (!"Casey Customer".equals(users.adapter.getData().get(caseyRow).getName())) {
            caseyRow++;
        }
        // On a user row, btnUpdate1 opens that user's device list.
        row(users.recyclerView, caseyRow).findViewById(R.id.btnUpdate1).performClick();
        DeviceCollectionActivity casey = (DeviceCollectionActivity) AppRunner.next(users);
        assertTrue(AppRunner.await(() -> casey.deviceAdapter != null));
        // Only the two devices linked to Casey appear, in the order the server returns them.
        assertEquals("[Car 02, Bike 03]", names(casey.deviceAdapter.getData()).toString());
        type(casey.searchView, "bike");
        assertEquals("[Bike 03]", names(casey.deviceAdapter.getData()).toString());
    }

    /**
     * Job 13 covers search, which asks the server only from the fourth character on, and the four
     * actions on a result row.
     */
    @Test
    public void job13SearchFromTheFourthCharacterAndItsRowsOpenTheDeviceItsMapEditorAndUsers() throws Exception {
        logIn("admin@example.com", "admin");
        // "Car 0" is five characters long, so it goes to the server; "Van 01" must not match it.
        DeviceSearchActivity activity = search("Car 0");
        assertTrue(names(activity.adapter.getData()).containsAll(Arrays.asList("Car 02", "Car 06")));
        assertFalse(names(activity.adapter.getData()).contains("Van 01"));
        // Row 0 is "Car 02", as the map intent's data checked below confirms.
        View row = row(activity.searchRecyclerView, 0);
        row.performClick();
        // startedClass pops the next started intent, so each click's intent is consumed before the
        // next click.
        assertEquals(DeviceShowActivity.class.getName(), startedClass(activity));
        row.findViewById(R.id.btnUpdate).performClick();
        assertEquals(DeviceActivity.class.getName(), startedClass(activity));
        row.findViewById(R.id.btnUpdate1).performClick();
        assertEquals(UserCollectionActivity.class.getName(), startedClass(activity));
        // A long click starts the map screen asynchronously, so the test waits for the intent
        // before popping it.
        row.performLongClick();
        assertTrue(AppRunner.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent map = started(activity);
        assertEquals(MapPerDeviceActivity.class.getName(), map.getComponent().getClassName());
        // The device reaches the map screen as JSON in the "data" extra.
        assertTrue(map.getStringExtra("data").contains("\"name\":\"Car 02\""));

        // Three characters clear the list instead of asking the server.
        type(activity.searchView, "Car");
        // The list clears after the text change is handled, so the test waits rather than checking
        // at once.
        assertTrue(AppRunner.await(() -> activity.adapter.getData().isEmpty()));
    }

    @Test
    public void job14AShownDeviceIsDeletedOnTheServerAndTheScreenCloses() throws Exception {
        logIn("admin@example.com", "admin");
        // A fresh device is made so that the delete leaves the fixture devices alone; newDevice
        // derives phone 5550000014 and contact 5551000014 from the last six digits of the IMEI.
        long id = newDevice("Gone 14", "860000000000014").get("id").getAsLong();
        DeviceSearchActivity search = search("Gone 14");
        row(search.searchRecyclerView, 0).performClick();
        DeviceShowActivity activity = (DeviceShowActivity) AppRunner.next(search);
        // The show screen renders the IMEI, the phone (as VTS) and the contact with their labels.
        assertTrue(AppRunner.texts(activity).containsAll(Arrays.asList("Gone 14", "IMEI: 860000000000014", "VTS: 5550000014", "Contact: 5551000014")));
        activity.btnDelete.performClick();
        // The delete happens only after the confirmation dialog's confirm button is tapped.
        confirm();
        assertTrue(AppRunner.await(activity::isFinishing));
        // serverDevice returns null once the record is gone from the server.
        assertNull(serverDevice(id));
        // The search screen that opened the device empties too, so the deletion reaches back to
        // it.
        assertTrue(search.adapter.getData().isEmpty());
    }

    /**
     * Job 15 covers creating a device, validating its form, picking its group through the group
     * picker, editing it, and refreshing open lists.
     */
    @Test
    public void job15ADeviceIsCreatedInAPickedGroupThenEditedAndTheListsFollow() throws Exception {
        logIn("admin@example.com", "admin");
        // The group is made on the server first, so that the group picker can list it.
        long groupId = api("POST", "groups", "{\"name\": \"Field Crew\"}").getAsJsonObject().get("id").getAsLong();
        DeviceActivity activity = (DeviceActivity) dashboardMenu(R.id.action_create_device);
        // validator is set once the form is ready; clicking before that would test an unready
        // form.
        assertTrue(AppRunner.await(() -> activity.validator != null));
        // Submitting the empty form fails validation with an error on the name field.
        activity.btnUpdate.performClick();
        assertNotNull(activity.txtVehicleName.getError());

        activity.txtVehicleName.setText("Tractor 07");
        activity.txtIMEI.setText("860000000000077");
        activity.txtMobileNumber.setText("5550207000");
        activity.txtDeviceContact.setText("5550207111");
        List<String> models = new ArrayList<>();
        // Builds the expected model labels from the server's supported ports: the name is
        // capitalised and the port appended, so "nmea" on 5010 becomes "Nmea (5010)".
        for (JsonElement port : api("GET", "server/supportedPorts", null).getAsJsonArray()) {
            String name = port.getAsJsonObject().get("name").getAsString();
            models.add(name.substring(0, 1).toUpperCase() + name.substring(1) + " (" + port.getAsJsonObject().get("port").getAsInt() + ")");
        }
        List<String> shown = new ArrayList<>();
        activity.spinnerDeviceModel.getItems().forEach(item -> shown.add(item.toString()));
        // Mutual containsAll checks that both hold the same labels, ignoring order.
        assertTrue(shown.containsAll(models) && models.containsAll(shown));
        pick(activity.spinnerDeviceModel, "Nmea (5010)");
        // Choosing the placeholder entry opens GroupSelectActivity for a result.
        pick(activity.spinnerGroup, "( Choose Group )");
        // The request is read with peek before next() consumes it, because receiveResult below
        // needs that same intent.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        GroupSelectActivity select = (GroupSelectActivity) AppRunner.next(activity);
        ((ViewGroup) withText(select.container, "Field Crew").getParent()).findViewById(R.id.node_selector).performClick();
        // Tapping the group's node selector finishes the picker with its result set.
        assertTrue(select.isFinishing());
        // Robolectric does not return results by itself, so the picker's code and intent are
        // handed back to the editor here.
        shadowOf(activity).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Field Crew", activity.spinnerGroup.getText().toString());
        activity.btnUpdate.performClick();
        // The device id stays 0 until the server answers the create.
        assertTrue(AppRunner.await(() -> activity.device.getId() != 0));
        long id = activity.device.getId();
        JsonObject created = serverDevice(id);
        // The server holds the name upper-cased, and the model under its port name "nmea".
        assertEquals("TRACTOR 07", created.get("name").getAsString());
        assertEquals("nmea", created.get("model").getAsString());
        assertEquals(groupId, created.get("groupId").getAsLong());

        // A new list screen is opened from the Dashboard so that it loads the new device.
        DeviceCollectionActivity list = (DeviceCollectionActivity) dashboardMenu(R.id.action_all_devices);
        assertTrue(AppRunner.await(() -> list.deviceAdapter != null));
        type(list.searchView, "tractor");
        // The lower-case query "tractor" matches the upper-cased stored name.
        assertEquals("[TRACTOR 07]", names(list.deviceAdapter.getData()).toString());
        row(list.recyclerView, 0).performClick();
        DeviceShowActivity show = (DeviceShowActivity) AppRunner.next(list);
        show.btnEdit.performClick();
        DeviceActivity edit = (DeviceActivity) AppRunner.next(show);
        assertTrue(AppRunner.await(() -> edit.validator != null));
        // The edit form is prefilled from the device with its group name and model label.
        assertEquals("Field Crew", edit.spinnerGroup.getText().toString());
        assertEquals("Nmea (5010)", edit.spinnerDeviceModel.getText().toString());
        edit.txtVehicleName.setText("Tractor 08");
        edit.btnUpdate.performClick();
        assertShown(edit, "Device updated successfully!");
        assertEquals("TRACTOR 08", serverDevice(id).get("name").getAsString());
        // The list opened earlier shows the new name without being reopened.
        assertEquals("[TRACTOR 08]", names(list.deviceAdapter.getData()).toString());

        // Removes the device and then its group, so later tests see the server without them.
        api("DELETE", "devices/" + id, null);
        api("DELETE", "groups/" + groupId, null);
    }

    /**
     * Job 16 covers setting the expiry date as admin and extending it by a year as a distributor,
     * at the cost of one point.
     */
    @Test
    public void job16ExpirationIsSetByTheAdministratorAndExtendedByAPrepaidDistributor() throws Exception {
        logIn("admin@example.com", "admin");
        // The test relies on "Truck 04" having server id 4, as the record checks below use.
        DeviceActivity activity = openEditor("Truck 04");
        // The menu item is dispatched straight to onOptionsItemSelected; it opens the expiration
        // dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_update_expiration));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // The date is three years after today.
        date.add(Calendar.YEAR, 3);
        ((DatePickerEditText) dialog.findViewById(R.id.txtExpirationTime)).setDate(date);
        dialog.findViewById(R.id.updateValidity).performClick();
        confirm();
        assertShown(activity, "Device updated successfully!");
        // The year is read after the add, so it is the target year of the new expiry.
        int year = date.get(Calendar.YEAR);
        assertEquals(year, activity.device.getExpirationTime().getYear());
        // The server keeps the expiry as a string that starts with "year-".
        assertTrue(serverDevice(4).get("expirationTime").getAsString().startsWith(year + "-"));

        // The distributor returned at log-in holds the point balance from before the extension.
        User distributor = logIn("distributor@example.com", "distributor");
        DeviceActivity extend = openEditor("Truck 04");
        extend.onOptionsItemSelected(new RoboMenuItem(R.id.action_extend_expiration));
        // Extending takes no date: the dialog adds one year to the current expiry.
        ShadowDialog.getLatestDialog().findViewById(R.id.extendValidity).performClick();
        confirm();
        assertShown(extend, "Device updated successfully!");
        // One year past the date the admin set.
        assertEquals(year + 1, extend.device.getExpirationTime().getYear());
        assertTrue(serverDevice(4).get("expirationTime").getAsString().startsWith((year + 1) + "-"));
        // The distributor's record is read straight from the server's users, not through the app.
        long points = AppRunner.server().records("users").stream().filter(u -> u.get("id").getAsLong() == distributor.getId())
                .findFirst().get().get("deviceRevivalPoints").getAsLong();
        // One extension costs exactly one revival point.
        assertEquals(distributor.getDeviceRevivalPoints() - 1, points);
    }
}
