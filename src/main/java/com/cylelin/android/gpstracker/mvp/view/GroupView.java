/*
 * Notifies a screen that a single group was added, updated or deleted.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Group;

public interface GroupView extends BaseView{
    void onGroupAdded(Group group);

    void onGroupUpdated(Group group);

    void onGroupDeleted(Group group);
}
