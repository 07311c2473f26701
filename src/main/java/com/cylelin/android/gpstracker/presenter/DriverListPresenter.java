/*
 * Loads driver lists for one context at a time, a user, a group or a device, plus filter flags.
 * Each context setter first calls reset, which clears all presenter state and zeroes the
 * repository's ids and flags, so setting a group after a user drops the user. fetchDrivers copies
 * the current context into the repository, shows loading, and subscribes a list callback that
 * reads the presenter's fields on arrival to choose how the view shows the result.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.DriversRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class DriverListPresenter implements Presenter<DriverListView> {

    private Disposable subscription;
    private DriversRequest driverSearchRepository;
    DriverListView view;
    User user;
    Device device;
    Group group;
    private boolean excludeDisabled;
    private boolean adminFilter;
    /**
     * Read by the list callback; reset clears it, so setFilterEnabled must be called after any
     * context setter to take effect.
     */
    boolean filterEnabled = false;

    public DriverListPresenter(DriversRequest driverSearchRepository) {
        this.driverSearchRepository = driverSearchRepository;
    }

    private ApiSubscriber<List<Driver>> createDriverListCallback() {
        return new DriverListCallback(this, view);
    }

    public void fetchDrivers() {
        if (user != null) {
            if (adminFilter) {
                adminFilter=UserRoles.hasManagementRights(user);
                driverSearchRepository.setIncludeInactive(adminFilter);
            }
            driverSearchRepository.setDeviceId(user.getId());
        }
        if (device != null) {
            driverSearchRepository.setUserId(device.getId());
        }
        if (group != null) {
            driverSearchRepository.setGroupId(group.getId());
        }
        driverSearchRepository.setIncludeShared(excludeDisabled);
        view.showLoading();
        Observable<List<Driver>> drivers =
                driverSearchRepository.fetchDrivers().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<Driver>> callback = createDriverListCallback();
        drivers.subscribe(callback);
        subscription = (Disposable) callback;
    }

    @Override
    public void setView(DriverListView view) {
        this.view = view;
    }

    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void setGroup(Group group) {
        reset();
        this.group = group;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    /**
     * Disposes only the most recent fetch.
     */
    public void cancel() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /**
     * Like the filter flag, this is cleared by reset, so set it after choosing the context.
     */
    public void setExcludeDisabled(boolean excludeDisabled) {
        this.excludeDisabled = excludeDisabled;
    }

    /**
     * Clears the context and every flag on both the presenter and the repository, writing 0 to the
     * three ids; the repository's inactive and shared flags both end up false.
     */
    public void reset() {
        user = null;
        device = null;
        group = null;
        excludeDisabled = false;
        adminFilter = false;
        filterEnabled = false;
        driverSearchRepository.setIncludeInactive(adminFilter);
        driverSearchRepository.setIncludeShared(excludeDisabled);
        driverSearchRepository.setUserId(0);
        driverSearchRepository.setGroupId(0);
        driverSearchRepository.setDeviceId(0);
    }
}
