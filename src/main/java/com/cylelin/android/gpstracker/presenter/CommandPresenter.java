/*
 * Builds a commands query from a user, device or group plus an include-shared flag, copies that
 * state into the CommandsRequest data source and runs the fetch, handing results to a
 * CommandListSubscriber tied to the attached view. attachView has to come first, because load and
 * loadDevice both call view.showLoading. loadUser, loadGroup, setDevice and loadDevice each call
 * reset before storing their argument, so only the most recent target survives, while
 * setFilterEnabled and setEnabled do not reset. dispose cancels only the request stored last.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.repository.CommandsRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommandPresenter implements Presenter<CommandView> {

    CommandView view;
    Device device;
    User user;
    Group group;
    boolean enabled = false;
    private boolean userChanged;
    private boolean filterEnabled;
    private Disposable subscription;
    private CommandsRequest dataSource;
    private boolean needsRefresh;

    public CommandPresenter(CommandsRequest dataSource) {
        this.dataSource = dataSource;
    }

    private ApiSubscriber<List<Command>> createCommandsObserver() {
        return new CommandListSubscriber(this, this.view);
    }

    /**
     * Pushes the stored filters into the data source and fetches; a null user, device or group
     * leaves the matching data-source id as it was last set, which is 0 after any of the resetting
     * setters.
     */
    public void load() {
        if (this.user != null) {
            if (this.userChanged) {
                // When the flag is up it is replaced by the user's management-rights result, and
                // that same value decides whether inactive commands are requested.
                this.userChanged = UserRoles.hasManagementRights(this.user);
                this.dataSource.setIncludeInactive(this.userChanged);
            }
            this.dataSource.setUserId(this.user.getId());
        }
        if (this.device != null) {
            this.dataSource.setDeviceId(this.device.getId());
        }
        if (this.group != null) {
            this.dataSource.setGroupId(this.group.getId());
        }
        this.dataSource.setIncludeShared(this.filterEnabled);
        this.view.showLoading();
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so the subscriber can update the view.
        io.reactivex.Observable<List<Command>> observable = this.dataSource.fetchCommands().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Command>> observer = createCommandsObserver();
        observable.subscribe(observer);
        // The subscriber is kept as a Disposable so dispose can cancel this request; a later load
        // replaces the reference.
        this.subscription = (Disposable) observer;
    }

    public void attachView(CommandView view) {
        this.view = view;
    }

    /**
     * Unlike load, this fetches saved commands, and it sets only the device id after reset has
     * zeroed the others.
     */
    public void loadDevice(Device device) {
        reset();
        this.device = device;
        this.dataSource.setDeviceId(device.getId());
        this.view.showLoading();
        io.reactivex.Observable<List<Command>> observable = this.dataSource.fetchSavedCommands().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Command>> observer = createCommandsObserver();
        observable.subscribe(observer);
        this.subscription = (Disposable) observer;
    }

    public void loadGroup(Group group) {
        reset();
        this.group = group;
    }

    public void loadUser(User user) {
        reset();
        this.user = user;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void dispose() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
    }

    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void reset() {
        this.user = null;
        this.device = null;
        this.group = null;
        this.filterEnabled = false;
        this.userChanged = false;
        this.enabled = false;
        this.needsRefresh = false;
        // Called after the fields are cleared, so both include flags reach the data source as
        // false and every id as 0.
        this.dataSource.setIncludeInactive(this.userChanged);
        this.dataSource.setIncludeShared(this.filterEnabled);
        this.dataSource.setDeviceId(0L);
        this.dataSource.setGroupId(0L);
        this.dataSource.setUserId(0L);
    }
}
