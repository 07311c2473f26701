/*
 * Loads user lists for a view by owning user, by device, or by type, each delivered on the main
 * thread to a shared list callback. setUser and setDevice reset all context first, so one context
 * is held at a time, and the callback picks the view method from whichever field is set on
 * arrival. searchUsers instead returns the scheduled Observable for the caller to subscribe and
 * leaves state alone.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class UserListPresenter implements Presenter<UserListView> {

    private Disposable subscription;
    UserListView view;
    private UserRepository userRepository;
    User user;
    Device device;
    SearchQuery searchQuery;

    public UserListPresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    private ApiSubscriber<List<User>> createUserListCallback() {
        return new UserListCallback(this, view);
    }

    /**
     * cancel does not reach this request, because no Disposable is kept here.
     */
    public Observable<List<User>> searchUsers(SearchQuery searchQuery) {
        return userRepository.searchUsers(searchQuery)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Requires setUser with a non-null user first, or user.getId throws NullPointerException; the
     * id is copied into the repository before the request.
     */
    public void fetchUsers() {
        userRepository.setUserId(user.getId());
        view.showLoading();
        final Observable<List<User>> users =
                userRepository.getUsers().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<User>> callback = createUserListCallback();
        users.subscribe(callback);
        subscription = (Disposable) callback;
    }

    @Override
    public void setView(UserListView view) {
        this.view = view;
    }

    /**
     * Calls setDevice, which resets the user, so the callback sends the result to updateUsers; the
     * repository gets the device id directly.
     */
    public void fetchDeviceUsers(Device device) {
        setDevice(device);
        view.showLoading();
        final Observable<List<User>> users =
                userRepository.getDeviceUsers(device.getId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<User>> callback = createUserListCallback();
        users.subscribe(callback);
        subscription = (Disposable) callback;
    }

    /**
     * Keeps whatever user or device is held, so the result goes to addUsers after setUser and
     * updateUsers after setDevice; the repository sends the id last copied by fetchUsers.
     */
    public void fetchUsersByType(USER_TYPE userType){
        view.showLoading();
        final Observable<List<User>> users = userRepository.getUsersByType(userType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        ApiSubscriber<List<User>> callback = createUserListCallback();
        users.subscribe(callback);
        subscription = (Disposable) callback;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void cancel() {
        if (subscription!=null && !subscription.isDisposed())
            subscription.dispose();
    }

    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    /**
     * Zeroes the repository's user id as well, so a type query after reset sends id 0.
     */
    public void reset(){
        user=null;
        device=null;
        searchQuery=null;
        userRepository.setUserId(0);
    }
}
