/*
 * Fills GroupSelectActivity's toolbar and container fields with the views of those ids found in
 * the given view, before onCreate adds the tree to container.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class GroupSelectActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private GroupSelectActivity activity;

    public GroupSelectActivity_ViewBinding(GroupSelectActivity activity, View view) {
        super(activity, view.getContext());
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
    }
}
