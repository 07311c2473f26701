/*
 * A Gson TypeToken subclass whose generic superclass captures List<Group>; it also holds a
 * reference to GroupSelectActivity.
 */
package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.Group;

import java.util.List;

class GroupSelectCallback extends TypeToken<List<Group>> {

    final GroupSelectActivity activity;

    GroupSelectCallback(GroupSelectActivity activity) {
        this.activity = activity;
    }
}
