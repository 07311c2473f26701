/*
 * Loads the device state summary for one user and shows it in UserDevicesStateView. setUser both
 * stores the user and starts the fetch, so setView and setRefreshing must be called before it. The
 * refreshing flag is passed to the repository as the detailed option. UserDevicesSubscriber also
 * reads it when the reply arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserDevicesState;
import com.cylelin.android.gpstracker.mvp.view.UserDevicesStateView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserDevicesStateRequest;

import io.reactivex.disposables.Disposable;

public class UserDevicesPresenter implements Presenter<UserDevicesStateView> {

    private UserDevicesStateRequest repository;
    private Disposable disposable;
    private User user;

    /**
     * When true, the subscriber skips setUserDevicePositions and only calls showUserDevicesState.
     */
    boolean refreshing;

    UserDevicesStateView view;

    public UserDevicesPresenter(UserDevicesStateRequest repository) {
        this.repository = repository;
    }

    private ApiSubscriber<UserDevicesState> createSubscriber() {
        return new UserDevicesSubscriber(this, view);
    }

    public void loadUserDevices() {
        repository.setUser(user);
        repository.setDetailed(refreshing);
        view.showLoading();

        io.reactivex.Observable<UserDevicesState> observable = repository
                .fetchDevicesState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        ApiSubscriber<UserDevicesState> subscriber = createSubscriber();
        observable.subscribe(subscriber);

        // Replaced on every load, so dispose cancels just the latest fetch.
        disposable = (Disposable) subscriber;
    }

    public void setView(UserDevicesStateView view) {
        this.view = view;
    }

    public void setUser(User user) {
        this.user = user;
        loadUserDevices();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void onDetach() {

    }
}
