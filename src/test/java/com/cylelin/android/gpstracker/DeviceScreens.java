/*
 * Static helpers that the device tests call to reach the server and to work the screens under
 * Robolectric. logIn and api talk to the server directly with OkHttp, at the base URL in the
 * server.url system property. api sends the token that logIn saved, so logIn must run first. The
 * UI helpers force a layout or idle the main looper before reading views. started and startedClass
 * pop Robolectric's queue of started intents, so every call consumes one intent.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hitomi.cmlibrary.CircleMenu;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Steps through the device screens for DeviceJobsTest and DeviceActionJobsTest: log-in, the server, lists, forms, dialogs. */
final class DeviceScreens {
    /**
     * The private constructor keeps the class static-only.
     */
    private DeviceScreens() {
    }

    /** Logs in as LoginActivity does: the server's user and the app states saved to preferences. */
    static User logIn(String email, String password) throws Exception {
        // Posts the credentials as a form to /api/session, the same endpoint the app uses to log
        // in.
        Request request = new Request.Builder().url(System.getProperty("server.url") + "/api/session")
                .post(new FormBody.Builder().add("username", email).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is parsed with the app's own Gson setup, so fields map as the app maps
            // them.
            User user = AppPreferences.createGson().fromJson(response.body().string(), User.class);
            AppPreferences.saveUser(user);
            AppStates appStates = new AppStates();
            // Marking the log-in as shown lets screens opened later behave as after a real log-in.
            appStates.setLoginDisplayed(true);
            AppPreferences.saveAppStates(appStates);
            return user;
        }
    }

