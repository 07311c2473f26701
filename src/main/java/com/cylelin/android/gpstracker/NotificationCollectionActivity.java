/*
 * Lists the user's notifications and lets them be created, edited and deleted through presenters
 * that answer via the view callbacks. onStart requests calendars, and setCalendars then requests
 * notifications, so the list is built only after the calendar map exists. Tapping an item or the
 * add button sets selectedNotification and opens the edit dialog, fetching notification types
 * first if none are cached. Saving picks create or update by id; single-item callbacks patch the
 * adapter's data, while bulk callbacks rebuild the adapter.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelin.android.gpstracker.adapters.NotificationQuickAdapter;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.ProfileRepositoryModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.AlertModule2;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.NotificationCollectionComponent;
import com.cylelin.android.gpstracker.holders.DialogNotificationHolder;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.NotificationParser;
import com.cylelin.android.gpstracker.mvp.model.Typed;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.mvp.view.CalendarView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.NotificationView;
import com.cylelin.android.gpstracker.presenter.CalendarPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationEditPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

public class NotificationCollectionActivity extends BaseActivity implements NotificationListView, NotificationView, CalendarView {

    /**
     * Types do not follow names: calendarPresenter is the NotificationsPresenter that loads
     * notifications, and alarmPresenter is the CalendarPresenter that loads calendars.
     */
    public NotificationsPresenter calendarPresenter;
    public NotificationEditPresenter notificationPresenter;
    public CalendarPresenter alarmPresenter;
    public User user;
    public Gson gson;
    public AppStates appStates;

    Toolbar toolbar;
    RecyclerView recyclerView;
    FloatingActionButton buttonAdd;

    /**
     * Alarm types read from a raw resource; onCreate replaces each showName with its string
     * resource.
     */
    List<KeyName> keyNames;
    /**
     * Starts empty; while it is empty, opening the editor first loads types, and once set the list
     * is reused for later edits.
     */
    List<NotificationParser> notificationParsers;
    DialogNotificationHolder dialogHolder;
    NotificationQuickAdapter adapter;
    private Notification selectedNotification;
    private NotificationScrollListener scrollListener;
    private List<Calendar> calendars;
    /**
     * Calendars keyed by id in list order, including the placeholder entry; handed to each new
     * adapter.
     */
    private LinkedHashMap<Long, Calendar> calendarMap;

    public NotificationCollectionActivity() {
        this.notificationParsers = new ArrayList<>();
    }

    /**
     * Builds the create/edit dialog, not a progress indicator, from selectedNotification and the
     * calendars and keyNames as currently loaded.
     */
    private void initProgressDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_notifications_add, null);
        dialogHolder = new DialogNotificationHolder(selectedNotification, view, calendars);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);
        dialogHolder.setKeyNames(keyNames);
        dialogHolder.setupTypeSpinner(notificationParsers);
        dialogHolder.setupCalendarSpinner();
        // An id of 0 marks a notification not yet saved, so the header says create; any other id
        // says update, and saveNotification uses the same rule.
        if (selectedNotification.getId() == 0L) {
            setTextViewValue(dialogHolder.getDialogHeader(), "Create Notification");
        } else {
            setTextViewValue(dialogHolder.getDialogHeader(), "Update Notification");
        }

        // The dialog closes right after the save is handed off; the list itself changes in the
        // added or updated callbacks, not here.
        dialogHolder.getBtnUpdate().setOnClickListener(v -> {
            saveNotification(selectedNotification);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    private void showEditDialog() {
        if (notificationParsers.isEmpty()) {
            // The dialog is not shown now; setNotificationTypes opens it once the types arrive.
            notificationPresenter.loadTypes();
        } else {
            initProgressDialog();
        }
    }

    private void bindPresenters() {
        notificationPresenter.attachView(this);
        calendarPresenter.attachView(this);
        alarmPresenter.attachView(this);
    }

    /**
     * Edits the adapter's own list in place: it drops the first entry with a matching id and
     * returns that same list, so ids [3, 7, 9] minus 7 give [3, 9].
     */
    private List<Notification> removeNotificationFromList(Notification notification) {
        final List<Notification> dataList = adapter.getData();
        ListIterator<Notification> iterator = dataList.listIterator();

        while (iterator.hasNext()) {
            if (iterator.next().getId() == notification.getId()) {
                iterator.remove();
                break;
            }
        }
        return dataList;
    }

    private void saveNotification(Notification notification) {
        // setNotificatorsTypes runs before the presenter gets the object, the counterpart of the
        // getNotificatorsTypes call made on each notification received.
        notification.setNotificatorsTypes();
        notificationPresenter.setNotification(notification);

        if (notification.getId() == 0L) {
            notificationPresenter.createNotification();
        } else {
            notificationPresenter.updateNotification();
        }
    }

    private void showNotifications(List<Notification> notifications) {
        // Each call replaces the layout manager and the whole adapter, so nothing set on the
        // previous adapter carries over.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        for (Notification notification : notifications) {
            notification.getNotificatorsTypes();
        }

        // calendarMap must be built first; setCalendars fills it before asking for notifications.
        adapter = new NotificationQuickAdapter(notifications, calendarMap);
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // set an item click listener for item view
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The outer adapter field is named explicitly because the lambda parameter shadows it.
            selectedNotification = NotificationCollectionActivity.this.adapter.getItem(position);
            showEditDialog();
        });

        // bind an item long click listener
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Deletion happens only after the user confirms; returning true consumes the long
            // press, so no click follows.
            showConfirmDialog("Are you sure?",
                    "Can't recover the Notification.", "Delete!", sweetAlertDialog -> {
                        notificationPresenter.setNotification(NotificationCollectionActivity.this.adapter.getItem(position));
                        notificationPresenter.deleteNotification();
                        sweetAlertDialog.dismiss();
                    });
            return true;
        });
    }

    @Override
    public void setNotificationTypes(List<Typed> list) {
        // Each type becomes a parser with its raw key and a display name resolved through
        // IconResolver and string resources; an empty list leaves no types, so the next edit
        // fetches them again.
        List<NotificationParser> parsers = new ArrayList<>();
        NotificationParser parser;
        for (Typed typed : list) {
            parser = new NotificationParser();
            parser.setKey(typed.getType());
            parser.setShowName(getStringResource(IconResolver.resolveName(typed.getType())));
            parsers.add(parser);
        }
        notificationParsers = parsers;
        // Opens the dialog that showEditDialog deferred while types were loading.
        initProgressDialog();
    }

    @Override
    public void setNotifications(List<Notification> list) {
        showNotifications(list);
    }

    @Override
    public void setCalendars(List<Calendar> calendars) {
        // Only warns on an empty list; the screen still proceeds with the placeholder entry alone.
        if (calendars.isEmpty()) {
            showWarningMessage("You don't have Calendars!");
        }

        Calendar calendar = new Calendar();
        calendar.setName("No Value");
        // A "No Value" entry is inserted at index 0 of the caller's own list.
        calendars.add(0, calendar);

        this.calendars = calendars;
        this.calendarMap = new LinkedHashMap<>();
        // LinkedHashMap keeps list order; if two entries share an id, the later value replaces the
        // earlier one at its original position.
        for (Calendar element : this.calendars) {
            ((LinkedHashMap) calendarMap).put(element.getId(), element);
        }

        // Notifications are requested only now, after the map exists, so every adapter gets
        // calendar data.
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.loadNotifications();
    }

    @Override
    public void onNotificationDeleted(Notification notification) {
        notification.getNotificatorsTypes();
        List<Notification> dataList = removeNotificationFromList(notification);
        adapter.setNewData(dataList);
    }

    @Override
    public void showMessage(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onNotificationUpdated(Notification notification) {
        notification.getNotificatorsTypes();
        // The old entry is removed by id and the updated one appended, so an edited item moves to
        // the end: [3, 7, 9] updating 7 gives [3, 9, 7].
        List<Notification> dataList = removeNotificationFromList(notification);
        dataList.add(notification);
        adapter.setNewData(dataList);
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
    public void onNotificationAdded(Notification notification) {
        notification.getNotificatorsTypes();
        adapter.addData(notification);
    }

    /**
     * Unlike the single-item callbacks, the bulk ones rebuild the adapter from the given list.
     */
    @Override
    public void addNotifications(List<Notification> notification) {
        showNotifications(notification);
    }

    @Override
    public void removeNotifications(List<Notification> notifications) {
        showNotifications(notifications);
    }

    @Override
    public void updateNotifications(List<Notification> notifications) {
        showNotifications(notifications);
    }

    @Override
    public void updateCalendars(List<Calendar> calendars) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so the views exist, and injection comes before saveUser
        // and bindPresenters, which both read injected fields.
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "All Notifications", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        NotificationCollectionComponent.ComponentBuilder builder = NotificationCollectionComponent.builder();
        builder.initialize(appComponent);
        builder.locationRepositoryModule(new LocationRepositoryModule());
        builder.alertModule2(new AlertModule2());
        builder.profileRepositoryModule(new ProfileRepositoryModule());
        builder.stateModule(new StateModule());
        NotificationCollectionComponent component = builder.build();
        component.inject(this);
        saveUser(appComponent, user);
        bindPresenters();

        // Alarm event types
        keyNames = parseDataList(gson, KeyName.class, readRawResource(R.raw.alarm_types));
        for (KeyName element : keyNames) {
            element.setShowName(getStringResource(element.getName()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Calendars reload on every start, and the chain through setCalendars then reloads
        // notifications too.
        alarmPresenter.reset();
        alarmPresenter.setUser(user);
        alarmPresenter.loadCalendars();

        // Users restricted to read-only get no add button and no scroll listener.
        if (UserRoles.isReadonlyRestricted(user)) {
            makeViewGone(buttonAdd);
        } else {
            // The previous scroll listener is removed before a new one is added, so repeated
            // starts do not stack listeners.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new NotificationScrollListener(this);
            recyclerView.addOnScrollListener(scrollListener);
            buttonAdd.setOnClickListener(v -> {
                // A fresh Notification is edited; its id decides create or update on save.
                selectedNotification = new Notification();
                showEditDialog();
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        alarmPresenter.detachView();
        calendarPresenter.detachView();
        notificationPresenter.detachView();
    }
}
