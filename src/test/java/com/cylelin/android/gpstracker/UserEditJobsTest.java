/*
 * Drives the options menu of UserActivity (expiration, points, public token, linked models and
 * attributes) and PointsTransactionActivity, with static helpers from UserJobsTest that log in,
 * create and open users, confirm dialogs, type and find views by text. After acting through the
 * app, each test reads the data back from the server API and waits with AppRunner.await until the
 * change shows. Tests make their own users with their own names, and a permission that a test adds
 * straight through the API is deleted again at its end. dialogView always looks at the newest
 * dialog, so it has to be called after the dialog it means has opened.
 */
package com.cylelin.android.gpstracker;

import static com.cylelin.android.gpstracker.UserJobsTest.api;
import static com.cylelin.android.gpstracker.UserJobsTest.confirm;
import static com.cylelin.android.gpstracker.UserJobsTest.edit;
import static com.cylelin.android.gpstracker.UserJobsTest.logIn;
import static com.cylelin.android.gpstracker.UserJobsTest.newUser;
import static com.cylelin.android.gpstracker.UserJobsTest.open;
import static com.cylelin.android.gpstracker.UserJobsTest.row;
import static com.cylelin.android.gpstracker.UserJobsTest.serverUser;
import static com.cylelin.android.gpstracker.UserJobsTest.type;
import static com.cylelin.android.gpstracker.UserJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.google.gson.JsonElement;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Jobs 36-40 and 52: UserActivity's menu (validity, points, token, links, attributes) and points transactions. */
@RunWith(RobolectricTestRunner.class)
public class UserEditJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /** Picks the spinner entry shown as text, as a tap in its drop-down does (the drop-down leaves out the selected one). */
    static void pick(MaterialSpinner spinner, String text) {
        // The drop-down leaves out the selected entry, so items after it sit one row higher. With
        // items A, B, C and B selected, C is item 2 but row 1; items before the selection keep
        // their index.
        List<Object> items = spinner.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(text)) {
                spinner.getListView().performItemClick(null, i > spinner.getSelectedIndex() ? i - 1 : i, 0);
                return;
            }
        }
        throw new AssertionError(text + " not in " + items);
    }

    static View dialogView() {
        // Looks in whichever dialog was shown last, so the view ids belong to the dialog that the
        // menu action just opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void job36TheExpirationIsSetAndExtended() throws Exception {
        // Vera is created while the distributor is logged in; the administrator then sets her
        // date, and the distributor extends it.
        logIn("distributor@example.com", "distributor");
        User vera = newUser("Vera Valid");
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        UserActivity form = edit(dashboard, "Vera Valid");
        assertTrue(shadowOf(form).getOptionsMenu().findItem(R.id.action_update_expiration).isVisible());
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_update_expiration));
        // clear wipes the time fields, and months start at zero, so this is midnight at the start
        // of 4 March 2030 in UTC.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(2030, Calendar.MARCH, 4);
        ((DatePickerEditText) dialogView().findViewById(R.id.txtExpirationTime)).setDate(date);
        dialogView().findViewById(R.id.updateValidity).performClick();
        confirm();
        // The server's value is read as JSON text, so a date string begins with a quotation mark.
        assertTrue(AppRunner.await(() -> expiration(vera).startsWith("\"2030-03-04")));

        dashboard = logIn("distributor@example.com", "distributor");
        UserActivity extend = edit(dashboard, "Vera Valid");
        assertTrue(shadowOf(extend).getOptionsMenu().findItem(R.id.action_extend_expiration).isVisible());
        extend.onOptionsItemSelected(new RoboMenuItem(R.id.action_extend_expiration));
        dialogView().findViewById(R.id.extendValidity).performClick();
        confirm();
        // Extending adds one year to the date set above: 2030-03-04 becomes 2031-03-04, on the
        // server and then in the form's own user.
        assertTrue(AppRunner.await(() -> expiration(vera).startsWith("\"2031-03-04")));
        assertTrue(AppRunner.await(() -> extend.user.getExpirationTime().getYear() == 2031));
    }

    static String expiration(User user) {
        // A field that is missing turns into the text "null", which matches no date prefix.
        return String.valueOf(serverUser(user.getId()).get("expirationTime"));
    }

    @Test
    public void job37PointsAreGivenToAUserAndTakenBack() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        User paula = newUser("Paula Points");
        UserActivity form = edit(dashboard, "Paula Points");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_manager_points));
        // Seven points and a remark are sent; the form's user and the server must both show 7.
        form.pointsHolder.getTxtDeviceMaidenPoints().setText("7");
        form.pointsHolder.getTxtRemarks().setText("Welcome");
        form.pointsHolder.getBtnUpdate().performClick();
        assertTrue(AppRunner.await(() -> form.user.getDeviceMaidenPoints() == 7));
        assertEquals(7, serverUser(paula.getId()).get("deviceMaidenPoints").getAsLong());

        // an administrator takes points back with a signed number, typed key by key
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_manager_points));
        // Setting "-" before "-2" repeats the two keystrokes, so any handler that reacts to each
        // change sees the minus sign alone first.
        form.pointsHolder.getTxtDeviceMaidenPoints().setText("-");
        form.pointsHolder.getTxtDeviceMaidenPoints().setText("-2");
        // The dialog previews the result: 7 held, minus 2, leaves 5.
        assertTrue(withText(dialogView(), "( 7 - 2 = 5 )") != null);
        form.pointsHolder.getBtnUpdate().performClick();
        assertTrue(AppRunner.await(() -> form.user.getDeviceMaidenPoints() == 5));
        assertEquals(5, serverUser(paula.getId()).get("deviceMaidenPoints").getAsLong());
    }

    @Test
    public void job38ThePublicTokenIsShownAndItsLinkCopied() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        UserActivity form = edit(dashboard, "Casey Customer");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_generate_public_token));
        View root = form.getWindow().getDecorView();
        assertTrue(AppRunner.await(() -> withText(root, "Token: ") != null));
        // The token is the text after the "Token: " prefix; more than eight characters rules out
        // an empty or short placeholder.
        String token = ((TextView) withText(root, "Token: ")).getText().toString().substring("Token: ".length());
        assertTrue(token.length() > 8);
        withText(root, "Copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts a link on the clipboard that ends with the token as the accessToken parameter.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("accessToken=" + token));
    }

    static boolean linked(String kind, User user, long id) {
        // Asks the server for the models of that kind linked to the user and scans them for the
        // id.
        for (JsonElement item : api("GET", kind + "?userId=" + user.getId(), null).getAsJsonArray()) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** The check box of the picker's row for the model with the id. */
    static CheckBox checkBox(RecyclerViewModelFragment picker, long id) {
        RecyclerView list = picker.getView().findViewById(R.id.listRecyclerView);
        // Lays the list out first so that view holders exist for the rows on screen.
        row(list, 0);
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ids.add(((BaseModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(i)).getId());
            // ids holds Long values, but comparing one with the long id unboxes it, so the ids are
            // compared by value.
            if (ids.get(i) == id) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.circleCheckBox);
            }
        }
        throw new AssertionError("no row " + id + " in " + ids);
    }

    /** Opens the picker of the menu item, checks the model and unchecks it again, as the server keeps it. */
    static void link(UserActivity form, int item, String kind, User user, long id) {
        // The picker that was open before is kept, so the wait can tell a new picker from the old
        // one.
        RecyclerViewModelFragment before = form.modelFragment;
        form.onOptionsItemSelected(new RoboMenuItem(item));
        assertTrue(kind, AppRunner.await(() -> form.modelFragment != before && form.modelFragment.getView() != null));
        // The row has to start unchecked; checking it must link the model on the server, and
        // unchecking must unlink it again, each time after the progress dialog has closed. The
        // check box is looked up again each time, since rows can be rebound.
        assertTrue(kind, !checkBox(form.modelFragment, id).isChecked());
        checkBox(form.modelFragment, id).performClick();
        assertTrue(kind, AppRunner.await(() -> !((BaseActivity) form).progressDialog.isShowing() && linked(kind, user, id)));
        assertTrue(kind, checkBox(form.modelFragment, id).isChecked());
        checkBox(form.modelFragment, id).performClick();
        assertTrue(kind, AppRunner.await(() -> !((BaseActivity) form).progressDialog.isShowing() && !linked(kind, user, id)));
        // Dismissing the picker lets the next menu action open a new one.
        form.modelFragment.dismiss();
    }

    @Test
    public void job39LinksAreCheckedAndUncheckedOnTheServer() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        User lara = newUser("Lara Links");
        UserActivity form = edit(dashboard, "Lara Links");
        // A manager links one model of each of these kinds to the new user, and each link is
        // removed again straight after.
        link(form, R.id.action_devices, "devices", lara, 6);
        link(form, R.id.action_groups, "groups", lara, 1);
        link(form, R.id.action_geofences, "geofences", lara, 2);
        link(form, R.id.action_drivers, "drivers", lara, 1);
        link(form, R.id.action_notifications, "notifications", lara, 3);
        link(form, R.id.action_commands, "commands", lara, 3);
        link(form, R.id.action_calendars, "calendars", lara, 1);

        // users and computed attributes are linked by an administrator, from what the administrator has
        dashboard = logIn("admin@example.com", "admin");
        // User 1 is given computed attribute 2 so the administrator has it to offer; the
        // permission is removed at the end of the test.
        api("POST", "permissions", "{\"userId\":1,\"attributeId\":2}");
        form = edit(dashboard, "Lara Links");
        link(form, R.id.action_users, "users", lara, 3);
        link(form, R.id.action_computed_attributes, "attributes/computed", lara, 2);
        // Users are linked once more, and the first check that the row is unchecked shows that the
        // earlier unlink stuck.
        link(form, R.id.action_users, "users", lara, 3);
        api("DELETE", "permissions", "{\"userId\":1,\"attributeId\":2}");
    }

    @Test
    public void job40UserAttributesAreSentWithTheUser() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        User ada = newUser("Ada Attributes");
        UserActivity form = edit(dashboard, "Ada Attributes");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_attributes));
        // The attributes list opens as a fragment, and its add button exists only once the
        // fragment's view has been made.
        assertTrue(AppRunner.await(() -> form.attributeFragment != null && form.attributeFragment.getView() != null));
        form.attributeFragment.getView().findViewById(R.id.listAddButton).performClick();
        pick(form.attributesHolder.getSpinner(), "History days");
        type(dialogView().findViewById(R.id.txtValue), "30");
        form.attributesHolder.getBtnUpdate().performClick();
        // The new attribute shows in the list before the user is saved; only saving the user sends
        // it to the server.
        assertNotNull(row(form.attributeFragment.getView().findViewById(R.id.listRecyclerView), "History days"));
        form.btnUpdate.performClick();
        // "History days" is stored under the key devHisDays, with the value 30.
        assertTrue(AppRunner.await(() -> serverUser(ada.getId()).getAsJsonObject("attributes").has("devHisDays")));
        assertEquals(30, serverUser(ada.getId()).getAsJsonObject("attributes").get("devHisDays").getAsLong());
    }

    /** Picks the period in the interval dialog that PointsTransactionActivity opens, and waits for the list. */
    static List<Long> transactions(PointsTransactionActivity activity, String period) {
        // The screen opens an interval dialog by itself; a tap on the period's row loads the list
        // of transactions.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DateIntervalFragment");
        row(picker.getView().findViewById(R.id.listRecyclerView), period).performClick();
        assertTrue(AppRunner.await(() -> activity.adapter != null));
        List<Long> ids = new ArrayList<>();
        for (PointsTransaction transaction : activity.adapter.getData()) {
            ids.add(transaction.getId());
        }
        return ids;
    }

    @Test
    public void job52PointsTransactionsOfThePeriod() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        // The manager's own transactions open from the Dashboard's menu, and the same screen opens
        // for Morgan from the admin's user form.
        PointsTransactionActivity own = open(dashboard, R.id.action_transactions, PointsTransactionActivity.class);
        List<Long> week = transactions(own, "Last 7 days");
        // Transaction 4 falls within the last seven days, while 3 and 1 fall outside them.
        assertTrue(week.contains(4L) && !week.contains(3L) && !week.contains(1L));

        dashboard = logIn("admin@example.com", "admin");
        UserActivity form = edit(dashboard, "Morgan Manager");
        PointsTransactionActivity morgan = open(form, R.id.action_transactions, PointsTransactionActivity.class);
        week = transactions(morgan, "Last 7 days");
        assertTrue(week.contains(4L) && !week.contains(3L) && !week.contains(1L));
        // A renewal deduction row shows the points held before it, 5.
        assertEquals(View.VISIBLE, withText(row(morgan.recyclerView, "Points deducted for device renewal"), "Old Points : 5").getVisibility());
    }
}
