/*
 * Lets the user pick one group from a nested tree and returns it to the caller. onCreate injects
 * the user and gson, then gets the group list through parseDataType with the Type from
 * GroupSelectCallback. It turns that list into a GroupTree and adds one node per group, parents
 * before children. Choosing a group in a node's holder calls returnSelectedGroup, which stores
 * gson.a(group) under "result_data", sets RESULT_OK and closes the screen. Leaving with the home
 * button closes it without setting a result.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.unnamed.b.atv.view.AndroidTreeView;

import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerGroupSelectComponent;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.holders.SelectGroupHolder;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupTree;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupSelectActivity extends BaseActivity {

    public User currentUser;

    public Gson gson;

    public AppStates appStates;

    List<Group> groups = new ArrayList<>();

    Toolbar toolbar;

    RelativeLayout container;

    AndroidTreeView treeView;
    GroupTree groupTree;

    /**
     * Each entry of the group map starts its own subtree under the given root.
     */
    private void addTreeNodes(com.unnamed.b.atv.model.TreeNode parentNode, GroupTree tree) {
        for (Map.Entry<Long, TreeNode> entry : tree.getGroupMap().entrySet()) {
            addChildNodes(parentNode, entry.getValue());
        }
    }

    /**
     * Depth-first: a node is added before its children, and a branch stops where EmptyCheck finds
     * no children.
     */
    private void addChildNodes(com.unnamed.b.atv.model.TreeNode parentTreeNode, TreeNode node) {
        com.unnamed.b.atv.model.TreeNode currentNode = createTreeNode(parentTreeNode, node);

        if (EmptyCheck.isEmpty(node.getChildren())) {
            return;
        }

        List<TreeNode> childList = node.getChildren();

        for (TreeNode child : childList) {
            addChildNodes(currentNode, child);
        }
    }

    /**
     * Unlike the tree in GroupCollectionActivity, the node here wraps the Group itself, and every
     * holder reports a selection straight to returnSelectedGroup.
     */
    private com.unnamed.b.atv.model.TreeNode createTreeNode(com.unnamed.b.atv.model.TreeNode parentTreeNode, TreeNode node) {
        SelectGroupHolder groupHolder = new SelectGroupHolder(this);
        groupHolder.setContainerStyle(R.style.TreeNodeStyleCustom);
        groupHolder.setListener(this::returnSelectedGroup);

        com.unnamed.b.atv.model.TreeNode currentNode = new com.unnamed.b.atv.model.TreeNode(node.getGroup());
        currentNode.setViewHolder(groupHolder);
        parentTreeNode.addChild(currentNode);

        return currentNode;
    }

    /**
     * The caller reads the group back from the "result_data" extra; finish follows at once so the
     * result is delivered.
     */
    private void returnSelectedGroup(Group group) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result_data", gson.toJson(group));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_selection);
        ButterKnife.bind(this);
        setToolbarTitles(toolbar, "Select Group", null, true);

        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        DaggerGroupSelectComponent.Builder builder =  DaggerGroupSelectComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setAppModule(new StateModule());


        builder.build().inject(this);
        // saveUser can only receive the user after inject has filled currentUser.
        saveUser(appComponent, currentUser);

        GroupSelectCallback callback = new GroupSelectCallback(this);
        Type dataType = callback.getType();
        // The unchecked cast assumes the Type from callback.b() describes a List of Group.
        groups = (List<Group>) parseDataType(gson, dataType);

        groupTree = new GroupTree(groups);
        com.unnamed.b.atv.model.TreeNode rootNode = com.unnamed.b.atv.model.TreeNode.root();
        addTreeNodes(rootNode, groupTree);
        treeView = new AndroidTreeView(this, rootNode);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        treeView.setSelectionModeEnabled(true);
        treeView.setUse2dScroll(true);
        container.addView(treeView.getView());
        treeView.setUseAutoToggle(true);
        treeView.expandAll();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
