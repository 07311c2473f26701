/*
 * Searches users online as the user types. Text changes from the search view pass through a timing
 * and length filter, each surviving query becomes a paged request through the injected presenter,
 * and the results replace the list adapter. The userType field, set through the type chips, is
 * read when each request is built. UserEvent messages from the EventBus patch the current adapter
 * in place, and presenter work is cancelled when the activity stops. Which type chips appear, and
 * whether the filter icon is hidden, depend on the signed-in user's role.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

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
import com.cylelin.android.gpstracker.di.component.DaggerUserSearchComponent;
import com.cylelin.android.gpstracker.adapters.UserQuickAdapter;
import com.cylelin.android.gpstracker.presenter.UserListPresenter;
import com.cylelin.android.gpstracker.mvp.view.UserListView;
import com.cylelin.android.gpstracker.e.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.cylelin.android.gpstracker.mvp.model.SearchQuery;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.UserEvent;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.UserRoles;
import com.cylelin.android.gpstracker.utils.SearchObservables;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserSearchActivity extends BaseActivity implements UserListView,
    ItemChangeListener<User> {

  private static final String TAG = UserSearchActivity.class.getName();
    /**
     * The injected fields stay null until the component's inject call in onCreate.
     */
    @Inject
    public User currentUser;
    @Inject
    public UserListPresenter presenter;
  /**
   * Starts as ALL so queries sent before any chip is picked search every user type.
   */
  USER_TYPE userType = USER_TYPE.ALL;
  RecyclerView searchRecyclerView;
  MaterialSearchView searchView;
  @Inject
  public Gson router;
    ChipCloud usersChipCloud;
  NestedScrollView users_filter_sheet;
  /**
   * Filter icon whose visibility and click handling are set by role in setupUserTypeChips.
   */
  ImageView userFilter;
  UserQuickAdapter adapter;
  BottomSheetBehavior filterSheetBehavior;
  @Inject
  public AppStates appStates;

  private void attachPresenter() {
    presenter.setView(this);
  }

  /**
   * Admins and distributors get four chips and a working filter icon. Other users get an empty set
   * and therefore no chips, and the icon is hidden only when they have a user limit; otherwise it
   * keeps its layout visibility with no click handler.
   */
  private void setupUserTypeChips() {

    Set<USER_TYPE> userTypes = new HashSet<>();

    if (UserRoles.isAdmin(currentUser) || UserRoles.isDistributor(currentUser)) {
      userFilter.setVisibility(View.VISIBLE);
      userFilter.setOnClickListener(v -> toggleFilterSheet());
      userTypes.add(USER_TYPE.ALL);
      userTypes.add(USER_TYPE.DISTRIBUTOR);
      userTypes.add(USER_TYPE.MANAGER);
      userTypes.add(USER_TYPE.CUSTOMER);
    } else {
      if (UserRoles.hasUserLimit(currentUser)) {
        userFilter.setVisibility(View.GONE);
      }
    }


    Set<String> names = new HashSet<>();
    for (USER_TYPE type : userTypes) {
      names.add(type.name());
    }

    usersChipCloud.addChips(names.toArray(new String[names.size()]));
    final List<String> userTypeList = new ArrayList<>(names);
    usersChipCloud.setChipListener(new UserTypeChipListener(this, userTypeList));

  }

  /**
   * Opens the search box 100 ms after posting with focus cleared, then attaches the query
   * pipeline.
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

    observeSearch(searchView);
  }

  /**
   * Drops the first emitted value, then throttleLast keeps the latest text per 100 ms window and
   * debounce waits for 200 ms of quiet. Filtering runs on the main thread because it may clear the
   * adapter. Because of concatMap, requests run one at a time in order. A failed request shows its
   * message and turns into an empty stream, so the search subscription keeps running after errors.
   */
  private void observeSearch(MaterialSearchView searchView) {
    SearchObservables.fromSearchView(searchView)
        .skip(1L)
        .doOnNext(s -> Log.v(TAG, "searching: " + s))
        .throttleLast(100L, TimeUnit.MILLISECONDS)
        .debounce(200L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        // queries shorter than four characters clear the list instead of being sent
        .filter((Predicate<String>) (s) -> {
          // For example, "abc" clears the list and is not sent, while "abcd" passes on as a query.
          boolean empty = TextUtils.isEmpty(s) || s.length() < 4;
          if (empty) {
            Log.v(TAG, "empty view");
            if (null != adapter) {
              adapter.getData().clear();
              adapter.notifyDataSetChanged();
            }
          }
          return !empty;
        })
            .concatMap((Function<String, ObservableSource<List<User>>>) s -> {
        Log.v(TAG, "requesting " + s);
              // Each query asks for the first page of ten results, using the user type selected at
              // the moment it is built.
              SearchQuery query = new SearchQuery();
              query.setPage(0);
      query.setSize(10);
      query.setSearch(s);
              query.setUserSearchType(userType);
        return presenter.searchUsers(query)
                .doOnError(e -> showErrorMessage(e.getMessage()))
                .onErrorResumeNext(Observable.<List<User>>empty());
      })
              .doOnNext(r -> {
        Log.v(TAG, "got data");
      })
        .subscribe(result -> {
          // An empty result shows a message but leaves the previously shown users in place.
          if (!result.isEmpty()) {
            showUsers(result);
          } else {
            showMessage("No result found");
          }

        }, Throwable::printStackTrace);
  }

  /**
   * Sorts in place and builds a new adapter each time. Unlike the collection screen, the item
   * change callbacks are always attached here.
   */
  private void showUsers(List<User> users) {
    Collections.sort(users, BaseModel::compareTo);
    searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new UserQuickAdapter(currentUser, users, this);
    adapter.openLoadAnimation();
    searchRecyclerView.setAdapter(adapter);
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
   * Drops the signed-in user from the list by id before display, removing only the first match.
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
   * Intentionally empty, so setUsers from the presenter has no effect here.
   */
  @Override
  public void setUsers(List<User> users) {
    //do nothing
  }

  /**
   * Only hides the filter sheet, which is why onCreate calls it right after the sheet behavior is
   * created.
   */
  public void initProgressDialog() {
    filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * Changes the sheet only from expanded or hidden; other sheet states are left as they are.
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
   * Binding precedes BottomSheetBehavior.from, and injection precedes saveUser, attachPresenter
   * and the search pipeline, which depend on the injected user and presenter.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_search_online);
    ButterKnife.bind(this);
    filterSheetBehavior = BottomSheetBehavior.from(users_filter_sheet);
    initProgressDialog();
    updateToolbar("Search Users", null, true);
    AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
    DaggerUserSearchComponent.Builder componentBuilder = DaggerUserSearchComponent.builder();
    componentBuilder.setAppComponent(appComponent);
    componentBuilder.setSearchModule(new CacheModule());
    componentBuilder.setAppModule(new StateModule());
    componentBuilder.build().inject(this);

    saveUser(appComponent, currentUser);

    attachPresenter();
    setupSearchView();
    EventBus.getDefault().register(this);
    setupUserTypeChips();
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Removes every entry whose id matches the event's user. Only an EDIT re-inserts that user at
   * the top, and users not currently shown are never added.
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

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    final int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Cancels outstanding presenter work whenever the screen stops, so search results from that
   * moment are not delivered.
   */
  @Override
  protected void onStop() {
    super.onStop();
    presenter.cancel();
  }


}
