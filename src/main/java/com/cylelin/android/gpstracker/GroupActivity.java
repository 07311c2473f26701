/*
 * A form for naming a group. onCreate binds the views, then injects the Gson, app states and
 * presenter through a component built on the app component. With those in place it reads a Group
 * and a group list from the intent extras. Clicking the button runs the validator, which requires
 * a non-empty name. On success the trimmed name is written into the group and the presenter is
 * asked to create it. The presenter reports back through the view callbacks here, which show
 * dialogs or the progress indicator, and it is disposed when the activity stops.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.GroupActivityComponent;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackerModule;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.mvp.view.GroupView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class GroupActivity extends BaseActivity implements Validator.ValidationListener, GroupView {

    Toolbar toolbar;
    @NotEmpty
    EditText txtGroupName;
    Validator validator;
    MaterialSpinner spinnerGroup;
    Button btnUpdate;

    @Inject
    public AppStates appStates;

    Group group = new Group();
    public User user;
    @Inject
    public Gson gson;
    @Inject
    public GroupPresenter presenter;
    List<Group> groups;
    List<String> groupNames;
    HashMap<Long, String> groupNamesById;


    /**
     * Registers this activity as the presenter's view, so the presenter's messages and loading
     * changes come back to the methods below.
     */
    private void initProgressDialog() {

        presenter.setView(this);
    }

    /**
     * Copies the group's name into the text field. It then maps id to name and lists every name
     * for the spinner. A repeated id keeps only the last name in the map, but each entry stays in
     * the list. An empty or null list leaves the spinner's items unchanged. The loop variable
     * hides the group field.
     */
    private void populateGroups(){
        setEditTextValue(txtGroupName, group.getName());
        if (groups != null && !groups.isEmpty()) {
            groupNamesById = new HashMap<>();
            groupNames = new ArrayList<>();
            for(Group group: groups){
                groupNamesById.put(group.getId(), group.getName());
                groupNames.add(group.getName());
            }
            spinnerGroup.setItems(groupNames);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar,"Group",null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        GroupActivityComponent.Builder builder = GroupActivityComponent.builder();
        builder.initialize(appComponent);
        builder.trackerModule(new TrackerModule());
        builder.stateModule(new StateModule());
        GroupActivityComponent component = builder.build();
        // Injection has to come first, because the lines below use gson, and presenter is used
        // later in onCreate.
        component.inject(this);

        saveUser(appComponent, user);

        // parseData may return null when no group was passed; the check below replaces that with
        // an empty Group.
        group = parseData(gson, Group.class);
        // The Type from GroupListTypeToken describes the generic List<Group>, so Gson can build
        // the elements of the extra as Group objects.
        Type groupsListType = new GroupListTypeToken(this).getType();
        groups = (List<Group>) parseExtraType(gson, groupsListType);

        if (group == null){
            group = new Group();
        }

        validator = new Validator(this);
        validator.setValidationListener(this);
        // validate() reports through onValidationSucceeded or onValidationFailed below.
        btnUpdate.setOnClickListener(v -> validator.validate());

        // Called after the null check, so group.getName() is never called on null.
        populateGroups();

        initProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Disposes the presenter on every stop.
        presenter.dispose();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {
        group.setName(txtGroupName.getText().toString().trim());
        presenter.setGroup(group);
        // Always calls createGroup, even when the group came from the extras.
        presenter.createGroup();
    }

    @Override
    public void onGroupUpdated(Group group) {

    }

    @Override
    public void onGroupDeleted(Group group) {

    }

    @Override
    public void onGroupAdded(Group group) {

    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title,message);

    }

    @Override
    public void showConfirm(String title, String message) {
        showInfo(title, message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        // Shows the base class's dialog directly, while hideLoading goes through dismissProgress.
        progressDialog.show();

    }
}
