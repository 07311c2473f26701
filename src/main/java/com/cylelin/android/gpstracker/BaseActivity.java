/*
 * Supplies shared helpers to screens that extend it: dialog display, toolbar setup, fragment add
 * and remove by class-name tag, Gson parsing of intent extras, reading EditText values, loading
 * raw resource text, and launching web, file, download, dialer and date-range-picker screens.
 * onCreate builds one non-cancelable progress dialog that dismissProgress and updateProgress later
 * act on, while alertDialog holds the last error or info dialog so a new one first dismisses it.
 * getTimeZones fills and caches a list of zone entries on its first call and records where the
 * default zone sits, which getSelectedTimeZoneIndex reads back. Date ranges go out through
 * openDateTimeRangePicker and come back through onDateTimeRangeResult, matched on the same request
 * code.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aditya.filebrowser.BasicFileBrowser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobsandgeeks.saripaar.ValidationError;
import com.thefinestartist.finestwebview.FinestWebView;
import com.tonyodev.fetch2.Download;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.ViewModelState;
import com.cylelin.android.gpstracker.utils.AppPreferences;
import com.cylelin.android.gpstracker.utils.DateIntervalSpinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import elrilin.datetimerangepicker.DateTimeRangePickerActivity;

/*
*  Base activity with shared dialog, toolbar, form, file and resource helpers.
* */
public class BaseActivity extends SnackbarActivity {

    /**
     * progressDialog is created once in onCreate and reused; alertDialog is replaced on each
     * showErrorDialog or showInfoDialog call after the previous one is dismissed. The ok, confirm
     * and choice dialogs are not stored here.
     */
    public SweetAlertDialog progressDialog, alertDialog;
    /**
     * Position in timeZoneAttributes of the device's default zone; stays 0 until getTimeZones has
     * run and found a match.
     */
    private int selectedTimeZoneIndex;
    /**
     * Cache built lazily by getTimeZones; null until the first call.
     */
    List<TimeZoneAttribute> timeZoneAttributes;

    private void initProgressDialog() {
    }

