/*
 * Binds the group form's toolbar, name field, group spinner and update button into the activity's
 * fields by required, typed lookups in the root view. ButterKnife.bind in GroupActivity.onCreate
 * runs it, and that has to happen before onCreate attaches the click listener to btnUpdate or
 * fills spinnerGroup.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class GroupActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private GroupActivity activity;

    public GroupActivity_ViewBinding(GroupActivity activity, View source) {
        super(activity, source.getContext());
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txtGroupName, "field 'txtGroupName'", EditText.class);
        activity.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
        activity.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }
}
