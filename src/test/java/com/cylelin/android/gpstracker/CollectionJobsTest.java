/*
 * Drives the app's group, geofence, alert-rule, calendar, driver and computed-attribute screens
 * through their real views against the TrackingServer that AppRunner starts, and checks both what
 * each screen shows and what the server keeps. Each test logs in, opens a screen from the
 * Dashboard menu or Settings, and taps rows, dialogs and menus found by their text. It then waits
 * with AppRunner.await, because server replies arrive on other threads. To check what the server
 * kept, a test starts the same activity again from its intent, which loads the data afresh. The
 * static helpers find views by a text prefix and reproduce taps on spinners and pop-up menus.
 */
package com.cylelin.android.gpstracker;

import static com.cylelin.android.gpstracker.AppRunner.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Jobs 41–49: groups, geofences, alert rules, calendars, drivers and computed attributes. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    /**
     * Runs before any test of the class, so every log-in below reaches the same server through the
     * server.url property that AppRunner sets.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /** The view with the given id in the row whose text starts with the given one. */
    static View inRow(Activity activity, String text, int id) {
        return inRow(activity.getWindow().getDecorView(), text, id);
    }

    /**
     * Starts at the first TextView, in depth-first order, whose text begins with the given text
     * and climbs through its parents. It returns the view with the id from the nearest ancestor
     * that holds one; findViewById also searches the view itself. For a group row and its add
     * button, the climb stops at the first ancestor that contains an add button. Returns null when
     * no text matches or no ancestor holds the id.
     */
    static View inRow(View root, String text, int id) {
        for (View view = find(root, text); view != null; view = (View) view.getParent()) {
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
        return null;
    }

    /** Picks a kind ({menu title, row text}) in the group's menu and returns the check box of the row once shown. */
    static CheckBox linkBox(GroupCollectionActivity groups, String group, String[] link) {
        // Kept so the wait below can tell a newly opened fragment from the one left by an earlier
        // call; callers dismiss the old one before asking again.
        RecyclerViewModelFragment before = groups.modelFragment;
        inRow(groups, group, R.id.attribute_menu).performClick();
        pick(groups.powerMenu, link[0]);
        // A one-element array lets the lambda hand out the check box it found, since a lambda may
        // capture only effectively final locals.
        View[] box = new View[1];
        // Passes only once a different fragment instance has a view and its list has laid out the
        // row, so the check box shows what this opening loaded.
        assertTrue(link[1], AppRunner.await(() -> groups.modelFragment != before && groups.modelFragment.getView() != null
                && (box[0] = inRow(groups.modelFragment.getView(), link[1], R.id.circleCheckBox)) != null));
        return (CheckBox) box[0];
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs until the parent is the RecyclerView, so the returned view is the whole list item
        // that the tests tap or long-press. The text must be shown inside such a list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Picks the spinner's item with the given text, as a tap on its drop-down row does. */
    static void choose(MaterialSpinner spinner, String text) {
        List<Object> items = spinner.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Example: with items [A, B, C] and B selected, C (index 2) is clicked at position 1,
            // while A stays at position 0.
            if (items.get(i).toString().equals(text)) {
                // the drop-down leaves out the item shown
                spinner.getListView().performItemClick(null, i > spinner.getSelectedIndex() ? i - 1 : i, 0);
                return;
            }
        }
        throw new AssertionError(text + " not in " + items);
    }

    /** Clicks the menu's item with the given title as a tap on its list row does. */
    static void pick(PowerMenu menu, String title) {
        // Titles must match exactly. The index is passed as both position and id, as the menu's
        // list would pass them for that row.
        for (int i = 0; i < menu.getItemList().size(); i++) {
            if (((PowerMenuItem) menu.getItemList().get(i)).getTitle().equals(title)) {
                menu.getListView().performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("No menu item " + title);
    }

    /**
     * Prefix match in depth-first order that returns the first hit. Unlike AppRunner.texts, it
     * does not skip hidden views, so a hidden view with the same leading text, if found earlier,
     * wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Works through the group tree: adds a root group, adds a child under an existing group,
     * renames it, links other kinds to it, stores an attribute and deletes a group. Each step
     * waits until the list shows the result.
     */
    @Test
    public void groupTreeAddsEditsAndDeletesGroups() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_all_groups));
        GroupCollectionActivity groups = (GroupCollectionActivity) AppRunner.next(dashboard);
        assertTrue(AppRunner.await(() -> AppRunner.texts(groups).contains("Delivery Fleet")));

        groups.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        groups.dialogHolder.getTxtName().setText("Night Shift");
        groups.dialogHolder.getBtnUpdate().performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(groups).contains("Night Shift")));

        inRow(groups, "Delivery Fleet", R.id.add).performClick();
        groups.dialogHolder.getTxtName().setText("Vans");
        groups.dialogHolder.getBtnUpdate().performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(groups).contains("Vans")));

        inRow(groups, "Vans", R.id.edit).performClick();
        groups.dialogHolder.getTxtName().setText("Big Vans");
        groups.dialogHolder.getBtnUpdate().performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(groups).contains("Big Vans")));
        // texts holds whole strings, so "Big Vans" does not count as "Vans"; the assertion only
        // fails if a row with the old name is left.
        assertFalse(AppRunner.texts(groups).contains("Vans"));

        // The group's menu links each kind; a linked row is checked when the menu loads it again ...
        String[][] links = {{groups.getString(R.string.sharedComputedAttributes), "fuelLitres"},
                {groups.getString(R.string.sharedDrivers), "Dana Driver"}, {groups.getString(R.string.sharedGeofences), "Depot"},
                {groups.getString(R.string.sharedNotifications), "Overspeed"}, {groups.getString(R.string.sharedCommands), "Stop engine"}};
        // Each kind is opened, found unchecked, checked, and opened again after the save finishes.
        // The second opening loads the links afresh, so a checked box there shows the server
        // stored the link.
        for (String[] link : links) {
            CheckBox box = linkBox(groups, "Big Vans", link);
            assertFalse(link[1], box.isChecked());
            box.setChecked(true);
            // The progress dialog hides once the link request has answered; reopening before that
            // could read the links before the save.
            assertTrue(AppRunner.await(() -> !groups.progressDialog.isShowing()));
            // Dismissed so that linkBox sees a new fragment instance on its next call.
            groups.modelFragment.dismiss();
            assertTrue(link[1], linkBox(groups, "Big Vans", link).isChecked());
            groups.modelFragment.dismiss();
        }

        // ... saves an attribute with the group (the first one of the form, the speed limit) ...
        inRow(groups, "Big Vans", R.id.attribute_menu).performClick();
        pick(groups.powerMenu, groups.getString(R.string.sharedAttributes));
        assertTrue(AppRunner.await(() -> groups.attributeFragment != null && groups.attributeFragment.getView() != null));
        groups.attributeFragment.getView().findViewById(R.id.listAddButton).performClick();
        // The add button opens the attribute form as a dialog, so the newest dialog Robolectric
        // tracked is that form.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.txtValue)).setText("80");
        form.findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRunner.await(() -> !groups.progressDialog.isShowing()));
        groups.attributeFragment.dismiss();

        // ... and deletes the group after confirmation; the tree reloaded from the server lacks it.
        inRow(groups, "Night Shift", R.id.attribute_menu).performClick();
        pick(groups.powerMenu, groups.getString(R.string.sharedDelete));
        // Deleting asks first; the confirm button of the newest dialog approves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(AppRunner.await(() -> !AppRunner.texts(groups).contains("Night Shift")));
        // A new activity built from the same intent fetches the tree again, so the checks below
        // see what the server kept, not the old screen's list.
        GroupCollectionActivity again = AppRunner.start(GroupCollectionActivity.class, groups.getIntent());
        assertTrue(AppRunner.await(() -> AppRunner.texts(again).contains("Big Vans")));
        assertFalse(AppRunner.texts(again).contains("Night Shift"));
        // get() throws if the reloaded groups lack the renamed one. The 80 typed into the form is
        // stored as 80 / 1.852 ≈ 43.20, and the check allows a difference of 0.01.
        Group saved = again.groups.stream().filter(g -> g.getName().equals("Big Vans")).findFirst().get();
        // kept in knots, as the server keeps speeds
        assertEquals(80 / 1.852, ((Number) saved.getAttributes().get("speedLimit")).doubleValue(), 0.01);
    }

    @Test
    public void groupFormAddsAGroup() throws Exception {
        // Opens the single-group form from Settings. The first tap, with the name still empty,
        // must set an error on the name field.
        GroupActivity form = (GroupActivity) fromSettings("manager@example.com", "manager", R.id.btnGroups);
        form.btnUpdate.performClick();
        assertNotNull(form.txtGroupName.getError());

        form.txtGroupName.setText("Weekend Crew");
        form.btnUpdate.performClick();
        // The success message is a SweetAlertDialog whose content text must match exactly; a
        // freshly started group list must then show the new group.
        assertTrue(AppRunner.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Group created successfully!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText())));
        GroupCollectionActivity groups = AppRunner.start(GroupCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupCollectionActivity.class));
        assertTrue(AppRunner.await(() -> AppRunner.texts(groups).contains("Weekend Crew")));
    }

    @Test
    public void groupPickerReturnsTheChosenGroupToTheDeviceForm() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_create_device));
        DeviceActivity form = (DeviceActivity) AppRunner.next(dashboard);
        assertTrue(AppRunner.await(() -> form.spinnerGroup.getItems() != null && form.spinnerGroup.getItems().size() == 2));
        form.spinnerGroup.getListView().performItemClick(null, 0, 0); // "( Choose Group )", below the shown "( Empty )"
        // Choosing that entry starts the group picker for a result, and request code 5001 links
        // the picker's answer back to the form.
        ShadowActivity.IntentForResult request = shadowOf(form).peekNextStartedActivityForResult();
        assertEquals(5001, request.requestCode);

        GroupSelectActivity select = (GroupSelectActivity) AppRunner.next(form);
        inRow(select, "Delivery Fleet", R.id.node_selector).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not deliver the result on its own. The test hands it from the finished
        // picker to the form with the original request, and that fills the spinner text and the
        // device's group id, 1 for this group.
        shadowOf(form).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("Delivery Fleet", form.spinnerGroup.getText().toString());
        assertEquals(1, form.device.getGroupId());
    }

    @Test
    public void geofencesAreListedAddedEditedAndDrawn() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_geofences));
        GeofenceCollectionActivity geofences = (GeofenceCollectionActivity) AppRunner.next(dashboard);
        assertTrue(AppRunner.await(() -> AppRunner.texts(geofences).contains("City Centre")));
        // Each row shows the geofence's name, its shape type and its calendar line.
        assertTrue(AppRunner.texts(geofences).containsAll(Arrays.asList("Depot", "CIRCLE", "POLYGON", "Calendar: Weekdays")));

        geofences.buttonAdd.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.txtName)).setText("Yard 2");
        ((EditText) form.findViewById(R.id.txtArea)).setText("CIRCLE (51.49 -0.11, 250)");
        // The area field takes the shape as text, here a circle.
        form.findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(geofences).contains("Yard 2")));

        // A tap on a row opens the same form to edit that geofence.
        row(geofences, "Yard 2").performClick();
        form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.txtName)).setText("Yard Two");
        form.findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(geofences).contains("Yard Two")));
        GeofenceCollectionActivity again = AppRunner.start(GeofenceCollectionActivity.class, geofences.getIntent());
        assertTrue(AppRunner.await(() -> AppRunner.texts(again).contains("Yard Two")));
        assertFalse(AppRunner.texts(again).contains("Yard 2"));

        // Job 45: a long press shows the geofence's shape on the map.
        row(geofences, "City Centre").performLongClick();
        GeofenceViewActivity view = (GeofenceViewActivity) AppRunner.next(geofences);
        // idle lets the map activity draw the shape before the polygons are read.
        AppRunner.idle();
        List<Polygon> polygons = view.mMap.getMap().getPolygons();
        assertEquals(1, polygons.size());
        // The drawn polygon must have five points. The exact comparison of the second point shows
        // the coordinates reach the map unchanged.
        assertEquals(5, polygons.get(0).getPoints().size());
        LatLng second = polygons.get(0).getPoints().get(1);
        assertEquals(51.52, second.latitude, 1e-9);
        assertEquals(-0.10, second.longitude, 1e-9);
    }

    @Test
    public void alertRulesAreAddedEditedAndDeleted() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_notifications));
        NotificationCollectionActivity alerts = (NotificationCollectionActivity) AppRunner.next(dashboard);
        assertTrue(AppRunner.await(() -> AppRunner.texts(alerts).contains("Overspeed")));
        assertTrue(AppRunner.texts(alerts).contains("Geofence entered"));

        // A new rule left on the type that the form shows is saved with that type.
        assertFalse(AppRunner.texts(alerts).contains("Device online"));
        // The new-rule form is saved without touching its type, and the list must then show the
        // default type, which was checked to be absent beforehand.
        alerts.buttonAdd.performClick();
        // Waits until the form dialog exists with its save button before tapping it.
        assertTrue(AppRunner.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(alerts).contains("Device online")));

        alerts.buttonAdd.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        choose((MaterialSpinner) form.findViewById(R.id.spinner), "Ignition off");
        form.findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(alerts).contains("Ignition off")));

        // A tap edits a rule: here its calendar.
        row(alerts, "Overspeed").performClick();
        form = ShadowDialog.getLatestDialog();
        choose((MaterialSpinner) form.findViewById(R.id.spinnerCalendar), "Weekdays");
        form.findViewById(R.id.btnUpdate).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(alerts).contains("Calendar: Weekdays")));

        // A long press deletes one after confirmation.
        row(alerts, "Ignition off").performLongClick();
        // confirm_button belongs to the confirmation dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(AppRunner.await(() -> !AppRunner.texts(alerts).contains("Ignition off")));

        // Restarting the list loads it from the server, so the calendar change and the deletion
        // must both have been stored.
        NotificationCollectionActivity again = AppRunner.start(NotificationCollectionActivity.class, alerts.getIntent());
        assertTrue(AppRunner.await(() -> AppRunner.texts(again).contains("Calendar: Weekdays")));
        assertFalse(AppRunner.texts(again).contains("Ignition off"));
    }

    /** The drawer's Settings, then the button that opens the given list. */
    static Activity fromSettings(String userName, String password, int button) throws Exception {
        // Each call logs in again. It returns the activity that the Settings button starts,
        // without waiting for that activity's data.
        DashboardActivity dashboard = logIn(userName, password);
        dashboard.onNavigationItemSelected(new RoboMenuItem(R.id.nav_settings));
        SettingsActivity settings = (SettingsActivity) AppRunner.next(dashboard);
        settings.findViewById(button).performClick();
        return AppRunner.next(settings);
    }

    @Test
    public void settingsListCalendars() throws Exception {
        // Uses the customer account rather than the manager one.
        CalendarCollectionActivity calendars = (CalendarCollectionActivity) fromSettings("customer@example.com", "customer", R.id.btnCalendars);
        assertTrue(AppRunner.await(() -> AppRunner.texts(calendars).contains("Weekdays")));
    }

    @Test
    public void settingsListDriversAndATapEditsOne() throws Exception {
        DriverCollectionActivity drivers = (DriverCollectionActivity) fromSettings("manager@example.com", "manager", R.id.btnDrivers);
        assertTrue(AppRunner.await(() -> AppRunner.texts(drivers).contains("Robin Reyes")));
        // Each driver row also shows a line with the driver's identifier.
        assertTrue(AppRunner.texts(drivers).contains("Identifier: DRV-1001"));

        // A tap opens the edit dialog held in dialogHolder. After the save, a restarted list must
        // show the new name and still show the other driver's identifier.
        row(drivers, "Robin Reyes").performClick();
        drivers.dialogHolder.getTxtName().setText("Robin Reyes-Ortiz");
        drivers.dialogHolder.getBtnUpdate().performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(drivers).contains("Robin Reyes-Ortiz")));
        DriverCollectionActivity again = AppRunner.start(DriverCollectionActivity.class, drivers.getIntent());
        assertTrue(AppRunner.await(() -> AppRunner.texts(again).contains("Robin Reyes-Ortiz")));
        assertTrue(AppRunner.texts(again).contains("Identifier: DRV-1002"));
    }

    @Test
    public void settingsListComputedAttributesAndATapOpensTheDeviceForm() throws Exception {
        AttributeCollectionActivity attributes = (AttributeCollectionActivity) fromSettings("manager@example.com", "manager", R.id.btnAttributes);
        assertTrue(AppRunner.await(() -> AppRunner.texts(attributes).contains("Fuel (litres)")));

        row(attributes, "Fuel (litres)").performClick();
        // The device form that the tap starts is never run; the test only reads its intent. The
        // data extra carries the attribute as JSON, so the test looks for the attribute key and
        // value inside it.
        Intent next = shadowOf(attributes).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("data").contains("\"attribute\":\"fuelLitres\""));
    }
}
