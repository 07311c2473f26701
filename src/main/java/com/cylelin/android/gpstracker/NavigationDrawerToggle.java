/*
 * Drawer toggle that links the drawer to the toolbar's home button and, each time the drawer
 * finishes opening, calls selectHomeItem on the owning navigation activity. The host Activity and
 * the owning activity are passed separately, and only the latter receives that callback.
 */
package com.cylelin.android.gpstracker;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerActivity activity;

    NavigationDrawerToggle(NavigationDrawerActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.selectHomeItem();
    }
}