    /** Calls the server as the logged-in user, to set up data and to read what the server keeps; null unless 200. */
    static JsonElement api(String method, String path, String json) {
        // Sends the saved user's token in x-auth-token, so the call acts as whoever logIn saved
        // last.
        Request request = new Request.Builder().url(System.getProperty("server.url") + "/api/" + path)
                .header("x-auth-token", AppPreferences.getUser().getToken())
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            // The body is read before the status check, which consumes the response in both cases;
            // any status other than 200, including other 2xx codes, returns null.
            return response.code() != 200 ? null : JsonParser.parseString(body);
        } catch (java.io.IOException e) {
            // Wrapping the IOException as unchecked lets callers such as lambdas skip a throws
            // clause.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A device of the logged-in user, made on the server as another screen would. */
    static JsonObject newDevice(String name, String uniqueId) throws Exception {
        // Phone and contact use the uniqueId from index 9 on, after "5550" and "5551":
        // "860000000000014" gives "5550000014" and "5551000014". The name goes into the JSON
        // unescaped, and the server must answer 200 or getAsJsonObject fails on null.
        return api("POST", "devices", "{\"name\": \"" + name + "\", \"uniqueId\": \"" + uniqueId
                + "\", \"phone\": \"5550" + uniqueId.substring(9) + "\", \"contact\": \"5551" + uniqueId.substring(9) + "\"}").getAsJsonObject();
    }

    static JsonObject serverDevice(long id) {
        // Searches the server's device records directly and returns null when no record has that
        // id.
        return AppRunner.server().records("devices").stream().filter(d -> d.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    static DashboardActivity dashboard() {
        // Starts the Dashboard through AppRunner with an explicit intent.
        return AppRunner.start(DashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
    }

    /** The screen that a Dashboard menu item opens. */
    static Activity dashboardMenu(int itemId) throws Exception {
        DashboardActivity dashboard = dashboard();
        // RoboMenuItem carries only the item id, and onOptionsItemSelected dispatches on that id.
        dashboard.onOptionsItemSelected(new RoboMenuItem(itemId));
        // Returns the activity that the menu item started.
        return AppRunner.next(dashboard);
    }

    /** Types into the first text field under root, once it shows (search views open 100 ms after start). */
    static void type(View root, String text) {
        // Recurses through every child, so each EditText under root receives the text, not only
        // the first.
        if (root instanceof EditText) {
            // Idling 200 ms of main-looper time is enough for a view that opens 100 ms after
            // start, and the isShown check confirms it opened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(root.isShown());
            ((EditText) root).setText(text);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                type(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Device names in adapter order, so toString gives forms like "[Van 01]".
     */
    static List<String> names(List<Device> devices) {
        List<String> names = new ArrayList<>();
        for (Device device : devices) {
            names.add(device.getName());
        }
        return names;
    }

    static View row(RecyclerView list, int position) {
        // An exact 1080 by 8000 measure and layout makes the RecyclerView bind rows; a position
        // left unbound returns a null holder and fails with an exception.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The Intent of the activity that the given one started last. */
    static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static String startedClass(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    /** Picks the spinner entry shown as text, as a tap in its drop-down (which hides the selected entry) does. */
    static void pick(MaterialSpinner spinner, String text) {
        List<Object> items = spinner.getItems();
        // Items are compared by String.valueOf, the same text the spinner shows.
        int index = items.stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()).indexOf(text);
        assertTrue(text + " in " + items, index >= 0);
        // No click is needed when the entry is already selected.
        if (index != spinner.getSelectedIndex()) {
            // The drop-down omits the selected entry, so later positions shift down by one: with
            // index 0 selected, entry 2 is at list position 1, while entries before the selection
            // keep their positions.
            spinner.getListView().performItemClick(null, index > spinner.getSelectedIndex() ? index - 1 : index, 0);
        }
    }

    static View withText(View root, String text) {
        // A depth-first search for an exact match of the whole text; it returns the first hit in
        // that order, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static DeviceSearchActivity search(String text) throws Exception {
        // The helper waits for a non-empty result list, so a query with no hits fails the
        // assertion once the wait gives up.
        DeviceSearchActivity activity = (DeviceSearchActivity) dashboardMenu(R.id.action_search_devices);
        type(activity.searchView, text);
        assertTrue(AppRunner.await(() -> activity.adapter != null && !activity.adapter.getData().isEmpty()));
        return activity;
    }

    /** The device editor opened by a search row's edit button, its form ready. */
    static DeviceActivity openEditor(String name) throws Exception {
        DeviceSearchActivity search = search(name);
        // Taps the edit button on the first result row.
        row(search.searchRecyclerView, 0).findViewById(R.id.btnUpdate).performClick();
        DeviceActivity editor = (DeviceActivity) AppRunner.next(search);
        assertTrue(AppRunner.await(() -> editor.validator != null));
        return editor;
    }

    static void confirm() {
        // Taps confirm on the most recently shown dialog, which must exist.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
    }

    /** Waits for the result dialog that the screen shows once the server answers. */
    static void assertShown(BaseActivity activity, String message) {
        // Passes once the screen's alert dialog is showing with exactly this text.
        assertTrue(message, AppRunner.await(() -> activity.alertDialog != null && activity.alertDialog.isShowing()
                && message.equals(activity.alertDialog.getContentText())));
    }

    static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) {
        // Looks the fragment up by its class's simple name as the tag, and waits until its view
        // has been created.
        assertTrue(AppRunner.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
            return f != null && f.getView() != null;
        }));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** The rows of a link list: label to check box. */
    static Map<String, CheckBox> checkBoxes(Fragment fragment) {
        // Lays out each row through row() to read its heading and check box; insertion order is
        // kept, and a repeated label keeps only its last row.
        RecyclerView list = fragment.getView().findViewById(R.id.listRecyclerView);
        Map<String, CheckBox> boxes = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            boxes.put(((TextView) row.findViewById(R.id.heading)).getText().toString(), row.findViewById(R.id.circleCheckBox));
        }
        return boxes;
    }

    static int checked(Map<String, CheckBox> boxes) {
        // Counts the boxes that are checked.
        return (int) boxes.values().stream().filter(CheckBox::isChecked).count();
    }

    /** Taps the index-th of count buttons of the quick menu, laid out on a circle from the top. */
    static void tapQuickMenu(Dialog dialog, int index, int count) {
        CircleMenu menu = dialog.findViewById(R.id.circle_menu);
        // Button size is a tenth of the menu's smaller side, and the orbit radius is half that
        // side minus 1.2 buttons: a 1000 by 1000 menu gives button 100 and orbit 380.
        float button = Math.min(menu.getWidth(), menu.getHeight()) / 10f;
        float orbit = Math.min(menu.getWidth(), menu.getHeight()) / 2f - button * 1.2f;
        // The angle starts at minus pi over two, the top, and grows clockwise because screen y
        // points down; index 1 of 4 gives 0, the right-hand button.
        double angle = 2 * Math.PI * index / count - Math.PI / 2;
        // Only an ACTION_UP at the button's centre is dispatched, then the looper is idled so the
        // tap's effects run.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                menu.getWidth() / 2f + orbit * (float) Math.cos(angle), menu.getHeight() / 2f + orbit * (float) Math.sin(angle), 0));
        AppRunner.idle();
    }

}
