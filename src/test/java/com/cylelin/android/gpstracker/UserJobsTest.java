/*
 * Runs whole user-management flows of the app under Robolectric against the server that
 * AppRunner.startServer brings up once for the class, whose base URL the api helper reads from the
 * server.url system property. Each test logs in as the admin through the real login form, moves
 * between screens by menu items and row buttons, and reads results from adapters and laid-out
 * RecyclerView rows. The static helpers api, newUser and serverUser talk to the same server
 * directly with the saved login token, to add users before a flow and to check afterwards what the
 * server holds. Since the server keeps its data between tests and test order is not fixed, list
 * checks look for named users or a narrowed result rather than a whole list.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AppPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Jobs 31-35: users listed, searched, shown, deleted, created and edited, from the Dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Runs once before the first test of the class, so every test shares one server and whatever
     * users earlier tests created.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /** Logs in through the launcher's form and returns the Dashboard it opens. */
    static DashboardActivity logIn(String email, String password) throws Exception {
        LoginActivity saved = (LoginActivity) AppRunner.launch();
        // A launcher that is already finishing has found a session saved by an earlier test and
        // moved on without showing its form.
        if (saved.isFinishing()) {
            saved.onSessionExpired(); // a saved session is ended as the app ends it on a 401
        }
        // After the saved session is ended, a second launch gives a login screen with its form,
        // otherwise the first launch is used as it is.
        LoginActivity login = saved.isFinishing() ? (LoginActivity) AppRunner.launch() : saved;
        login.txtUserName.setText(email);
        login.txtPassword.setText(password);
        login.btnLogin.performClick();
        // The login screen finishes only once the login goes through, so this fails the test on
        // refused credentials or a login that never completes.
        assertTrue(AppRunner.await(login::isFinishing));
        return (DashboardActivity) AppRunner.next(login);
    }

    /** Picks a menu item of the screen and returns the screen it opens. */
    static <T> T open(Activity from, int item, Class<T> type) throws Exception {
        // RoboMenuItem carries just the item id, which is all the screen's onOptionsItemSelected
        // dispatches on.
        from.onOptionsItemSelected(new RoboMenuItem(item));
        // If the item opened a different screen, the cast throws ClassCastException and fails the
        // test.
        return type.cast(AppRunner.next(from));
    }

    /** A call to the stand-in server as the logged-in user, for set-up and for what the server keeps. */
    static JsonElement api(String method, String path, String json) {
        // For example, path "users" gives the server.url value followed by "/api/users"; the token
        // comes from the user AppPreferences holds, so call this only after logIn.
        Request request = new Request.Builder().url(System.getProperty("server.url") + "/api/" + path)
                .header("x-auth-token", AppPreferences.getUser().getToken())
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json)).build();
        // try-with-resources closes the response and its body after the read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // A reply with an empty body gives null instead of a parse of the empty string.
            return body.isEmpty() ? null : JsonParser.parseString(body);
        } catch (IOException e) {
            // Rethrown unchecked so the helper can be used inside the lambdas given to
            // AppRunner.await.
            throw new UncheckedIOException(e);
        }
    }

    /** A prepaid user made on the server by the logged-in user, as a fixture. */
    static User newUser(String name) {
        String json = "{\"name\":\"" + name + "\",\"email\":\"" + name.replace(" ", ".") + "@example.com\",\"username\":\""
                + name.replace(" ", "") + "\",\"phone\":\"5550109999\",\"password\":\"secret1\",\"prepaid\":true}";
        // The server's reply is parsed with the app's own Gson setup, so the returned User carries
        // the id the server gave it.
        return AppPreferences.createGson().fromJson(api("POST", "users", json), User.class);
    }

    /**
     * Scans the server's whole user list for the id and returns the first match, or null when none
     * has it, which is how a deletion is confirmed.
     */
    static JsonObject serverUser(long id) {
        for (JsonElement user : api("GET", "users", null).getAsJsonArray()) {
            if (user.getAsJsonObject().get("id").getAsLong() == id) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Keeps the adapter's order, so toString gives text such as "[Drew Distributor]" for the
     * equality checks.
     */
    static List<String> names(List<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.getName());
        }
        return names;
    }

    /**
     * Depth-first search that returns the first TextView, including buttons and edit fields, whose
     * text contains the given text, so "ALL" also matches any longer text containing it, and an
     * empty text matches the first TextView found.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text on every EditText under the root, not only the first, so a search view's inner
     * query field gets it wherever it sits.
     */
    static void type(View root, String text) {
        if (root instanceof EditText) {
            ((EditText) root).setText(text);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                type(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * A RecyclerView only creates view holders for rows placed during layout, so it is measured
     * and laid out at a fixed 1080 by 8000 pixels first; a position that was not laid out gives a
     * null holder and a NullPointerException here.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Called for its layout pass only, so every row that fits is bound; an empty list already
        // fails here with a NullPointerException rather than the message below.
        row(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (withText(row, text) != null) {
                return row;
            }
        }
        // Fails the test naming the text that no laid-out row showed.
        throw new AssertionError("no row " + text);
    }

    /** Presses the confirm button of the dialog shown last. */
    static void confirm() {
        // Assumes the last dialog shown has a view with id confirm_button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    /** The users screen listing all the logged-in user's users. */
    static UserCollectionActivity allUsers(DashboardActivity dashboard) throws Exception {
        // The ALL chip is pressed so users of every role are loaded, and the wait holds until the
        // screen has set its adapter.
        UserCollectionActivity users = open(dashboard, R.id.action_all_users, UserCollectionActivity.class);
        withText(users.usersChipCloud, "ALL").performClick();
        assertTrue(AppRunner.await(() -> users.adapter != null));
        return users;
    }

    /** UserActivity for the user, opened by the Edit button of its row in the users screen. */
    static UserActivity edit(DashboardActivity dashboard, String name) throws Exception {
        UserCollectionActivity users = allUsers(dashboard);
        // The Edit button of the row showing the name opens the form for that user.
        row(users.recyclerView, name).findViewById(R.id.btnUpdate).performClick();
        return (UserActivity) AppRunner.next(users);
    }

    @Test
    public void job31UsersByRoleNarrowedByTheChips() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        UserCollectionActivity users = allUsers(dashboard);
        // containsAll, not equality, because users added by other tests may also be listed.
        assertTrue(names(users.adapter.getData()).containsAll(Arrays.asList("Morgan Manager", "Casey Customer", "Drew Distributor")));
        withText(users.usersChipCloud, "MANAGER").performClick();
        // The chip reloads the list, so the check waits until exactly one user is left.
        assertTrue(AppRunner.await(() -> users.adapter.getData().size() == 1));
        assertNotNull(withText(row(users.recyclerView, 0), "Name: Morgan Manager"));
        withText(users.usersChipCloud, "DISTRIBUTOR").performClick();
        // Another chip narrows the list again, here to only the distributor.
        assertTrue(AppRunner.await(() -> "[Drew Distributor]".equals(names(users.adapter.getData()).toString())));
    }

    @Test
    public void job32UsersOfOneDevice() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        DeviceCollectionActivity devices = open(dashboard, R.id.action_all_devices, DeviceCollectionActivity.class);
        assertTrue(AppRunner.await(() -> devices.deviceAdapter != null));
        // The btnUpdate1 button of the device's row opens a users screen limited to that device.
        row(devices.recyclerView, "Car 02").findViewById(R.id.btnUpdate1).performClick();
        UserCollectionActivity users = (UserCollectionActivity) AppRunner.next(devices);
        assertTrue(AppRunner.await(() -> users.adapter != null));
        // The device has exactly one user.
        assertEquals("[Casey Customer]", names(users.adapter.getData()).toString());
    }

    @Test
    public void job33SearchUsersAsTheUserTypes() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        UserSearchActivity search = open(dashboard, R.id.action_search_users, UserSearchActivity.class);
        type(search.searchView, "dis");
        // A second query typed before the results arrive; the list checked below is the one for
        // the last text.
        type(search.searchView, "distri");
        assertTrue(AppRunner.await(() -> search.adapter != null));
        assertEquals("[Drew Distributor]", names(search.adapter.getData()).toString());

        // a search that fails, here with the server away, is told and later typing still searches
        int port = Integer.parseInt(System.getProperty("server.url").replaceAll(".*:", ""));
        // Clears toasts from earlier steps so only a toast raised by the failed search ends the
        // wait.
        ShadowToast.reset();
        AppRunner.server().stop();
        type(search.searchView, "casey");
        assertTrue(AppRunner.await(() -> ShadowToast.getLatestToast() != null));
        // Restarted on the same port so the URL the app and the api helper use keeps working.
        AppRunner.server().start(port);
        type(search.searchView, "casey cust");
        // Exact list equality: the search now matches just one user.
        assertTrue(AppRunner.await(() -> names(search.adapter.getData()).equals(List.of("Casey Customer"))));
        row(search.searchRecyclerView, 0).performClick();
        // Tapping a search result starts UserShowActivity, read from the intent Robolectric
        // recorded for the next started screen.
        assertEquals(UserShowActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job34AUserIsShownWithItsDeviceCountAndDeleted() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        // Made on the server before the users screen opens, so the list loaded below already
        // contains it.
        User doomed = newUser("Dora Doomed");
        UserCollectionActivity users = allUsers(dashboard);
        row(users.recyclerView, "Casey Customer").performClick();
        UserShowActivity casey = (UserShowActivity) AppRunner.next(users);
        // The count loads after the screen opens, so the check waits for it; contentEquals
        // compares with the CharSequence the view holds.
        assertTrue(AppRunner.await(() -> "Total Devices: 2".contentEquals(casey.txtZoom.getText())));
        assertTrue(AppRunner.texts(casey).contains("Email: customer@example.com"));

        // The users screen from before is still open, so its row for the new user opens a second
        // detail screen.
        row(users.recyclerView, "Dora Doomed").performClick();
        UserShowActivity show = (UserShowActivity) AppRunner.next(users);
        show.btnDelete.performClick();
        // Deleting asks first, and nothing proceeds until the dialog's confirm button is pressed.
        confirm();
        assertTrue(AppRunner.await(show::isFinishing));
        // The server no longer lists the deleted id.
        assertNull(serverUser(doomed.getId()));
        // Checked without waiting, once the detail screen has finished, so the users screen's
        // adapter must already have dropped the deleted user by then.
        assertTrue(!names(users.adapter.getData()).contains("Dora Doomed"));
    }

    /** Fills UserActivity's form and presses Update. */
    static void save(UserActivity form, String name, String password) {
        form.txtName.setText(name);
        form.txtUserName.setText(name.replace(" ", ""));
        form.txtEmail.setText(name.replace(" ", ".") + "@example.com");
        form.txtMobileNumber.setText("5550108888");
        form.txtPassword.setText(password);
        form.btnUpdate.performClick();
    }

    static String toast() {
        // An empty text matches the first TextView in the toast's view, so this returns that text
        // whatever it says.
        return ((TextView) withText(ShadowToast.getLatestToast().getView(), "")).getText().toString();
    }

    @Test
    public void job35AUserIsCreatedAndEditedAndTheListsShowIt() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        UserActivity form = open(dashboard, R.id.action_create_user, UserActivity.class);
        // Pressing Update with an empty form sets an error on the name field.
        form.btnUpdate.performClick();
        assertNotNull(form.txtName.getError());
        // "abc" has three characters, under the six the form asks for, so the form shows the toast
        // checked next.
        save(form, "Nina New", "abc");
        assertEquals("Password length should be at least 6.", toast());
        save(form, "Nina New", "secret1");
        // The form's user gets a nonzero id once the server has created it.
        assertTrue(AppRunner.await(() -> form.user.getId() != 0));
        assertEquals("Nina New", serverUser(form.user.getId()).get("name").getAsString());

        UserCollectionActivity users = allUsers(dashboard);
        row(users.recyclerView, "Nina New").findViewById(R.id.btnUpdate).performClick();
        UserActivity edit = (UserActivity) AppRunner.next(users);
        // An empty password on an existing user still saves, as the server's new name shows.
        save(edit, "Nina Edited", "");
        // The users screen opened before the edit updates its list to the new name.
        assertTrue(AppRunner.await(() -> names(users.adapter.getData()).contains("Nina Edited")));
        assertEquals("Nina Edited", serverUser(form.user.getId()).get("name").getAsString());
    }

    @Test
    public void job35AUserCreatedFromADeviceGetsTheDevice() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        DeviceCollectionActivity devices = open(dashboard, R.id.action_all_devices, DeviceCollectionActivity.class);
        assertTrue(AppRunner.await(() -> devices.deviceAdapter != null));
        // On a device row, btnUpdate opens the device's own screen, unlike btnUpdate1, which opens
        // its users.
        row(devices.recyclerView, "Bike 03").findViewById(R.id.btnUpdate).performClick();
        DeviceActivity device = (DeviceActivity) AppRunner.next(devices);
        // The create-user item is picked from the device's screen, not from the Dashboard.
        UserActivity form = open(device, R.id.action_create_user, UserActivity.class);
        save(form, "Otto Owner", "secret1");
        assertTrue(AppRunner.await(() -> form.user.getId() != 0));
        // Polls the server's device-user list until the new user is among the names it returns.
        assertTrue(AppRunner.await(() -> api("GET", "android/deviceUsers?deviceId=3", null).toString().contains("Otto Owner")));
    }
}
