/*
 * Builds a geofence list query from one chosen filter (device, group or user) plus a
 * shared-inclusion flag. It runs the query on the IO scheduler and hands the list to
 * GeofenceListSubscriber on the main thread. Each of setDevice, setGroup and setUser first calls
 * clearFilters, so only the last one chosen stays set. setUnassigned and setAllGeofences must
 * therefore be called after it, or they are reset. The subscriber reads the package-visible
 * device, group, user, allGeofences and view fields to choose which view method gets the result.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.GeofencesRequest;
import com.cylelin.android.gpstracker.utils.UserRoles;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GeofenceListPresenter implements Presenter<GeofenceListView> {

    private GeofencesRequest repository;
    private Disposable disposable;

    Device device;
    User user;
    Group group;

    private boolean unassigned;
    private boolean userLinked;
    /**
     * GeofenceListSubscriber checks this first: when it is true, the fetched list goes to
     * removeGeofences whatever filter is set.
     */
    boolean allGeofences = false;

    GeofenceListView view;

    public GeofenceListPresenter(GeofencesRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<List<Geofence>> createSubscriber() {
        return new GeofenceListSubscriber(this, view);
    }

    /**
     * Copies the current filter into the shared repository and then starts the fetch. The view
     * must already be set, because showLoading is called on it.
     */
    public void loadGeofences() {
        if (user != null) {
            if (userLinked) {
                userLinked = UserRoles.hasManagementRights(user);
                repository.setIncludeInactive(userLinked);
            }

            repository.setDeviceId(user.getId());
        }

        if (device != null)
            repository.setUserId(device.getId());

        if (group != null)
            repository.setGroupId(group.getId());

        // This is applied on every load, so the repository never keeps a shared flag from an
        // earlier query.
        repository.setIncludeShared(unassigned);
        view.showLoading();

        io.reactivex.Observable<List<Geofence>> observable = repository
                .fetchGeofences()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<List<Geofence>> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        // Only the latest request is kept, and starting another load replaces it, so dispose
        // cancels just that one.
        disposable = (Disposable) subscriber;
    }

    public void setView(GeofenceListView view) {
        this.view = view;
    }

    public void setDevice(Device device) {
        clearFilters();
        this.device = device;
    }

    public void setGroup(Group group) {
        clearFilters();
        this.group = group;
    }

    public void setUser(User user) {
        clearFilters();
        this.user = user;
    }

    public void setAllGeofences(boolean allGeofences) {
        this.allGeofences = allGeofences;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void setUnassigned(boolean unassigned) {
        this.unassigned = unassigned;
    }

    /**
     * Resets both the presenter's fields and the repository's, using 0 for every id, so no filter
     * from an earlier query carries into the next fetch.
     */
    public void clearFilters() {
        device = null;
        group = null;
        user = null;
        unassigned = false;
        userLinked = false;
        allGeofences = false;
        repository.setIncludeInactive(userLinked);
        repository.setIncludeShared(unassigned);
        repository.setUserId(0);
        repository.setGroupId(0);
        repository.setDeviceId(0);
    }
}
