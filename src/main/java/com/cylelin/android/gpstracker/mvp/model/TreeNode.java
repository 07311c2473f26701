/*
 * Group tree node, linked by GroupTree. setParent also appends this node to the parent's children
 * list, so calling it twice adds the node twice; the parent has no getter.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    private List<TreeNode> children = new ArrayList<>();
    private Group group;
    private TreeNode parent;

    public TreeNode(Group group) {
        this.group = group;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public Group getGroup() {
        return group;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
        parent.getChildren().add(this);
    }
}
