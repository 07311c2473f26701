/*
 * Wraps one Group as a top-level expandable entry for the adapter library's multi-type lists; item
 * type and level are both fixed at 0, and children are typed as Group.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupLevel0Item extends AbstractExpandableItem<Group> implements MultiItemEntity {

    private Group group;

    public GroupLevel0Item(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
