/*
 * Login screen that injects its dependencies and jumps straight to the dashboard when an earlier
 * login was recorded. Otherwise it validates the form with Saripaar and hands the credentials to
 * LoginPresenter. Validation starts from the login button or the Enter key, and both routes end in
 * onValidationSucceeded. The presenter answers through the UserView methods. onUserLoaded persists
 * the user and a fresh AppStates marked as login displayed, which is what makes later launches
 * take the early exit in onCreate.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.LoginActivityComponent;
import com.cylelin.android.gpstracker.di.NotifierModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.presenter.LoginPresenter;
import com.cylelin.android.gpstracker.mvp.view.UserView;
import com.cylelin.android.gpstracker.mvp.model.LoginCredential;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.AppPreferences;
import com.cylelin.android.gpstracker.utils.EmailValidator;

import java.util.List;

public class LoginActivity extends BaseActivity implements Validator.ValidationListener, UserView {

    Validator validator;
    /**
     * Rules are ordered by sequence, so an empty field reports the empty-field message before the
     * email rule at sequence 2 is tried.
     */
    @NotEmpty(messageResId = R.string.prompt_email_empty, sequence = 1)
    @EmailValidator(messageResId = R.string.error_invalid_email, sequence = 2)
    EditText txtUserName;
    /**
     * Needs at least five characters of any mix; for example "abcd" fails and "abcde" passes.
     */
    @Password(min = 5, scheme = Password.Scheme.ANY)
    TextInputEditText txtPassword;
    Button btnLogin;
    TextView callManager;

    LoginCredential loginCredential;
    User user;
    AppStates appStates;

    public LoginPresenter presenter;
    public Gson gson;

    /**
     * Replaces any filters already on the user name field with a single UserNameInputFilter.
     */
    private void applyUserNameFilter() {
        InputFilter filter = new UserNameInputFilter(this);
        txtUserName.setFilters(new InputFilter[]{filter});
    }

    private void checkAutoStartPermission() {
        // Runs at most once per saved state. The flag is set and persisted before the system
        // prompt opens, so a later onCreate skips the prompt even if the user backs out of it.
        if (com.judemanutd.autostarter.AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(this) && !appStates.isAutoStartPermissionHandled()) {
            appStates.setAutoStartPermissionHandled(true);
            AppPreferences.saveAppStates(appStates);
            com.judemanutd.autostarter.AutoStartPermissionHelper.getInstance().getAutoStartPermission(this);
        }
    }

    private void attachPresenter(){
        // init this activity as view
        presenter.attachView(this);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onUserLoaded(User user) {
        AppPreferences.saveUser(user);
        // A new AppStates object replaces whatever was stored before, rather than updating the one
        // already loaded.
        appStates = new AppStates();
        appStates.setLoginDisplayed(true);
        AppPreferences.saveAppStates(appStates);
        openActivity(DashboardActivity.class, true);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Views must be bound before the listeners below are attached to them.
        ButterKnife.bind(this);
        // get and inject the app component
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        LoginActivityComponent.Builder builder = LoginActivityComponent.builder();
        builder.initialize(appComponent);
        builder.addModule(new NotifierModule());
        builder.addModule(new StateModule());
        // presenter, appStates and user are not assigned in this class, yet they are read right
        // after, so this injection has to run first.
        builder.build().inject(this);
        setupUser(appComponent, user);

        // attach this activity as the presenter's view
        attachPresenter();

        // if the login was already completed, go straight to the dashboard
        if (appStates.isLoginDisplayed()) {
            // Passing true finishes this activity so Back does not return to the form, and the
            // return skips all form setup.
            openActivity(DashboardActivity.class, true);
            return;
        }
        // setup the form validator
        validator = new Validator(this);
        validator.setValidationListener(this);

        // apply the input filter to the user name field
        applyUserNameFilter();

        // create an on-click listener on the login button
        // so that the validator can be used to validate inputs
        btnLogin.setOnClickListener((v) -> {
            validator.validate();
        });

        txtPassword.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter triggers validation and is consumed. Every other key
            // event, including the key-up of Enter, falls through to default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        validator.validate();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });

        String contact = AppPreferences.getManagerContact();

        // Only null hides the call link; any non-null contact, even an empty one, keeps the link
        // visible and dialable.
        if (contact == null) {
            makeViewGone(callManager);
        } else {
            callManager.setOnClickListener(v -> {
                dialNumber(contact);
            });
        }
        checkAutoStartPermission();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // free the presenter
        presenter.detachView();
    }

    @Override
    public void onValidationSucceeded() {
        loginCredential = new LoginCredential();
        loginCredential.setUsername(getText(txtUserName));
        // The user name goes through the shared getText helper, while the password is trimmed
        // here, so surrounding spaces never reach the presenter.
        loginCredential.setPassword(txtPassword.getText().toString().trim());
        presenter.login(loginCredential);
    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }
}
