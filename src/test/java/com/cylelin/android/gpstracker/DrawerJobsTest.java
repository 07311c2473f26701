/*
 * Tests the Dashboard's drawer items and the session's end, using DashboardJobsTest's helpers:
 * logIn returns the opened Dashboard, drawer returns the Intent a drawer item starts (or null when
 * it starts none), clickSweetButton taps a dialog button, and serverUser reads a user's server
 * record. One server is started for the class. The password test restores the original password so
 * later tests can still log in.
 */
package com.cylelin.android.gpstracker;

import static com.cylelin.android.gpstracker.DashboardJobsTest.clickSweetButton;
import static com.cylelin.android.gpstracker.DashboardJobsTest.drawer;
import static com.cylelin.android.gpstracker.DashboardJobsTest.logIn;
import static com.cylelin.android.gpstracker.DashboardJobsTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.aditya.filebrowser.BasicFileBrowser;
import com.github.mikephil.charting.data.PieDataSet;
import com.thefinestartist.finestwebview.FinestWebViewActivity;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2-7, 55: the Dashboard's drawer and the session. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

    /**
     * Runs once for the class, before any log-in.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void logOutEndsTheSessionAndAnExpiredSessionDoesTheSame() throws Exception {
        // This logIn is DashboardJobsTest's, which returns the Dashboard it opened.
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        // Copies of the saved session are kept so the token can be restored after logging out.
        User user = AppPreferences.getUser();
        AppStates states = AppPreferences.getAppStates();
        // Log out starts no screen at once; it first asks for confirmation.
        assertNull(drawer(dashboard, R.id.nav_logout));
        clickSweetButton(R.id.confirm_button);
        assertTrue(AppRunner.await(dashboard::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the saved token.
        assertNull(AppPreferences.getUser().getToken());

        // The old token is refused now (401): the app, still holding it, clears it and goes back to the log-in.
        AppPreferences.saveUser(user);
        // The app states are restored as well, so the launcher treats the session as logged in and
        // goes on to the Dashboard.
        AppPreferences.saveAppStates(states);
        // The launcher forwards to the Dashboard, whose server call with the old token is refused.
        Activity login = AppRunner.launch();
        DashboardActivity stale = (DashboardActivity) AppRunner.next(login);
        assertTrue(AppRunner.await(stale::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppPreferences.getUser().getToken());
    }

    /** Settings, then "Change Password", filled in and sent; returns the screen. */
    static ResetPasswordActivity changePassword(DashboardActivity dashboard, String old, String next) throws Exception {
        // The settings screen is started from the intent the drawer item produced.
        SettingsActivity settings = (SettingsActivity) AppRunner.start(SettingsActivity.class, drawer(dashboard, R.id.nav_settings));
        settings.btnChangePassword.performClick();
        ResetPasswordActivity reset = (ResetPasswordActivity) AppRunner.next(settings);
        reset.txtPassword.setText(old);
        reset.newTxtPassword.setText(next);
        reset.confirmNewTxtPassword.setText(next);
        reset.btnSubmit.performClick();
        // The reset screen finishes once the server accepts the change.
        assertTrue(AppRunner.await(reset::isFinishing));
        return reset;
    }

    @Test
    public void changingTheOwnPasswordForcesALogInWithTheNewOne() throws Exception {
        // A successful change sends the user back to LoginActivity and clears the token.
        ResetPasswordActivity reset = changePassword(logIn("customer@example.com", "customer"), "customer", "customer-2");
        assertEquals(LoginActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppPreferences.getUser().getToken());

        LoginActivity login = (LoginActivity) AppRunner.launch();
        login.txtUserName.setText("customer@example.com");
        login.txtPassword.setText("customer");
        login.btnLogin.performClick();
        // The old password is refused, so an error dialog shows and no token is saved.
        assertTrue(AppRunner.await(() -> login.alertDialog != null && login.alertDialog.isShowing()));
        assertNull(AppPreferences.getUser().getToken());

        // Changes the password back, so other tests can still log in as customer.
        changePassword(logIn("customer@example.com", "customer-2"), "customer-2", "customer");
    }

    @Test
    public void callUsDialsTheSupportNumberAndKeepsIt() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        // A one-slot array lets the lambda assign; the drawer may return the dial intent itself or
        // start it later.
        Intent[] dial = {drawer(dashboard, R.id.nav_call_us)};
        // If the drawer returned the intent the poll stops at once; otherwise it keeps popping
        // started activities until one appears.
        assertTrue(AppRunner.await(() -> dial[0] != null || (dial[0] = shadowOf(dashboard).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        String number = AppPreferences.getManagerContact();
        assertFalse(number.isEmpty());
        // The dial URI is "tel:" followed by the saved manager contact.
        assertEquals("tel:" + number, dial[0].getDataString());
    }

    @Test
    public void privacyPolicyAndTermsOpenInTheWebView() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        Intent policy = drawer(dashboard, R.id.nav_privacy_policy);
        assertEquals(FinestWebViewActivity.class.getName(), policy.getComponent().getClassName());
        Intent terms = drawer(dashboard, R.id.nav_terms_conditions);
        assertEquals(FinestWebViewActivity.class.getName(), terms.getComponent().getClassName());
        // Starting the activity checks that it launches with that intent.
        AppRunner.start(FinestWebViewActivity.class, terms);
    }

    @Test
    public void settingsChangeTheDashboardAndOpenTheScreensNothingElseOpens() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        SettingsActivity settings = (SettingsActivity) AppRunner.start(SettingsActivity.class, drawer(dashboard, R.id.nav_settings));
        settings.dashboardChartOnlyToggle.performClick();
        settings.dashboardEqualSlicingToggle.performClick();
        Class<?>[] screens = {ResetPasswordActivity.class, DriverCollectionActivity.class, CalendarCollectionActivity.class, AttributeCollectionActivity.class};
        View[] buttons = {settings.btnChangePassword, settings.btnDrivers, settings.btnCalendars, settings.btnAttributes};
        // Each button's intent is popped in turn, so the screens must open in the listed order.
        for (int i = 0; i < screens.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        // Back on the Dashboard: the chart alone, loaded without the device list, in equal slices;
        // the total's devices are then loaded by their ids.
        DashboardActivity again = logIn("manager@example.com", "manager");
        // The chart-only toggle makes the switcher show the chart view.
        assertEquals(again.onlyDashboard, again.viewSwitcher.getCurrentView());
        // No device list is loaded in chart-only mode.
        assertTrue(again.deviceList.isEmpty());
        PieDataSet slices = again.activePieChart.getData().getDataSet();
        int total = 0;
        for (int i = 0; i < slices.getEntryCount(); i++) {
            // With equal slicing every slice has the value 20, whatever its count.
            assertEquals(20f, slices.getEntryForIndex(i).getValue(), 0f);
            // The count is the number before the first newline of each slice's label, and the
            // counts are summed into the total.
            total += Integer.parseInt(slices.getEntryForIndex(i).getLabel().split("\n")[0]);
        }
        again.activeTotalDevices.performClick();
        DeviceStateWiseCollectionActivity all = (DeviceStateWiseCollectionActivity) AppRunner.next(again);
        // An effectively final copy, so the lambda can read the total.
        int expected = total;
        // The state-wise list holds exactly as many devices as the slices counted.
        assertTrue(AppRunner.await(() -> all.adapter != null && all.adapter.getItemCount() == expected));
    }

    @Test
    public void downloadsOpenTheFileBrowserOnTheDownloadFolder() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        Intent browser = drawer(dashboard, R.id.nav_downloads);
        assertEquals(BasicFileBrowser.class.getName(), browser.getComponent().getClassName());
        // The browser opens on the app's download folder, passed in the INITIAL_DIRECTORY extra.
        assertEquals(BaseActivity.getDownloadFolderPath(), browser.getStringExtra("INITIAL_DIRECTORY"));
        AppRunner.start(BasicFileBrowser.class, browser);
    }

    @Test
    public void theNotificationsSwitchTurnsPushOffAndOn() throws Exception {
        DashboardActivity dashboard = logIn("manager@example.com", "manager");
        long id = dashboard.user.getId();
        // The notifications item opens a dialog in which cancel turns push off.
        drawer(dashboard, R.id.nav_notifications);
        clickSweetButton(R.id.cancel_button);
        assertTrue(AppRunner.await(() -> dashboard.alertDialog != null && dashboard.alertDialog.isShowing()));
        assertEquals("Disabled successfully!", dashboard.alertDialog.getContentText());
        // The server records the choice in the user's fcmNotification attribute.
        assertFalse(serverUser(id).getAsJsonObject("attributes").get("fcmNotification").getAsBoolean());

        drawer(dashboard, R.id.nav_notifications);
        clickSweetButton(R.id.confirm_button);
        // The wait is on the new text, because the earlier "Disabled" dialog may still be in
        // alertDialog.
        assertTrue(AppRunner.await(() -> "Enabled successfully!".equals(dashboard.alertDialog.getContentText())));
        assertTrue(serverUser(id).getAsJsonObject("attributes").get("fcmNotification").getAsBoolean());
    }
}
