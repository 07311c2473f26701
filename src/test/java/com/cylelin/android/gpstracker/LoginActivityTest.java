/*
 * Tests log-in through LoginActivity, started by AppRunner.launch as the launcher. submit fills
 * the form and taps the button, and the tests then check the form error, the server's refusal, and
 * success. The saved token in preferences shows whether a log-in happened, and a saved log-in
 * forwards straight to the Dashboard.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylelin.android.gpstracker.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: log in through the launcher, LoginActivity, started as Android starts the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Launches a fresh LoginActivity, fills both fields and taps log in.
     */
    private static LoginActivity submit(String userName, String password) throws Exception {
        LoginActivity activity = (LoginActivity) AppRunner.launch();
        activity.txtUserName.setText(userName);
        activity.txtPassword.setText(password);
        activity.btnLogin.performClick();
        return activity;
    }

    @Test
    public void emptyUserNameShowsTheFormError() throws Exception {
        LoginActivity activity = submit("", "admin");
        // The empty name fails validation before any request, so no screen starts.
        assertNotNull(activity.txtUserName.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        LoginActivity activity = submit("admin@example.com", "wrong");
        // The refusal arrives asynchronously, so the test waits for the error dialog.
        assertTrue(AppRunner.await(() -> activity.alertDialog != null && activity.alertDialog.isShowing()));
        assertEquals("Error", activity.alertDialog.getTitleText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No token is saved after a refused log-in.
        assertNull(AppPreferences.getUser().getToken());
    }

    @Test
    public void goodLogInSavesTheUserAndOpensTheDashboard() throws Exception {
        LoginActivity activity = submit("admin@example.com", "admin");
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the polled intent.
        assertTrue(AppRunner.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(AppPreferences.getUser().getToken());
        // LoginActivity finishes so that Back does not return to it.
        assertTrue(activity.isFinishing());

        // A saved log-in goes straight on to the Dashboard.
        LoginActivity again = (LoginActivity) AppRunner.launch();
        // No wait is needed: with a saved token the forward happens during launch.
        Intent straight = shadowOf(again).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), straight.getComponent().getClassName());
    }
}
