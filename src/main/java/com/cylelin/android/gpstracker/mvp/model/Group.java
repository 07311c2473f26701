/*
 * Named group whose groupId holds the id of its parent group; toString returns the name, which is
 * null after the no-arg constructor until setName.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class Group extends ExtendedModel {

    /**
     * GroupTree looks this value up among the groups' ids to find the parent node.
     */
    private long groupId;
    private String name;

    public Group() {
    }

    public Group(String name) {
        this.name = name;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
