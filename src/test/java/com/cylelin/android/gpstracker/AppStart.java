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
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner.startServer();
        Activity activity = AppRunner.launch();
        Activity next = AppRunner.next(activity);
        if (next != null) {
            activity = next;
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
