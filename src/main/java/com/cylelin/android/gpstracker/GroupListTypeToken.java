package com.cylelin.android.gpstracker;

import com.google.gson.reflect.TypeToken;

import com.cylelin.android.gpstracker.mvp.model.Group;

import java.util.List;

class GroupListTypeToken extends TypeToken<List<Group>> {

    final GroupActivity activity;

    GroupListTypeToken(GroupActivity activity) {
        this.activity = activity;
    }
}
