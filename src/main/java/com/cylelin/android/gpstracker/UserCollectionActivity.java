/*
 * Lists users, either all users filtered by type or only the users assigned to one device. Which
 * mode applies is decided once in onCreate: a Device parsed from the launching intent data
 * switches to the device-scoped list. The injected presenter fetches users and calls back through
 * the UserListView methods, each of which rebuilds the list adapter. UserEvent messages from the
 * EventBus then patch the current adapter in place. The presenter's work is cancelled in onStop,
 * and the bus registration is removed in onDestroy.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.cylelin.android.gpstracker.di.CacheModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.UserCollectionComponent;
import com.cylelin.android.gpstracker.adapters.UserQuickAdapter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.e.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The ItemChangeListener callbacks open an edit screen or a device list for a user, and they are
 * wired in only when the list is not device-scoped.
 */
public class UserCollectionActivity extends BaseActivity implements UserListView,
    ItemChangeListener<User> {

  ChipCloud usersChipCloud;
  NestedScrollView users_filter_sheet;
  BottomSheetBehavior filterSheetBehavior;
  RecyclerView recyclerView;
  /**
   * userType is never assigned in this class, so fetchUsersByType receives whatever the type chip
   * listener or the field default leaves here.
   */
  USER_TYPE userType;
  UserQuickAdapter adapter;
  MaterialSearchView searchView;
  /**
   * A non-null device means the screen shows that device's assigned users instead of the user-type
   * listing.
   */
  Device device;
  @Inject
  public Gson router;
  @Inject
  public AppStates appStates;
  @Inject
  public User currentUser;
  @Inject
  public UserListPresenter presenter;

  /**
   * Picks the presenter query by mode. Results arrive asynchronously through addUsers, updateUsers
   * or removeUsers rather than as a return value.
   */
  final void loadUsers() {
    if (device == null) {
      presenter.fetchUsersByType(userType);
    } else {
      presenter.fetchDeviceUsers(device);
    }

  }

  private void attachPresenter() {
    presenter.setView(this);
  }

  /**
   * Chip labels are the enum names. A HashSet gives no fixed order, but both the chip array and
   * userTypeList are built from the same unmodified set, so a chip's index matches its position in
   * the list handed to the listener.
   */
  private void setupUserTypeChips() {

    Set<USER_TYPE> userTypes = new HashSet<>();
    userTypes.add(USER_TYPE.ALL);
    userTypes.add(USER_TYPE.DISTRIBUTOR);
    userTypes.add(USER_TYPE.MANAGER);
    userTypes.add(USER_TYPE.CUSTOMER);

    Set<String> names = new HashSet<>();
    for (USER_TYPE type : userTypes) {
      names.add(type.name());
    }

    usersChipCloud.addChips(names.toArray(new String[names.size()]));
    final List<String> userTypeList = new ArrayList<>(names);
    usersChipCloud.setChipListener(new CollectionUserTypeChipListener(this, userTypeList));

  }

  /**
   * The up button's click listener is cleared, and the search box is opened 100 ms after the post,
   * with focus dropped so the keyboard does not pop up at once.
   */
  private void setupSearchView() {

    searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
    View upBtn = this.findViewById(R.id.action_up_btn);
    upBtn.setOnClickListener(null);

    Handler hn = new Handler();
    hn.postDelayed(() -> {
      searchView.showSearch();
      searchView.clearFocus();
    }, 100);

    searchView.setOnQueryTextListener(new SearchQueryTextListener(this));
  }

  /**
   * Sorts the incoming list in place, then replaces the whole adapter instead of updating the old
   * one, so each presenter callback redraws the full list.
   */
  private void showUsers(List<User> users) {
    Collections.sort(users, BaseModel::compareTo);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Passing null instead of this leaves device-scoped lists without the add and remove item
    // callbacks.
    adapter = new UserQuickAdapter(currentUser, users, device == null ? this : null);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
    // The click handler indexes the sorted list captured here, so position must refer to this list
    // and not to a later edit of the adapter data.
    adapter.setOnItemClickListener((adapter, view, position) ->
        startActivityWithData(router, users.get(position), null, UserShowActivity.class, false));

  }

  @Override
  public void addUsers(List<User> users) {
    showUsers(users);
  }

  @Override
  public void updateUsers(List<User> users) {
    showUsers(users);
  }

  /**
   * Before display, drops the signed-in user from the list by matching id, removing only the first
   * match.
   */
  @Override
  public void removeUsers(List<User> users) {
    for (ListIterator<User> iterator = users.listIterator(); iterator.hasNext(); ) {
      if (iterator.next().getId() == currentUser.getId()) {
        iterator.remove();
        break;
      }
    }

    showUsers(users);
  }

  /**
   * Intentionally empty, so a setUsers callback from the presenter changes nothing on screen.
   */
  @Override
  public void setUsers(List<User> users) {
    //do nothing
  }

  /**
   * Despite the name, this only hides the filter bottom sheet.
   */
  public void initProgressDialog() {
    filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * Toggles only between expanded and hidden; a sheet that is collapsed, dragging or settling is
   * left unchanged.
   */
  public void toggleFilterSheet() {
    if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    } else if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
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
  public void onItemAdded(User item) {
    startActivityWithData(router, item, null, UserActivity.class, false);
  }

  @Override
  public void onItemRemoved(User item) {
    startActivityWithData(router, item, null, DeviceCollectionActivity.class, false);
  }

  /**
   * Order matters here: binding must precede BottomSheetBehavior.from, and injection must precede
   * saveUser, attachPresenter and parseData, which use the injected fields.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection_user_search);
    ButterKnife.bind(this);
    updateToolbar("All Users", null, true);
    filterSheetBehavior = BottomSheetBehavior.from(users_filter_sheet);
    AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
    UserCollectionComponent.UserCollectionComponentBuilder builder = UserCollectionComponent.builder();
    builder.appComponent(appComponent);
    builder.cacheModule(new CacheModule());
    builder.stateModule(new StateModule());
    builder.build().inject(this);
    saveUser(appComponent, currentUser);

    attachPresenter();
    device = parseData(router, Device.class);
    setTitle(device != null ? "Assigned Users" : "All Users");
    setupSearchView();

    // Users load automatically only for a device-scoped list or a limited user; otherwise the list
    // stays empty until refresh or the type chips trigger a fetch.
    if (device != null || UserRoles.isLimitedUser(currentUser)) {
      initProgressDialog();
      loadUsers();
    }

    // Registration happens after the presenter is attached, and onDestroy must unregister it to
    // keep the bus from holding this activity.
    EventBus.getDefault().register(this);
    setupUserTypeChips();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.user_collection_menu, menu);
    MenuItem item = menu.findItem(R.id.action_filter);
    // Filtering by type applies only to the unscoped list and only for admins or distributors.
    item.setVisible(device == null && (UserRoles.isAdmin(currentUser) || UserRoles.isDistributor(currentUser)));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Removes every adapter entry whose id matches the event's user. Only an EDIT re-adds the user,
   * at the top. A user that was not already listed is ignored whatever the operation.
   */
  @Subscribe
  public void onMessageEvent(UserEvent event) {
    if (!EmptyCheck.isBlank(adapter)) {
      final ListIterator<User> iterator = adapter.getData().listIterator();
      boolean isUpdated = false;
      while (iterator.hasNext()) {
        final User it = iterator.next();
        if (it.getId() == event.getUser().getId()) {
          isUpdated = true;
          iterator.remove();
        }
      }
      if (isUpdated) {
        if (event.getOperation().equals(OBJECT_OPERATION.EDIT)) {
          adapter.getData().add(0, event.getUser());
        }
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Refresh reruns the same mode-dependent query that loadUsers chose.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();

    switch (id) {
      case R.id.action_filter:
        toggleFilterSheet();
        return true;
      case android.R.id.home:
        finish();
        return true;
      case R.id.action_refresh:
        loadUsers();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Cancelling here means results from a fetch still in flight when the screen stops are dropped
   * instead of reaching the view.
   */
  @Override
  protected void onStop() {
    super.onStop();
    presenter.cancel();
  }

}
