/*
 * Binds the drawer activity's navigation view, drawer layout and toolbar by id; each is required,
 * so a layout lacking any of them makes binding throw.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class NavigationDrawerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private NavigationDrawerActivity activity;

  public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity activity, View source) {
    // The parent binding receives the activity and the context taken from the source view.
    super(activity, source.getContext());

    this.activity = activity;

    activity.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    activity.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
