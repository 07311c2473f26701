package com.cylelin.android.gpstracker;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app in Robolectric as Android does (Application, then the manifest's launcher)
 * against the stand-in server, prints the texts on the screen and saves it as a PNG. Not a test:
 * run it with the README's start command. With -Dstart.user and -Dstart.password it logs in
 * through the form first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner.startServer();
        Activity activity = AppRunner.launch();
        String user = System.getProperty("start.user");
        if (user != null && activity instanceof LoginActivity) {
            LoginActivity login = (LoginActivity) activity;
            login.txtUserName.setText(user);
            login.txtPassword.setText(System.getProperty("start.password", ""));
            login.btnLogin.performClick();
            AppRunner.await(() -> login.isFinishing() || (login.alertDialog != null && login.alertDialog.isShowing()));
        }
        Activity next = AppRunner.next(activity);
        if (next != null) {
            activity = next;
            Activity shown = activity;
            AppRunner.await(() -> shown.isFinishing());
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppRunner.texts(activity)) {
            System.out.println("  " + text);
        }
        File png = AppRunner.screenshot(activity, new File("target/screenshots/start.png"));
        System.out.println("Saved " + png.getPath());
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }
}
