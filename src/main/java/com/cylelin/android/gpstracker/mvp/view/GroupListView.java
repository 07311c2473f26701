/*
 * Receives group lists for display, either as a full replacement or as updates.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Group;

import java.util.List;

public interface GroupListView extends BaseView{

    void setGroups(List<Group> groups);

    void updateGroups(List<Group> groups);
}
