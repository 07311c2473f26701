/*
 * Finds the views with ids toolbar and container inside the given view and stores them in
 * GroupCollectionActivity's package-private fields, which onCreate and the tree drawing then use.
 * The parent binding receives the activity and its context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.a.c_2;

public class GroupCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private GroupCollectionActivity activity;

    public GroupCollectionActivity_ViewBinding(GroupCollectionActivity activity, View view) {
        super(activity, view.getContext());
        this.activity = activity;
        activity.toolbar = c_2.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.container = c_2.b(view, R.id.container, "field 'container'", RelativeLayout.class);
    }
}
