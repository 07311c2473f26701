/*
 * Drives the reports screen, the spreadsheet downloads made by it and by the user screen, and the
 * downloads browser, all through their widgets against a shared server. Logging in goes through
 * LoginActivity's form unless the login screen is already finishing; menu items, spinner labels
 * and button texts then move from screen to screen. find walks the whole window's view tree for a
 * text, so buttons of popups added after the layout can be tapped too. A downloaded .xlsx is
 * opened as a zip and its first sheet's XML is searched for names. Before each test, the external
 * storage and its public folder are pointed at the same temporary folder, so the folder the tests
 * list is the one the app wrote into.
 */
package com.cylelin.android.gpstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cylelin.android.gpstracker.mvp.model.BaseReport;
import com.cylelin.android.gpstracker.mvp.model.Event;
import com.cylelin.android.gpstracker.mvp.model.StopReport;
import com.cylelin.android.gpstracker.mvp.model.SummaryReport;
import com.cylelin.android.gpstracker.mvp.model.TripReport;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/** Jobs 29, 30 and 7: reports, their downloads, and the downloads folder. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    /** One external storage, as on a device (Robolectric keeps the public folders apart from it). */
    @Before
    public void oneExternalStorage() {
        // Both paths get the same folder, so a file saved under either one is listed by a single
        // listFiles call.
        ShadowEnvironment.setExternalStorageDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage"));
        ShadowEnvironment.setExternalStoragePublicDirectory(RuntimeEnvironment.getTempDirectory().createIfNotExists("storage"));
    }

    static DashboardActivity logIn(String email, String password) throws Exception {
        // A login screen that is already finishing skips the form; in both cases the screen it
        // starts next is taken to be the Dashboard.
        LoginActivity login = (LoginActivity) AppRunner.launch();
        if (!login.isFinishing()) {
            login.txtUserName.setText(email);
            login.txtPassword.setText(password);
            login.btnLogin.performClick();
            assertTrue(AppRunner.await(login::isFinishing));
        }
        return (DashboardActivity) AppRunner.next(login);
    }

    /** Opens the spinner's list and taps the item with the given label. */
    static void pick(MaterialSpinner spinner, String label) {
        // Expanding fills the spinner's list view; entries are matched by their text, and the
        // click is made at the same index in that list.
        spinner.expand();
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A label that is missing fails with the label that was looked for.
        throw new AssertionError("no item " + label);
    }

    /** The last view on the screen showing the text (a Flashbar is added after the layout). */
    static View button(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // contentEquals compares the whole text, spans and all, so a view whose text only contains
        // the label does not match.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                // Each later match replaces the earlier one, so the last match in drawing order
                // wins, for example a button of a Flashbar that was attached to the window last.
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** The rows of the first sheet of a downloaded workbook, as text. */
    static String sheet(File file) throws Exception {
        // An .xlsx file is a zip archive; its first sheet lies at xl/worksheets/sheet1.xml and is
        // read whole as UTF-8 text. getEntry gives null if that entry is missing, which then
        // throws NullPointerException.
        try (ZipFile zip = new ZipFile(file)) {
            return new String(zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static ReportActivity openReports(DashboardActivity dashboard) throws Exception {
        // Waits for the Dashboard's device adapter before leaving, so the reports screen is opened
        // only after the devices have loaded.
        assertTrue(AppRunner.await(() -> dashboard.deviceAdapter != null));
        dashboard.onNavigationItemSelected(new RoboMenuItem(R.id.nav_report));
        ReportActivity reports = (ReportActivity) AppRunner.next(dashboard);
        // the user allows the storage permission the screen asks for
        reports.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return reports;
    }

    static List<String> deviceNames(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            // Every row is cast to BaseReport; a row of any other kind throws ClassCastException.
            names.add(((BaseReport) row).getDeviceName());
        }
        return names;
    }

    @Test
    public void job29ReportsOfTheChosenDevicesAreViewedAndEmailed() throws Exception {
        ReportActivity reports = openReports(logIn("customer@example.com", "customer"));
        pick(reports.reportMaterialSpinner, "Event");
        pick(reports.timeMaterialSpinner, "Last 7 days");
        // Clearing all event types and then ticking one leaves only ignition-on events in the
        // request.
        button(reports, "Clear All").performClick();
        button(reports, "Ignition on").performClick();
        reports.view.performClick();
        assertTrue(AppRunner.await(() -> reports.reportAdapter != null));
        List<String> rows = new ArrayList<>();
        for (Event event : (List<Event>) reports.reportAdapter.getData()) {
            rows.add(event.getDeviceId() + " " + event.getType());
        }
        // The rows come in the order the server returned them: device 3 first, then device 2.
        assertEquals("[3 ignitionOn, 2 ignitionOn]", rows.toString());
        assertTrue(AppRunner.texts(reports).contains("Event: Ignition on"));

        // an event row shows the address of its position
        reports.recyclerView.getChildAt(0).performClick();
        assertTrue(AppRunner.await(() -> AppRunner.texts(reports).contains("Park Avenue 1")));

        for (Class<?> type : Arrays.asList(SummaryReport.class, StopReport.class, TripReport.class)) {
            // The spinner label comes from the class name: SummaryReport becomes "Summary Report".
            pick(reports.reportMaterialSpinner, type.getSimpleName().replace("Report", " Report"));
            pick(reports.timeMaterialSpinner, "Last 7 days");
            reports.view.performClick();
            // The wait ends only once the first row has the class of the report type just asked
            // for, so rows left from the type before are not counted.
            assertTrue(type.getName(), AppRunner.await(() -> reports.reportAdapter.getData().size() > 0
                    && reports.reportAdapter.getData().get(0).getClass() == type));
            // A customer's reports name only the customer's own devices.
            assertTrue(Arrays.asList("Car 02", "Bike 03").containsAll(deviceNames(reports.reportAdapter.getData())));
        }

        reports.findViewById(R.id.email).performClick();
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm Email Id?", confirm.getTitleText());
        // The confirm button of the SweetAlert dialog sends the report by email; the result shows
        // in the activity's own alert dialog.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(AppRunner.await(() -> reports.alertDialog != null && reports.alertDialog.isShowing()));
        assertEquals("Report sent successfully.", reports.alertDialog.getContentText());
    }

    @Test
    public void job29DownloadIsOfferedToOpenAndJob7ListsIt() throws Exception {
        DashboardActivity dashboard = logIn("customer@example.com", "customer");
        ReportActivity reports = openReports(dashboard);
        pick(reports.reportMaterialSpinner, "Trip Report");
        pick(reports.timeMaterialSpinner, "Last 7 days");
        reports.download.performClick();
        // The "Browse" button only exists once the saved-file popup shows, so it marks the end of
        // the download.
        assertTrue(AppRunner.await(() -> button(reports, "Browse") != null));
        File[] files = new File(BaseActivity.getDownloadFolderPath()).listFiles();
        // Exactly one file is expected in the folder, a trips spreadsheet that contains the
        // customer's car.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("trips-.*\\.xlsx"));
        assertTrue(sheet(files[0]).contains("Car 02"));

        button(reports, "View").performClick();
        Intent chooser = shadowOf(reports).getNextStartedActivity();
        // "View" opens a chooser wrapping an ACTION_VIEW intent, whose data is a content URI under
        // the app's provider authority and its downloads path.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.cylelin.android.gpstracker.provider/downloads/" + files[0].getName(), view.getData().toString());

        dashboard.onNavigationItemSelected(new RoboMenuItem(R.id.nav_downloads));
        Activity browser = AppRunner.next(dashboard);
        // The downloads screen lists the file by its name.
        assertTrue(AppRunner.texts(browser).contains(files[0].getName()));
    }

    @Test
    public void job30UsersAndDevicesSpreadsheetIsDownloaded() throws Exception {
        DashboardActivity dashboard = logIn("admin@example.com", "admin");
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_all_users));
        UserCollectionActivity users = (UserCollectionActivity) AppRunner.next(dashboard);
        // The "ALL" filter lists every user, and the wait lasts until Morgan Manager's row shows.
        button(users, "ALL").performClick();
        assertTrue(AppRunner.await(() -> users.adapter != null && button(users, "Name: Morgan Manager") != null));
        View row = (View) button(users, "Name: Morgan Manager").getParent();
        while (row.findViewById(R.id.btnUpdate) == null) row = (View) row.getParent();
        row.findViewById(R.id.btnUpdate).performClick();
        UserActivity user = (UserActivity) AppRunner.next(users);
        // The user screen gets the same granted storage answer, with request code 100, before the
        // spreadsheet is made.
        user.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        user.onOptionsItemSelected(new RoboMenuItem(R.id.action_generate_user_device_report));
        assertTrue(AppRunner.await(() -> button(user, "Browse") != null));
        File[] files = new File(StoragePaths.getDownloadFolderPath()).listFiles();
        assertEquals(1, files.length);
        String sheet = sheet(files[0]);
        // The sheet lists users together with their devices.
        assertTrue(sheet.contains("Morgan Manager") && sheet.contains("Casey Customer") && sheet.contains("Van 01"));
    }
}
