/*
 * Base for screens with a navigation drawer. onCreate lets the subclass pick its layout, then
 * inflates and binds it, wires the drawer toggle and fills the header views. Drawer taps either
 * open a screen directly or go to abstract hooks, and the drawer closes after each tap.
 * updateUserInfo fills the header and shows or hides menu items by flags and role; back presses
 * close an open drawer or need a second press within two seconds to finish.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.pkmmte.view.CircularImageView;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.Date;

public abstract class NavigationDrawerActivity extends ListFragmentHelper implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView;

    CircularImageView userImageView;

    /**
     * Layout inflated in onCreate; it must be set through setContentLayoutId inside
     * initBeforeLayout, because it is read right after that hook.
     */
    protected int contentLayoutId;

    TextView userNameView;

    TextView userPhoneView;
    TextView expirationView;

    DrawerLayout drawer;
    Toolbar toolbar;

    /**
     * Time of the previous back press in epoch milliseconds; because it starts at 0, the first
     * press always just warns.
     */
    private long lastBackPressTime;

    protected abstract void initProgressDialog();

    protected abstract void openCallUs();

    /**
     * Runs in onCreate before the layout is set, the place to choose contentLayoutId.
     */
    protected abstract void initBeforeLayout();

    protected abstract void logout();

    protected abstract void openReport();

    public void selectHomeItem() {
        navigationView.setCheckedItem(R.id.nav_home);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Class clsActivity = null;
        // Unknown ids fall through to default and still close the drawer and report the item as
        // handled.
        switch (item.getItemId()) {
            case R.id.nav_map:
                clsActivity = MapAllDevicesActivity.class;
                openActivity(clsActivity, false);
                break;
            case R.id.nav_notifications:
                initProgressDialog();
                break;
            case R.id.nav_report:
                openReport();
                break;
            case R.id.nav_downloads:
                openDownloads();
                break;
            case R.id.nav_settings:
                clsActivity = SettingsActivity.class;
                openActivity(clsActivity, false);
                break;
            case R.id.nav_call_us:
                openCallUs();
                break;
            case R.id.nav_privacy_policy:
                // Both legal pages load in a web view under the same base address, differing only
                // in the page file name.
                openWebView(getString(R.string.prompt_privacy_policy), "http://portal.example/flavor/static/app/", "privacy-policy.htm");
                break;
            case R.id.nav_terms_conditions:
                openWebView(getString(R.string.prompt_terms_conditions), "http://portal.example/flavor/static/app/", "terms-conditions.htm");
                break;
            case R.id.nav_logout:
                logout();
                break;
            default:
                break;
        }

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void updateUserInfo(User mainUser) {
        userNameView.setText(mainUser.getName());
        userPhoneView.setText(mainUser.getPhone());
        // Without an expiration time, the view keeps whatever text it had before.
        if (mainUser.getExpirationTime() != null) {
            expirationView.setText("Valid upto: " + DateFormat.getMediumDateFormat(getApplicationContext()).format(new Date(mainUser.getExpirationTime().getMillis())));
        }
        Menu menu = navigationView.getMenu();
        // Either flag hides both report and downloads; otherwise both are shown again, so a later
        // call with other flags undoes an earlier hide.
        if (mainUser.getBoolean("ui.trackingOnly") || mainUser.getBoolean("ui.disableReport")) {
            menu.findItem(R.id.nav_report).setVisible(false);
            menu.findItem(R.id.nav_downloads).setVisible(false);
        } else {
            menu.findItem(R.id.nav_report).setVisible(true);
            menu.findItem(R.id.nav_downloads).setVisible(true);
        }
        // Management rights hide the report item even when the flags allowed it; downloads stay as
        // set above.
        if (UserRoles.hasManagementRights(mainUser)) {
            menu.findItem(R.id.nav_report).setVisible(false);
        }
    }

    public void setContentLayoutId(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    private void exitApp() {
        finish();
    }

    private void handleBackPress() {
        // Example: presses at 10000 and 11500 ms exit; presses at 10000 and 12500 warn twice,
        // since the timer restarts at each press.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            exitApp();
        } else {
            showWarningMessage("Press again to exit.");
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook runs before setContentView, so the layout id it sets is the one inflated.
        initBeforeLayout();
        setContentView(contentLayoutId);
        // Binding must follow setContentView so the drawer, toolbar and navigation view exist to
        // be found.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBarDrawerToggle toggle = new NavigationDrawerToggle(this, this, drawer,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Header views are looked up by hand from the first header view rather than through the
        // binding.
        View hView = navigationView.getHeaderView(0);
        userPhoneView = hView.findViewById(R.id.myNumber);
        userNameView = hView.findViewById(R.id.myName);
        userImageView = hView.findViewById(R.id.navUserImage);
        expirationView = hView.findViewById(R.id.txtExpirationTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the home item each time the screen returns, dropping any highlight left from
        // an earlier tap.
        selectHomeItem();
    }
}
