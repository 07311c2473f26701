package com.cylelin.android.gpstracker;

import android.view.View;

import com.cylelin.android.gpstracker.holders.GroupTreeRootItemHolder;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;

class GroupTreeListener implements GroupTreeRootItemHolder.ItemActionListener {

    final GroupCollectionActivity activity;

    GroupTreeListener(GroupCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd(com.unnamed.b.atv.model.TreeNode adapter, TreeNode rootItem) {
        activity.currentNode = rootItem;
        activity.lastParentNode = null;
        activity.showGroupDialog(null, rootItem.getGroup().getId(), false);
    }

    @Override
    public void onEdit(com.unnamed.b.atv.model.TreeNode adapter, TreeNode rootItem) {
        activity.showGroupDialog(rootItem.getGroup(), rootItem.getGroup().getGroupId(), true);
    }

    @Override
    public void onAttributeMenu(com.unnamed.b.atv.model.TreeNode adapter, TreeNode rootItem, View view) {
        activity.showGroupMenu(rootItem.getGroup(), view);
    }
}
