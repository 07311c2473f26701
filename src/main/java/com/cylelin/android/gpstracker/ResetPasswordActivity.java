/*
 * Screen where the signed-in user changes their own password. A Saripaar Validator checks the
 * three password fields when the submit button is tapped or Enter is pressed in any field. On
 * success the new and confirm values are compared, then the presenter gets a ResetOwnPasswordData
 * and the user and submits. The presenter reports back through the UserEditView methods to show
 * progress, messages and the result, and it is detached in onStop.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerResetPasswordInjector;
import com.cylelin.android.gpstracker.di.DeviceModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.presenter.PasswordChangePresenter;
import com.cylelin.android.gpstracker.mvp.view.UserEditView;
import com.cylelin.android.gpstracker.mvp.model.ResetOwnPasswordData;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;

public class ResetPasswordActivity extends BaseActivity implements Validator.ValidationListener, UserEditView {

    public Gson dataManager;
    AppStates appState;
    User user;
    Validator validator;

    Toolbar toolbar;

    /**
     * Each password field must be non-empty and at least 5 characters of any kind; otherwise
     * onValidationFailed runs instead of onValidationSucceeded.
     */
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText txtPassword;
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText newTxtPassword;
    @NotEmpty
    @Password(min = 5, scheme = Password.Scheme.ANY)
    EditText confirmNewTxtPassword;

    Button btnSubmit;

    public PasswordChangePresenter presenter;

    ResetOwnPasswordData resetPasswordData;

    private void initProgressDialog() {
        presenter.attachView(this);
    }


    private void enableSubmitOnEnter(EditText field) {

        field.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter validates and is consumed. The matching key-up and every
            // other key return false, so validation runs once per press and normal typing still
            // works.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Perform action on key press
                validator.validate();

                return true;
            }
            return false;
        });

    }

    @Override
    public void showMessage(String title, String message) {
        // Closing the OK dialog also finishes the activity.
        this.showOkDialog(title, message, dialogInterface -> {
            dialogInterface.dismiss();
            finish();
        });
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
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onUserEdited(User user) {
        onSessionExpired();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding fills toolbar, the password fields and btnSubmit, so it must run before they are
        // used below.
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Change Password", null, true);
        GPSTrackerApplication application = (GPSTrackerApplication) getApplication();
        AppComponent applicationComponent = application.getAppComponent();

        DaggerResetPasswordInjector.ResetPasswordInjectorBuilder builder = DaggerResetPasswordInjector.newBuilder();
        builder.setAppComponent(applicationComponent);
        builder.setServiceModule(new DeviceModule());
        builder.setAppModule(new StateModule());
        builder.build().inject(this);
        // saveUser and initProgressDialog read user and presenter, so they come after
        // inject(this).
        saveUser(applicationComponent, user);

        initProgressDialog();

        validator = new Validator(this);
        validator.setValidationListener(this);
        btnSubmit.setOnClickListener((v) -> {

            validator.validate();
        });

        enableSubmitOnEnter(txtPassword);
        enableSubmitOnEnter(newTxtPassword);
        enableSubmitOnEnter(confirmNewTxtPassword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after the annotation checks pass; the match check adds to them. Example:
        // new "abcde" with confirm "abcdf" shows the warning and returns before anything reaches
        // the presenter.
        resetPasswordData = new ResetOwnPasswordData();
        String newPassword = getText(newTxtPassword);
        String confirmPassword = getText(confirmNewTxtPassword);
        if (!newPassword.equals(confirmPassword)) {
            showWarningMessage("Password don't match!");
            return;
        }
        // The current password is sent as password and the new one as newPassword; the confirm
        // value is not sent. Data and user are set before submitPasswordChange.
        resetPasswordData.setPassword(getText(txtPassword));
        resetPasswordData.setNewPassword(newPassword);
        presenter.setResetData(resetPasswordData);
        presenter.setUser(user);
        presenter.submitPasswordChange();
    }


}