    /**
     * Converts density-independent pixels using densityDpi over the 160 dpi baseline and truncates
     * toward zero: 10 dp on a 480 dpi screen gives 10 * 3.0 = 30 px, and on a 240 dpi screen 10 *
     * 1.5 = 15 px.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * Same conversion as the static overload, using this activity's own resources.
     */
    public int dpToPx(float dp) {
        return (int) (dp * (getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Raw string under the "ex_data" extra, or null when absent; parseExtra and parseExtraType
     * read this key.
     */
    public String getExtraData() {
        return getIntent().getStringExtra("ex_data");
    }

    /**
     * Builds the list once per activity instance and returns that same list on later calls, so
     * selectedTimeZoneIndex is set only during the first call. For a zone ID key the label is key
     * + ", " + the zone's short name, and the value is the bare ID.
     */
    public List<TimeZoneAttribute> getTimeZones() {
        if (timeZoneAttributes != null) return timeZoneAttributes;
        timeZoneAttributes = new ArrayList<>();

        // The index recorded below relies on entries being appended in the order of this set.
        Set<String> set = DateTimeZone.getAvailableIDs();

        // The device default zone, converted to a Joda zone so its ID can be compared with each
        // available ID.
        DateTimeZone timeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTimeFormatter formatBuilder = DateTimeFormat.forPattern("ZZ");

        for (String key : set) {
            if (timeZone.getID().equals(key)) {
                // The list size before appending is exactly the index the entry for this key is
                // about to get.
                selectedTimeZoneIndex = timeZoneAttributes.size();
            }
            formatBuilder.withZone(DateTimeZone.forID(key)).print(0L);
            // The short name is taken at the current instant, so it can differ between standard
            // and daylight periods.
            String offset = DateTimeZone.forID(key).getShortName(DateTimeUtils.currentTimeMillis());

            TimeZoneAttribute timeZoneAttribute = new TimeZoneAttribute();
            timeZoneAttribute.setShowName(key + ", " + offset);
            timeZoneAttribute.setValue(key);
            timeZoneAttributes.add(timeZoneAttribute);
        }
        return timeZoneAttributes;
    }

    /**
     * Called when the user taps the retry button of the error view shown by showViewState.
     */
    public interface RetryListener {
        void onRetry();
    }

    /**
     * Switches the progress layout among its error, content and loading views; a state not listed
     * leaves the layout as it is. The listener is called only from the error view's button.
     */
    public void showViewState(ProgressRelativeLayout progressLayout, RetryListener listener, ViewModelState state) {
        switch (state) {
            case ERROR:
                progressLayout.showError(R.drawable.ic_error_orange_24dp, "No Connection",
                        "We could not establish a connection with our servers or internet not available. Please try again after some time.",
                        "Try Again", view -> {
                            listener.onRetry();
                        });
                break;
            case SUCCESS:
                progressLayout.showContent();
                break;
            case LOADING:
                progressLayout.showLoading();
                break;
        }
    }

    /**
     * Adds the fragment with no container view, tagged with its class simple name; onItemRemoved
     * looks it up by that same tag, so fragments of one class cannot be told apart by the lookup.
     */
    public <T extends Fragment> void onItemAdded(T fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, fragment.getClass().getSimpleName());
        // commit is asynchronous, so the fragment is not yet attached when this method returns.
        fragmentTransaction.commit();
    }

    /**
     * Removes the fragment registered under the passed fragment's class name, not necessarily the
     * passed instance; a null fragment does nothing.
     */
    public <T extends Fragment> void onItemRemoved(T fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) return;
        if (fragment != null) {
            // Looking up by tag means the instance actually held by the manager is the one
            // removed.
            Fragment currentFragment = (Fragment) manager.findFragmentByTag(fragment.getClass().getSimpleName());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(currentFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Alias of onItemAdded.
     */
    public <T extends Fragment> void showFragment(T fragment) {
        onItemAdded(fragment);
    }

    /**
     * Alias of onItemRemoved.
     */
    public <T extends Fragment> void dismissFragment(T fragment) {
        onItemRemoved(fragment);
    }

    /**
     * Concatenation with "" prints any type through its toString; null clears the view instead of
     * showing "null".
     */
    public <T> void setTextViewValue(TextView textView, T value) {
        if (value != null) {
            textView.setText("" + value);
        } else {
            textView.setText("");
        }
    }

    /**
     * Clears persisted app states and user, then opens the login screen through openActivity with
     * its flag set to true.
     */
    public void onSessionExpired() {
        AppPreferences.saveAppStates(null);
        AppPreferences.saveUser(null);
        openActivity(LoginActivity.class, true);
    }

    /**
     * Stores the user on the data component reached from appComponent; setupUser delegates here.
     */
    public void saveUser(AppComponent appComponent, User user) {
        appComponent.getDataComponent().setUser(user);
    }

    public void setupUser(AppComponent appComponent, User user) {
        saveUser(appComponent, user);
    }

    /**
     * Both startDeviceActivity and launchActivity forward their arguments unchanged to
     * startActivityWithData.
     */
    public <T, V> void startDeviceActivity(Gson router, T data, V extra, Class nextActivity, boolean shouldFinishCurrent) {
        startActivityWithData(router, data, extra, nextActivity, shouldFinishCurrent);
    }

    public <T, V> void launchActivity(Gson router, T data, V extra, Class nextActivity, boolean shouldFinishCurrent) {
        startActivityWithData(router, data, extra, nextActivity, shouldFinishCurrent);
    }

    /**
     * Skipped while the activity is finishing, and dismisses only a dialog that exists and is
     * showing, so it may be called when nothing is on screen.
     */
    protected void dismissProgress() {
        if (isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Same guards as dismissProgress, applied to the last stored alert dialog.
     */
    protected void dismissDialog() {
        if (isFinishing()) return;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Keeps both the instant and the zone: millis from getTimeInMillis, and the Joda zone looked
     * up by the calendar zone's ID.
     */
    public DateTime toDateTimeValue(Calendar calendar) {
        DateTimeZone zone = DateTimeZone.forID(calendar.getTimeZone().getID());
        return new DateTime(calendar.getTimeInMillis(), zone);
    }

    /**
     * The previous stored alert is dismissed first so only the newest tracked alert stays on
     * screen.
     */
    public void showErrorDialog(String title, String msg) {
        dismissDialog();
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(msg);
        alertDialog.show();
    }

    /**
     * These one-argument helpers route to the message methods inherited from the parent classes.
     */
    public void showError(String message) {
        showErrorMessage(message);
    }

    public void showWarning(String message) {
        showWarningMessage(message);
    }

    public void showMessage(String message) {
        showInfoMessage(message);
    }

    /**
     * This two-argument overload shows an error-type dialog through showErrorDialog.
     */
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    /**
     * Shows a success-type dialog through showInfoDialog.
     */
    public void showInfo(String title, String msg) {
        showInfoDialog(title, msg, SweetAlertDialog.SUCCESS_TYPE);
    }

    public void showInfoDialog(String title, String msg, int type) {
        dismissDialog();
        alertDialog = new SweetAlertDialog(this, type)
                .setTitleText(title)
                .setContentText(msg);
        alertDialog.show();
    }

    /**
     * Acts only when an action bar is already installed; with showUp false the up button is left
     * as it was rather than turned off.
     */
    public void updateToolbar(String title, String subTitle, Boolean showUp) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setSubtitle(subTitle);
            if (showUp) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Installs the toolbar as the action bar first so getSupportActionBar returns it before titles
     * are applied; the up-button rule matches updateToolbar.
     */
    public void setToolbarTitles(Toolbar toolbar, String title, String subTitle, Boolean showUp) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subTitle);
        if (showUp) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Does nothing when no action bar is installed.
     */
    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Positive dy (scrolling down) hides the button, negative dy shows it, and 0 leaves it
     * unchanged.
     */
    public void updateFabVisibility(FloatingActionButton fabAdd, int dy) {
        if (dy > 0) {
            fabAdd.hide();
        } else if (dy < 0) {
            fabAdd.show();
        }
    }

    /**
     * Raw string under the "data" extra; parseData and parseDataType read this key.
     */
    public String getDataExtra() {
        return getIntent().getStringExtra("data");
    }

    /**
     * Returns null when the "ex_data" extra is missing, otherwise Gson's parse of it into tClass.
     */
    public <T> T parseExtra(Gson gson, Class<T> tClass) {
        String data = getExtraData();
        return (data != null) ? gson.fromJson(data, tClass) : null;
    }

    /**
     * Type-token variant for generic targets, reading the same "ex_data" extra.
     */
    public <T> T parseExtraType(Gson gson, Type type) {
        String data = getExtraData();
        return (data != null) ? gson.fromJson(data, type) : null;
    }

    /**
     * Parses the "data" extra into tClass, or returns null when it is missing.
     */
    public <T> T parseData(Gson gson, Class<T> tClass) {
        String data = getDataExtra();
        return (data != null) ? gson.fromJson(data, tClass) : null;
    }

    /**
     * Builds a List of tClass type so Gson produces tClass elements rather than generic maps;
     * unlike the other parsers it takes the JSON from the caller, and null input gives null.
     */
    public <T> List<T> parseDataList(Gson gson, Class<T> tClass, String data) {
        Type type = TypeToken.getParameterized(List.class, tClass).getType();
        return (data != null) ? gson.fromJson(data, type) : null;
    }

    /**
     * Type-token variant reading the "data" extra.
     */
    public <T> T parseDataType(Gson gson, Type type) {
        String data = getDataExtra();
        return (data != null) ? gson.fromJson(data, type) : null;
    }

    /**
     * Forwards progress only while the progress dialog is on screen; calls made before it is shown
     * are dropped.
     */
    protected void updateProgress(float progress) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.getProgressHelper().setProgress(progress);
        }
    }

    /**
     * Same null rule as setTextViewValue, applied to an EditText.
     */
    public <T> void setEditTextValue(EditText editText, T value) {
        if (value != null) {
            editText.setText("" + value);
        } else {
            editText.setText("");
        }
    }

    /**
     * The progress dialog is built after super.onCreate, so a subclass can use it once its own
     * super call returns; setCancelable(false) keeps the user from dismissing it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initProgressDialog();
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
    }

    /**
     * Reads in one call into a buffer sized by available() and decodes with the platform default
     * charset; an IOException yields null, and the try-with-resources closes the stream on every
     * path.
     */
    public String readStream(InputStream is) {
        try (is) {
            byte[] bo = new byte[is.available()];
            is.read(bo, 0, bo.length);
            return new String(bo);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * An unknown id makes openRawResource throw Resources.NotFoundException, which is not caught
     * here.
     */
    public String readRawResource(int id) {
        Resources resrc = getResources();
        InputStream is = resrc.openRawResource(id);
        return readStream(is);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and openRawResource(0) then throws
     * Resources.NotFoundException.
     */
    public String readRawResourceByName(String name) {
        Resources resources = getResources();
        int id = resources.getIdentifier(name, "raw", getPackageName());
        return readStream(resources.openRawResource(id));
    }

    /**
     * Returns 0 when no raw resource has that name.
     */
    public int getRawResourceId(String name) {
        return getResources().getIdentifier(name, "raw", getPackageName());
    }

    /**
     * Opens baseUrl + path with a "dc" query parameter set to the current time in milliseconds, so
     * each call requests a distinct URL; path must not already hold a query string because "?dc="
     * is appended directly. Most menu entries are turned off, JavaScript is enabled and
     * pull-to-refresh is shown.
     */
    public void openWebView(String title, String baseUrl, String path) {
        FinestWebView.Builder builder = new FinestWebView.Builder(BaseActivity.this);
        builder.titleDefault(title);
        builder.showMenuRefresh(false);
        builder.showMenuOpenWith(false);
        builder.showMenuCopyLink(false);
        builder.showMenuFind(false);
        builder.showMenuShareVia(false);
        builder.titleColorRes(R.color.finestWhite);
        builder.iconDefaultColorRes(R.color.finestWhite);
        builder.progressBarColorRes(R.color.finestWhite);
        builder.swipeRefreshColorRes(R.color.colorPrimaryDark);
        builder.dividerHeight(0);
        builder.gradientDivider(false);
        builder.webViewJavaScriptEnabled(true);
        builder.showSwipeRefreshLayout(true);
        builder.menuSelector(R.drawable.selector_light_theme);
        builder.menuTextGravity(Gravity.CENTER);
        builder.menuTextPaddingRightRes(R.dimen.defaultMenuTextPaddingLeft);
        builder.setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down);
        builder.show(baseUrl + path + "?dc=" + System.currentTimeMillis());
    }

    /**
     * Success dialog with a single OK button wired to clickListener; it is not stored in
     * alertDialog, so dismissDialog does not touch it.
     */
    public void showOkDialog(String title, String message, SweetAlertDialog.OnSweetClickListener clickListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText("OK")
                .setConfirmClickListener(clickListener);
        dialog.show();
    }

    /**
     * Warning dialog whose cancel button just cancels it and whose confirm button, labeled with
     * yes, runs clickListener.
     */
    public void showConfirmDialog(String title, String message, String yes, SweetAlertDialog.OnSweetClickListener clickListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText("Cancel")
                .setConfirmText(yes)
                .showCancelButton(true)
                .setConfirmClickListener(clickListener)
                .setCancelClickListener(sweetDialog -> sweetDialog.cancel());
        dialog.show();
    }

    /**
     * Both buttons get caller-supplied listeners, so unlike showConfirmDialog the cancel side does
     * no closing of its own here.
     */
    public void showChoiceDialog(String title, String message, String yes, String no, SweetAlertDialog.OnSweetClickListener yesClickListener, SweetAlertDialog.OnSweetClickListener noClickListener) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(no)
                .setConfirmText(yes)
                .showCancelButton(true)
                .setConfirmClickListener(yesClickListener)
                .setCancelClickListener(noClickListener);
        dialog.show();
    }

    /**
     * Looks up a string resource by name; for an unknown name getIdentifier gives 0, getString
     * throws NotFoundException, and the name itself is returned as the fallback.
     */
    public String getStringResource(String str) {
        try {
            Resources resources = getResources();
            final int resourceId = resources.getIdentifier(str, "string", getPackageName());
            return resources.getString(resourceId);
        } catch (Resources.NotFoundException ex) {
            return str;
        }
    }

    /**
     * Uses the Resources.getColor overload that takes no theme.
     */
    public int getColorValue(int color) {
        return getResources().getColor(color);
    }

    /**
     * Trimmed, so whitespace-only input counts as empty for the numeric readers below.
     */
    public String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Empty input gives 0; any other non-numeric text throws NumberFormatException from the parse.
     */
    public double getDoubleValue(EditText editText) {
        String value = getText(editText);
        return value.isEmpty() ? 0d : Double.parseDouble(value);
    }

    /**
     * Same empty-to-0 rule; text outside the int range also throws.
     */
    public int getIntValue(EditText editText) {
        String value = getText(editText);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * Same empty-to-0 rule for long values.
     */
    public long getLongValue(EditText editText) {
        String value = getText(editText);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /**
     * Also maps a lone "-" to 0, the state of a field where a minus sign is typed but no digits
     * yet; other non-numeric text still throws.
     */
    public long getSafeLong(EditText editText) {
        String value = getText(editText);
        return (!value.isEmpty() && !value.equals("-")) ? Long.parseLong(value) : 0;
    }

    /**
     * Shows the number when nonzero, otherwise the fallback text: 2.5 shows "2.5", 3.0 shows
     * "3.0", and 0.0 shows the fallback.
     */
    public void setTextOrDefault(EditText editText, double value, String variable) {
        String str = variable;
        if (value != 0.0)
            editText.setText(value + "");
        else {
            editText.setText(str);
        }
    }

    /**
     * Int version: 7 shows "7" and 0 shows the fallback text.
     */
    public void setTextOrDefault(EditText editText, int value, String variable) {
        String str = variable;
        if (value != 0)
            editText.setText(value + "");
        else {
            editText.setText(str);
        }
    }

    /**
     * Builds a view intent for the downloaded file: path from the download's URI, MIME type from
     * the file extension, and a content URI from FileProvider under this authority, which has to
     * match a declared provider or getUriForFile throws. If no app can handle it, a warning
     * message is shown instead.
     */
    public void openDownload(Download download) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(download.getFileUri().getPath());
        // An unknown extension gives a null MIME type.
        String type = mime.getMimeTypeFromExtension(FilenameUtils.getExtension(file.getName()));
        Uri uri = FileProvider.getUriForFile(this, "com.cylelin.android.gpstracker.provider", file);

        intent.setDataAndType(uri, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, "Choose an application to open with:"));
        } catch (ActivityNotFoundException e) {
            showWarningMessage(getString(R.string.no_app_to_handle));
        }
    }

    /**
     * A "GPS-Tracker" subfolder inside the shared public Downloads directory.
     */
    public static String getDownloadFolderPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/GPS-Tracker";
    }

    /**
     * Starts the file browser at the download folder; openDownloads delegates here.
     */
    public void openFileBrowser() {
        Intent i = new Intent(getApplicationContext(), BasicFileBrowser.class);
        i.putExtra("INITIAL_DIRECTORY", getDownloadFolderPath());
        startActivity(i);
    }

    public void openDownloads() {
        openFileBrowser();
    }

    /**
     * Passes four bounds computed from now in the default zone: start of the day two days back,
     * the minute before tomorrow's midnight, start of the day two years back, and tomorrow's
     * midnight. At noon on day D these are D-2 00:00, D 23:59, D-2 years 00:00 and D+1 00:00. The
     * result arrives under REQUEST_CODE_DATE_RANGE, which onDateTimeRangeResult checks.
     */
    protected void openDateTimeRangePicker() {
        DateTime todayDate = new DateTime();
        final org.joda.time.base.BaseDateTime tCalendar = todayDate.minusDays(2).withTimeAtStartOfDay();
        org.joda.time.base.BaseDateTime end = todayDate.minusYears(2).withTimeAtStartOfDay();
        long startTime = tCalendar.getMillis();
        long startLimit = todayDate.plusDays(1).withTimeAtStartOfDay().minusMinutes(1).getMillis();
        long endTime = end.getMillis();
        long endLimit = todayDate.plusDays(1).withTimeAtStartOfDay().getMillis();
        startActivityForResult(DateTimeRangePickerActivity.d.a(this, TimeZone.getDefault(), startTime, startLimit, endTime, endLimit),
                DateIntervalSpinner.REQUEST_CODE_DATE_RANGE);
    }


    /**
     * ACTION_DIAL fills in the number in the dialer without placing the call.
     */
    public void dialNumber(String number) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    /**
     * Walks the errors in order: views other than EditText only produce an info message, while the
     * first EditText gets its error text, focus and an implicit keyboard request, and the loop
     * then stops, so errors after it are not shown.
     */
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
                view.requestFocus();
                // Force the keyboard open so the user doesn't have to select the field.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            } else {
                showInfoMessage(message);
            }
        }
    }

