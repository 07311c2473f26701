/*
 * Shows the user's groups as a nested tree and lets the user create, rename and delete groups and
 * link items to them. onCreate injects the presenters and attaches this activity as their view.
 * onStart asks sessionPresenter for the groups, and setGroups or updateGroups draws the tree from
 * a GroupTree. showGroupMenu records the chosen group in selectedGroup and as the permission
 * owner, and the later presenter callbacks read both to open attach dialogs. The group add, update
 * and delete callbacks edit the groups list and then rebuild the whole tree from it.
 */
package com.cylelin.android.gpstracker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.unnamed.b.atv.view.AndroidTreeView;

import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.GroupCollectionComponent;
import com.cylelin.android.gpstracker.di.AlertModule;
import com.cylelin.android.gpstracker.di.ApiRepositoryModule;
import com.cylelin.android.gpstracker.di.DeviceRepositoryModule;
import com.cylelin.android.gpstracker.di.ListenerModule;
import com.cylelin.android.gpstracker.di.LocationRepositoryModule;
import com.cylelin.android.gpstracker.di.ReportModule2;
import com.cylelin.android.gpstracker.di.SettingsModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.di.TrackerModule;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;
import com.cylelin.android.gpstracker.presenter.CommandPresenter;
import com.cylelin.android.gpstracker.presenter.DriverListPresenter;
import com.cylelin.android.gpstracker.presenter.GeofenceListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupListPresenter;
import com.cylelin.android.gpstracker.presenter.GroupPresenter;
import com.cylelin.android.gpstracker.presenter.NotificationsPresenter;
import com.cylelin.android.gpstracker.presenter.PermissionPresenter;
import com.cylelin.android.gpstracker.mvp.view.AttributeView;
import com.cylelin.android.gpstracker.mvp.view.CommandView;
import com.cylelin.android.gpstracker.mvp.view.DriverListView;
import com.cylelin.android.gpstracker.mvp.view.GeofenceListView;
import com.cylelin.android.gpstracker.mvp.view.GroupListView;
import com.cylelin.android.gpstracker.mvp.view.GroupView;
import com.cylelin.android.gpstracker.mvp.view.NotificationListView;
import com.cylelin.android.gpstracker.mvp.view.PermissionView;
import com.cylelin.android.gpstracker.holders.DialogViewHolder;
import com.cylelin.android.gpstracker.holders.GroupTreeRootItemHolder;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupTree;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.PermissionListener;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class GroupCollectionActivity extends AttributesActivity implements GroupListView, GroupView,
        AttributeView, DriverListView, GeofenceListView, PermissionListener, PermissionView, NotificationListView, CommandView {

    /**
     * Loads the groups shown in the tree; onStart resets its filter and reloads on every start,
     * and onStop disposes it.
     */
    public GroupListPresenter sessionPresenter;

    /**
     * Works on one group at a time: callers hand over the group with setGroup right before calling
     * createGroup, updateGroup or deleteGroup.
     */
    public GroupPresenter groupPresenter;

    public GeofenceListPresenter geofencePresenter;

    public DriverListPresenter driverPresenter;

    public AttributesPresenter attributePresenter;

    public PermissionPresenter permissionPresenter;

    public CommandPresenter commandPresenter;

    public NotificationsPresenter notificationPresenter;

    /**
     * Filled by inject in onCreate and passed to the data component and to each presenter the
     * group menu starts; it also decides whether the add menu item appears.
     */
    public User currentUser;

    public Gson gson;

    public AppStates appStates;

    Toolbar toolbar;

    RelativeLayout container;

    PowerMenu powerMenu;

    DialogViewHolder dialogHolder;

    /**
     * Rebuilt from groups each time the tree is drawn; buildTree walks its group map.
     */
    GroupTree groupTree;

    /**
     * The group whose menu was opened last; the attach and reload callbacks pass it to the
     * presenters, so showGroupMenu must set it before any of them run.
     */
    private Group selectedGroup;
    /**
     * The list the tree is rebuilt from; the add, update and delete callbacks change it before
     * calling refreshTree.
     */
    List<Group> groups;

    AndroidTreeView treeView;
    /**
     * Replaced on every buildTree, and each new tree view is created from it.
     */
    com.unnamed.b.atv.model.TreeNode rootNode;
    /**
     * Set to rootNode when createTreeNode attaches under a null parent, and cleared before the add
     * dialog opens.
     */
    com.unnamed.b.atv.model.TreeNode lastParentNode;
    /**
     * Used as the parent of a newly added sub group in onGroupAdded.
     */
    TreeNode currentNode;

    /**
     * Runs once from onCreate after inject; the presenter fields are null until then.
     */
    private void registerListeners() {
        groupPresenter.setView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        driverPresenter.setView(this);
        geofencePresenter.setView(this);
        notificationPresenter.attachView(this);
        commandPresenter.attachView(this);
        sessionPresenter.setView(this);

    }

    @Override
    public void onBackPressed() {
        // When powerMenu exists and its b() returns true, the back press only calls its a();
        // otherwise the default back handling runs.
        if ((powerMenu != null) && (powerMenu.isShowing())) {
            powerMenu.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selection);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "All Groups", null, true);

        // Order matters: the component is built from the app-wide component plus these modules.
        // inject must run before currentUser is passed on and before registerListeners uses the
        // presenters, because only inject fills those fields.
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        GroupCollectionComponent.Builder builder =  GroupCollectionComponent.builder();
        builder.initialize(appComponent);
        builder.setModule(new ListenerModule());
        builder.setModule(new TrackerModule());
        builder.setModule(new ApiRepositoryModule());
        builder.setModule(new AlertModule());
        builder.setModule(new ReportModule2());
        builder.setModule(new LocationRepositoryModule());
        builder.setModule(new DeviceRepositoryModule());
        builder.setModule(new SettingsModule());
        builder.setModule(new StateModule());

        builder.build().inject(this);
        // Makes the user injected here reachable through the app component's data component.
        appComponent.getDataComponent().setUser(currentUser);
        registerListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Read-only restricted users get no add item, so they cannot open the create dialog from
        // the toolbar.
        if (!UserRoles.isReadonlyRestricted(currentUser)) {
            getMenuInflater().inflate(R.menu.add_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_add:
                // A group created from the toolbar is always top level: parentId 0 selects the
                // top-level labels in showGroupDialog, and no groupId is written.
                lastParentNode = null;
                showGroupDialog(null, 0L, false);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen redraws the tree from freshly loaded
        // groups.
        sessionPresenter.resetFilter();
        sessionPresenter.loadUserGroups();
    }

    @Override
    protected void onStop() {
        // Each presenter is disposed, detached or cancelled so that no result reaches the activity
        // while it is stopped.
        super.onStop();
        sessionPresenter.dispose();
        groupPresenter.dispose();
        permissionPresenter.detachView();
        attributePresenter.detachView();
        driverPresenter.cancel();
        geofencePresenter.dispose();
        notificationPresenter.detachView();
        commandPresenter.dispose();
    }

    /**
     * Builds the name dialog for creating or renaming a group. A non-zero parentId picks the sub
     * group labels and writes parentId into the group, so the saved group becomes a child; 0 keeps
     * it top level. With isEditing the current name is filled in, so group must be non-null then;
     * a null group is replaced by a new Group. Example: showGroupDialog(null, 0L, false) shows
     * "Group Name" and "Create Group" for a new top-level group.
     */
    void showGroupDialog(Group group, long parentId, final boolean isEditing) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_txt_submit, null);
        // Kept in a field because saveGroup reads the typed name from it; each call replaces it
        // with the holder of the newest dialog.
        dialogHolder = new DialogViewHolder(dialogView);
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.setView(dialogView);

        Group temp = group == null ? new Group() : group;

        if (parentId != 0L) {
            setTextViewValue(dialogHolder.getTxtHeader(), "Sub Group Name");
            if (isEditing) {
                setEditTextValue(dialogHolder.getTxtName(), group.getName());
                setTextViewValue(dialogHolder.getDialogHeader(), "Update Sub Group");
            } else {
                setTextViewValue(dialogHolder.getDialogHeader(), "Create Sub Group");
            }
            temp.setGroupId(parentId);
        } else {
            setTextViewValue(dialogHolder.getTxtHeader(), "Group Name");
            if (isEditing) {
                setEditTextValue(dialogHolder.getTxtName(), group.getName());
                setTextViewValue(dialogHolder.getDialogHeader(), "Update Group");
            } else {
                setTextViewValue(dialogHolder.getDialogHeader(), "Create Group");
            }
        }

        // The click lambda needs an effectively final reference, and temp is assigned
        // conditionally.
        final Group finalGroup = temp;

        dialogHolder.getBtnUpdate().setOnClickListener(view -> {
            // The save runs before dismiss, while dialogHolder still refers to this dialog's text
            // field.
            saveGroup(finalGroup, isEditing);
            mDialog.dismiss();
        });
        mDialog.show();
    }

    /**
     * Opens the action menu for one group, anchored at view. A group with id 0 has not been
     * created yet, so it gets a toast and no menu. Otherwise the permission owner becomes this
     * group and selectedGroup records it, because the callbacks the menu triggers read both. Each
     * click is matched by comparing item.a() with the label strings in order, so if two labels
     * resolve to the same text the earlier branch wins.
     */
    void showGroupMenu(Group group, View view) {
        if (group.getId() == 0) {
            showToast("Can't attach permissions without creating Group");
            return;
        }

        permission.setOwnerClass(Group.class);
        permission.setOwnerId(group.getId());
        selectedGroup = group;

        final String computedAttributes = getString(R.string.sharedComputedAttributes);
        final String drivers = getString(R.string.sharedDrivers);
        final String geofences = getString(R.string.sharedGeofences);
        final String notifications = getString(R.string.sharedNotifications);
        final String commands = getString(R.string.sharedCommands);
        final String attributes = getString(R.string.sharedAttributes);
        final String delete = getString(R.string.sharedDelete);

        PowerMenu.Builder builder = new PowerMenu.Builder(this);

        builder.addItem(new PowerMenuItem(computedAttributes, false));
        builder.addItem(new PowerMenuItem(drivers, false));
        builder.addItem(new PowerMenuItem(geofences, false));
        builder.addItem(new PowerMenuItem(notifications, false));
        builder.addItem(new PowerMenuItem(commands, false));
        builder.addItem(new PowerMenuItem(attributes, false));
        builder.addItem(new PowerMenuItem(delete, false));

        builder.setMenuRadius(10f);
        builder.setMenuShadow(10f);
        builder.setTextColor(getColorValue(R.color.colorAccent));
        builder.setSelectedMenuColor(Color.WHITE);
        builder.setMenuColor(Color.WHITE);

        // Each entry first loads all items of its kind; the group's own items are then loaded to mark them.
        builder.setOnMenuItemClickListener((position, item) -> {
            // powerMenu.a() is called first on every click, before the chosen action.
            powerMenu.dismiss();

            if (item.getTitle().equals(computedAttributes)) {
                // Every linking entry calls permissionPresenter.reset() before it starts its load.
                permissionPresenter.clearPermission();
                attributePresenter.setUser(currentUser);
                attributePresenter.setIncludeAll(true);
                attributePresenter.setGroupMode(true);
                attributePresenter.loadAttributes();
            } else if (item.getTitle().equals(drivers)) {
                permissionPresenter.clearPermission();
                driverPresenter.setUser(currentUser);
                driverPresenter.setExcludeDisabled(true);
                driverPresenter.setFilterEnabled(true);
                driverPresenter.fetchDrivers();
            } else if (item.getTitle().equals(geofences)) {
                permissionPresenter.clearPermission();
                geofencePresenter.setUser(currentUser);
                geofencePresenter.setUnassigned(true);
                geofencePresenter.setAllGeofences(true);
                geofencePresenter.loadGeofences();
            } else if (item.getTitle().equals(notifications)) {
                permissionPresenter.clearPermission();
                notificationPresenter.setUser(currentUser);
                notificationPresenter.setIncludeAll(true);
                notificationPresenter.setGroupMode(true);
                notificationPresenter.loadNotifications();
            } else if (item.getTitle().equals(commands)) {
                permissionPresenter.clearPermission();
                commandPresenter.loadUser(currentUser);
                commandPresenter.setFilterEnabled(true);
                commandPresenter.setEnabled(true);
                commandPresenter.load();
            } else if (item.getTitle().equals(attributes)) {
                // This entry opens the group's attributes directly, without the load-then-attach
                // steps.
                openAttributes(currentUser, group);
            } else if (item.getTitle().equals(delete)) {
                // Deletion runs only after confirmation, and the group is handed to groupPresenter
                // right before deleteGroup.
                showConfirmDialog("Are you sure?", "Can't recover the Group.", "Delete!", dialog1 -> {
                    groupPresenter.setGroup(group);
                    groupPresenter.deleteGroup();
                    dialog1.dismiss();
                });
            }
        });

        // Kept in the field so that onBackPressed can reach this menu.
        powerMenu = builder.build();
        powerMenu.showAsDropDown(view);
    }

    /**
     * Reads the name from the dialog's text field at click time, stores it on the group, then
     * calls updateGroup or createGroup depending on isEditing.
     */
    private void saveGroup(Group group, final boolean isEditing) {
        group.setName(getText(dialogHolder.getTxtName()));
        groupPresenter.setGroup(group);
        if (isEditing) {
            groupPresenter.updateGroup();
        } else {
            groupPresenter.createGroup();
        }
    }

    /**
     * Starts a new root from com.unnamed.b.atv.model.TreeNode.i() and adds one subtree for each entry of the group map, in the
     * map's iteration order.
     */
    private void buildTree(GroupTree groupTree) {
        rootNode = com.unnamed.b.atv.model.TreeNode.root();

        for (Map.Entry<Long, TreeNode> entry : groupTree.getGroupMap().entrySet()) {
            addTreeNodes(rootNode, entry.getValue());
        }
    }

    /**
     * Depth-first: a node is attached before its children, and the children keep their list order.
     * Recursion depth equals the nesting depth of the groups, and a branch ends where EmptyCheck
     * finds no children.
     */
    private void addTreeNodes(com.unnamed.b.atv.model.TreeNode parentTreeNode, TreeNode node) {
        com.unnamed.b.atv.model.TreeNode currentNode = createTreeNode(parentTreeNode, node);

        if (EmptyCheck.isEmpty(node.getChildren())) {
            return;
        }
        List<TreeNode> childList = node.getChildren();

        for (TreeNode child : childList) {
            addTreeNodes(currentNode, child);
        }
    }

    /**
     * Each node gets its own GroupTreeRootItemHolder with a GroupTreeListener bound to this
     * activity. The com.unnamed.b.atv.model.TreeNode wraps the whole TreeNode, not just its Group.
     */
    private com.unnamed.b.atv.model.TreeNode createTreeNode(com.unnamed.b.atv.model.TreeNode parentTreeNode, TreeNode node) {
        GroupTreeRootItemHolder holder = new GroupTreeRootItemHolder(this);
        holder.setContainerStyle(R.style.TreeNodeStyleCustom);
        holder.setListener(new GroupTreeListener(this));

        com.unnamed.b.atv.model.TreeNode currentNode = new com.unnamed.b.atv.model.TreeNode(node);
        currentNode.setViewHolder(holder);
        // A null parent attaches the node under rootNode and records rootNode in lastParentNode.
        if (parentTreeNode == null) {
            rootNode.addChild(currentNode);
            lastParentNode = rootNode;
        } else {
            parentTreeNode.addChild(currentNode);
        }

        return currentNode;
    }

    /**
     * Stores the list as the source for later rebuilds, then draws it with the
     * TreeNodeStyleDivided style; refreshTree redraws from the stored list with
     * TreeNodeStyleCustom.
     */
    private void showGroups(List<Group> groups) {
        // Clearing first keeps a second tree view from being stacked on an earlier one when groups
        // arrive again.
        if (container != null) {
            container.removeAllViews();
        }
        this.groups = groups;
        groupTree = new GroupTree(groups);
        buildTree(groupTree);
        treeView = new AndroidTreeView(this, rootNode);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        treeView.setUse2dScroll(true);
        container.addView(treeView.getView());
        treeView.setUseAutoToggle(true);
        treeView.expandAll();
    }

    private void refreshTree() {
        // Does nothing while container is null, leaving groups changed but the screen as it was.
        if (container != null) {
            container.removeAllViews();
            groupTree = new GroupTree(groups);
            buildTree(groupTree);
            treeView = new AndroidTreeView(this, rootNode);
            treeView.setDefaultAnimation(true);
            treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom, true);
            treeView.setUse2dScroll(true);
            container.addView(treeView.getView());
            treeView.setUseAutoToggle(true);
            treeView.expandAll();
        }
    }

    @Override
    public void setAttributes(List<Attribute> attributes) {
    }

    /**
     * Instead of building a dialog, hands selectedGroup to groupPresenter and calls updateGroup.
     */
    @Override
    public void initProgressDialog() {
        groupPresenter.setGroup(selectedGroup);
        groupPresenter.updateGroup();
    }

    @Override
    public void onAttributesLoading() {
        // The attribute definitions come from the raw resource group_attributes, parsed with gson
        // through AttributeParser.
        attributes = parseDataList(gson, AttributeParser.class, readRawResource(R.raw.group_attributes));
    }

    @Override
    public void setGroups(List<Group> groups) {
        showGroups(groups);
    }

    @Override
    public void setGeofences(List<Geofence> geofences) {
    }

    /**
     * An empty list ends with a toast and no dialog. Otherwise the attach dialog opens with every
     * attribute, and the presenter is then pointed at selectedGroup with group mode off before it
     * loads again.
     */
    @Override
    public void addAttributes(List<Attribute> attributes) {
        if (attributes.isEmpty()) {
            showToast("You don't have Attributes!");
            return;
        }
        showModelFragment("Attach Attributes", attributes);
        attributePresenter.setGroup(selectedGroup);
        attributePresenter.setGroupMode(false);
        attributePresenter.loadAttributes();
    }

    @Override
    public void setCommands(List<Command> commands) {

    }

    @Override
    public void setNotifications(List<Notification> notifications) {
    }

    @Override
    public void addGeofences(List<Geofence> geofences) {
        // Passes the list to showModels together with the permission set up in showGroupMenu, with
        // this activity as the listener.
        showModels(modelFragment, permission, geofences, this);
    }

    @Override
    public void updateGeofences(List<Geofence> geofences) {
    }

    @Override
    public void setDrivers(List<Driver> drivers) {
    }

    @Override
    public void addDrivers(List<Driver> drivers) {
        showModels(modelFragment, permission, drivers, this);
    }

    /**
     * Creates the list if needed, so an add before any load does not fail. The new group goes into
     * groups, which refreshTree rebuilds from. A top-level group (groupId 0) is also put into the
     * tree map under its id, while a sub group gets currentNode as its parent.
     */
    @Override
    public void onGroupAdded(Group group) {
        if (groups == null) {
            groups = new ArrayList<>();
            groupTree = new GroupTree(groups);
        }
        groups.add(group);
        TreeNode hhh = new TreeNode(group);

        if (group.getGroupId() == 0L) {
            groupTree.getGroupMap().put(group.getId(), hhh);
        } else {
            hhh.setParent(currentNode);
        }
        refreshTree();
    }

    @Override
    public void onPermissionAttached(Permission perm) {
        // Skipped while modelFragment is null; otherwise the permission's property id is added to
        // its selected ids, and onPermissionDeleted below removes it the same way.
        if (modelFragment != null) {
            modelFragment.addSelectedId(perm.getPropertyId());
        }
    }

    @Override
    public void showConfirm(String message, String title) {
        this.showErrorDialog(message, title);
    }

    @Override
    public void updateDrivers(List<Driver> drivers) {
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    /**
     * Example: deleting group 5 with children 7 and 8 sets the groupId of 7 and 8 to 0. A child of
     * 7 still points at 7 and stays under it.
     */
    @Override
    public void onGroupDeleted(Group deleted) {
        groups.remove(deleted);
        // Sub groups of the removed group move to the top level.
        for (Group group : groups) {
            if (group.getGroupId() == deleted.getId()) {
                group.setGroupId(0L);
            }
        }
        refreshTree();
    }

    @Override
    public void onPermissionDeleted(Permission perm) {
        if (modelFragment != null) {
            modelFragment.removeSelectedId(perm.getPropertyId());
        }
    }

    @Override
    public void showMessage(String message, String title) {
        this.showInfo(message, title);
    }

    @Override
    public void addCommands(List<Command> commands) {
        showModels(modelFragment, permission, commands, this);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    /**
     * Replaces the stored group that has the same id. Only the first match is removed, and the
     * updated object is appended at the end; if no id matches, the group is just added.
     */
    @Override
    public void onGroupUpdated(Group group) {
        ListIterator<Group> iterator = groups.listIterator();

        while (iterator.hasNext()) {
            Group next = iterator.next();

            if (next.getId() == group.getId()) {
                iterator.remove();
                break;
            }
        }
        groups.add(group);
        refreshTree();
    }


    /**
     * Forwards to permissionPresenter.removePermission; onPermissionAdded mirrors this with
     * attachPermission.
     */
    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void addNotifications(List<Notification> notifications) {
        showModels(modelFragment, permission, notifications, this);
    }

    @Override
    public void onPermissionAdded(Permission permission) {
        permissionPresenter.attachPermission(permission);
    }


    @Override
    public void removeNotifications(List<Notification> notifications) {
    }

    @Override
    public void removeCommands(List<Command> commands) {
    }


    /**
     * With an empty list only a toast is shown. Otherwise the attach dialog opens with these
     * geofences, and the presenter reloads for selectedGroup with all-geofences mode off.
     */
    @Override
    public void removeGeofences(List<Geofence> geofences) {
        if (geofences.isEmpty()) {
            showToast("You don't have Geofence!");
            return;
        }
        showModelFragment("Attach Geofences", geofences);
        geofencePresenter.setAllGeofences(false);
        geofencePresenter.setGroup(selectedGroup);
        geofencePresenter.loadGeofences();
    }

    @Override
    public void removeAttributes(List<Attribute> attributes) {
        showModels(modelFragment, permission, attributes, this);
    }

    /**
     * Each notification's display name is set from the string resource for its type before the
     * dialog shows them. The presenter then reloads for selectedGroup with group mode off.
     */
    @Override
    public void updateNotifications(List<Notification> notifications) {
        if (notifications.isEmpty()) {
            showToast("You don't have Notifications!");
            return;
        }
        for (Notification notification : notifications) {
            notification.setShowName(getStringResource(IconResolver.resolveTypeName(notification.getType())));
        }

        showModelFragment("Attach Notifications", notifications);
        notificationPresenter.setGroup(selectedGroup);
        notificationPresenter.setGroupMode(false);
        notificationPresenter.loadNotifications();
    }

    /**
     * Same pattern for drivers: an empty list shows a toast. Otherwise the attach dialog opens and
     * the drivers are fetched again for selectedGroup with filtering off.
     */
    @Override
    public void removeDrivers(List<Driver> driver) {
        if (driver.isEmpty()) {
            showToast("You don't have Drivers!");
            return;
        }
        showModelFragment("Attach Drivers", driver);
        driverPresenter.setGroup(selectedGroup);
        driverPresenter.setFilterEnabled(false);
        driverPresenter.fetchDrivers();
    }

    /**
     * Same pattern for commands: the attach dialog opens, then the presenter loads selectedGroup's
     * commands with enabled set to false.
     */
    @Override
    public void updateCommands(List<Command> commands) {
        if(commands.isEmpty()) {
            showToast("You don't have Commands!");
            return;
        }
        showModelFragment("Attach Commands", commands);
        commandPresenter.loadGroup(selectedGroup);
        commandPresenter.setEnabled(false);
        commandPresenter.load();
    }

    /**
     * Drawn exactly like setGroups, and it replaces the stored list.
     */
    @Override
    public void updateGroups(List<Group> groups) {
        showGroups(groups);
    }

    @Override
    public void updateAttributes(List<Attribute> attributes) {

    }

}
