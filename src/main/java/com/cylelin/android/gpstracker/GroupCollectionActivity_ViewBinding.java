/*
 * Finds the views with ids toolbar and container inside the given view and stores them in
 * GroupCollectionActivity's package-private fields, which onCreate and the tree drawing then use.
 * The parent binding receives the activity and its context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class GroupCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private GroupCollectionActivity activity;

    public GroupCollectionActivity_ViewBinding(GroupCollectionActivity activity, View view) {
        super(activity, view.getContext());
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", RelativeLayout.class);
    }
}
