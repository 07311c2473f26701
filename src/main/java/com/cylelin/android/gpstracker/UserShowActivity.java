/*
 * Shows one user's details and lets the viewer edit or delete that user. onCreate binds the views
 * and has the dagger component fill the presenters and currentUser. It then parses the shown user
 * from the data extra with the injected Gson, fills the views, and asks UserPresenter for the
 * user's device count, which comes back through onUserDevicesCounted. Deleting goes through a
 * confirm dialog and UserPresenter; onUserDeleted then posts a DELETE UserEvent on EventBus and
 * closes the screen.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.UserShowActivityComponent;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.UserActionView;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DeviceListPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.presenter.SendCommandPresenter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.presenter.UserPresenter;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import org.greenrobot.eventbus.EventBus;

public class UserShowActivity extends BaseActivity implements UserActionView {

    Toolbar toolbar;
    TextView txtName;
    TextView txtContact;
    TextView txtDeviceContact;
    TextView txtDeviceModel;
    CardView btnDelete;
    CardView btnEdit;
    TextView txtZoom;
    TextView txtIMEI;
    TextView txtVehicleCategory;
    TextView lastPingTime;
    LinearLayout userProperties;
    TextView txtExpiration;
    TextView txtCreation;

    /**
     * The user shown, from the data extra.
     */
    User user;

    public AppStates appStates;
    public DriverListPresenter driverPresenter;
    public UserListPresenter subUserPresenter;
    public GeofenceListPresenter geofencePresenter;
    public UserPresenter userPresenter;
    public GroupListPresenter groupPresenter;
    public User currentUser;
    public AttributesPresenter attributePresenter;
    public CalendarPresenter calendarPresenter;
    public PermissionPresenter permissionPresenter;
    public CommandPresenter commandPresenter;
    public Gson router;
    public SendCommandPresenter positionPresenter;
    public DeviceListPresenter devicePresenter;

    /**
     * Writes the user into the detail layout's views: txtIMEI, txtContact and the others hold the
     * username, email, phone, disabled flag and limits, and the last-ping line is hidden. It needs
     * user and currentUser to be set first, as onCreate does.
     */
    private void bindUserData() {
        setTextViewValue(txtName, user.getName());
        setTextViewValue(txtIMEI, "Username: " + user.getUsername());
        setTextViewValue(txtContact, "Email: " + user.getEmail());
        setTextViewValue(txtDeviceContact, "Mobile: " + user.getPhone());
        setTextViewValue(txtDeviceModel, "Account Disabled: " + (user.isDisabled() ? "YES" : "NO"));
        setTextViewValue(txtVehicleCategory, "Device Limit: " + user.getDeviceLimit() + ", User Limit: " + user.getUserLimit());
        makeViewGone(lastPingTime);

        // The creation and expiry lines appear only when their time string is non-blank;
        // UnitFormatter formats each one with currentUser passed along. Otherwise the view is
        // removed from the layout.
        if (!EmptyCheck.isBlank(user.getCreationTime())) {
            makeViewVisible(txtCreation);
            setTextViewValue(txtCreation, "Creation Time: " + UnitFormatter.formatDateTime(currentUser, user.getCreationTime()));
        } else makeViewGone(txtCreation);

        if (!EmptyCheck.isBlank(user.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setTextViewValue(txtExpiration, "Expiry: " + UnitFormatter.formatDateTime(currentUser, user.getExpirationTime()));
        } else makeViewGone(txtExpiration);

        // Edit opens UserActivity, carrying this user as data serialized through router.
        btnEdit.setOnClickListener(view -> startActivityWithData(router, user, null, UserActivity.class, true));

        // Delete asks for confirmation first. Only the dialog's confirm action sets the user on
        // the presenter again, calls deleteUser and dismisses the dialog; the result arrives in
        // onUserDeleted.
        btnDelete.setOnClickListener(view -> showConfirmDialog("Are you sure?", "Can't recover the user.",
                "Delete!", dialog -> {
                    userPresenter.setUser(user);
                    userPresenter.deleteUser();
                    dialog.dismiss();
                }));

        // Viewers restricted to read-only lose the delete button; the edit button stays visible.
        if (UserRoles.isReadonlyRestricted(currentUser)) {
            makeViewGone(btnDelete);
        }
    }

    @Override
    public void onUserDeleted(User user) {
        // Posting the DELETE event tells any subscriber on the default EventBus about the deletion
        // before this screen finishes.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.DELETE, user));
        showSuccessMessage("User deleted successfully!");
        finish();
    }

    @Override
    public void onUserDevicesCounted(long count) {
        // Shows the count from loadUserCount in the view named txtZoom, for example "Total
        // Devices: 3".
        setTextViewValue(txtZoom, "Total Devices: " + count);
    }

    /**
     * The save, update and password-reset callbacks are empty, because this screen only calls
     * loadUserCount and deleteUser on its presenter.
     */
    @Override
    public void onUserSaved(User user) {
    }

    @Override
    public void onUserUpdated(User user) {
    }

    @Override
    public void onPasswordReset(String response) {
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showError(String message) {
        showWarningMessage(message);
    }

    @Override
    public void showLoading() {
        // showLoading shows the base class's progressDialog directly, and hideLoading closes it
        // through dismissProgress.
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_device);
        ButterKnife.bind(this);

        setToolbarTitles(toolbar, "", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must come before parseData and bindUserData, because router, currentUser and
        // the presenters stay null until the component fills them.
        UserShowActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
        saveUser(appComponent, currentUser);

        user = parseData(router, User.class);

        bindUserData();

        // The view is set before loadUserCount so that the count callback has a view to reach.
        userPresenter.setView(this);
        userPresenter.setUser(user);
        userPresenter.loadUserCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is disposed every time the screen stops, but loadUserCount runs only from
        // onCreate, so coming back to the screen does not reload the count.
        userPresenter.dispose();
    }
}