    /**
     * Receives the interval built by onDateTimeRangeResult.
     */
    public interface DateTimeRangeListener {
        void onDateTimeSelected(CustomDateTimeInterval dateTimeRange);
    }

    /**
     * Meant to be called from onActivityResult; other request codes and non-OK results are
     * ignored, and an OK result with no intent is only logged. Both ends use the zone the picker
     * returned under "timeZone", where an unknown ID falls back to GMT through
     * TimeZone.getTimeZone, and a missing millis extra defaults to 0, the epoch.
     */
    public void onDateTimeRangeResult(int requestCode, int resultCode, Intent data, DateTimeRangeListener listener) {
        if (requestCode == DateIntervalSpinner.REQUEST_CODE_DATE_RANGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                long startTimeInMillis = data.getLongExtra("startTimeInMillis", 0);
                long endTimeInMillis = data.getLongExtra("endTimeInMillis", 0);
                String timeZone = data.getStringExtra("timeZone");

                DateTime from = new DateTime(startTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone)));
                DateTime to = new DateTime(endTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone)));
                CustomDateTimeInterval dateTimeRange = new CustomDateTimeInterval(from, to);
                listener.onDateTimeSelected(dateTimeRange);
            } else {
                Log.e("Time", "not come");
            }
        }
    }

    /**
     * Meaningful only after getTimeZones has run; before that it is 0.
     */
    public int getSelectedTimeZoneIndex() {
        return selectedTimeZoneIndex;
    }

}
