package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.repository.UserRepository;

import g.c.b.b_2;
import g.c.l_2;

import java.util.List;

public class UserListPresenter implements Presenter<UserListView> {

    private b_2 subscription;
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

    public l_2<List<User>> searchUsers(SearchQuery searchQuery) {
        return userRepository.searchUsers(searchQuery)
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
    }

    public void fetchUsers() {
        userRepository.setUserId(user.getId());
        view.onSessionExpired();
        final l_2<List<User>> users =
                userRepository.getUsers().a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<List<User>> callback = createUserListCallback();
        users.c(callback);
        subscription = (b_2) callback;
    }

    @Override
    public void setView(UserListView view) {
        this.view = view;
    }

    public void fetchDeviceUsers(Device device) {
        setDevice(device);
        view.onSessionExpired();
        final l_2<List<User>> users =
                userRepository.getUsersByUserId(device.getId()).a(g.c.a.b.b_2.a()).b(g.c.h.b_2.b());
        ApiSubscriber<List<User>> callback = createUserListCallback();
        users.c(callback);
        subscription = (b_2) callback;
    }

    public void fetchUsersByType(USER_TYPE userType){
        view.onSessionExpired();
        final l_2<List<User>> users = userRepository.getUsersByType(userType)
                .a(g.c.a.b.b_2.a())
                .b(g.c.h.b_2.b());
        ApiSubscriber<List<User>> callback = createUserListCallback();
        users.c(callback);
        subscription = (b_2) callback;
    }

    public void setUser(User user) {
        reset();
        this.user = user;
    }

    public void cancel() {
        if (subscription!=null && !subscription.b())
            subscription.c();
    }

    public void setDevice(Device device) {
        reset();
        this.device = device;
    }

    public void reset(){
        user=null;
        device=null;
        searchQuery=null;
        userRepository.setUserId(0);
    }
}
