/*
 * Builds a parent-child forest from a flat group list in two passes: first it indexes every group
 * by id, then it attaches each node to the node whose id equals its groupId. groupMap keeps only
 * the roots, in input order.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupTree {

    private Map<Long, TreeNode> groupMap = new LinkedHashMap<>();

    public GroupTree(List<Group> groups) {
        // Indexing finishes before any linking, so a parent listed after its child is still found;
        // a duplicate id keeps only the last group.
        Map<Long, TreeNode> nodes = new LinkedHashMap<>();
        for (Group group : groups) {
            nodes.put(group.getId(), new TreeNode(group));
        }
        // a group whose parent is not in the list stays at the top level
        for (TreeNode node : nodes.values()) {
            TreeNode parent = nodes.get(node.getGroup().getGroupId());
            // The identity check stops a group whose groupId equals its own id from becoming its
            // own child.
            if (parent != null && parent != node) {
                node.setParent(parent);
            } else {
                groupMap.put(node.getGroup().getId(), node);
            }
        }
    }

    public Map<Long, TreeNode> getGroupMap() {
        return groupMap;
    }
}
