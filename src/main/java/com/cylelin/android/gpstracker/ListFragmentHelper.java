/*
 * Builds and shows the two list fragments used to pick models and attributes. showModelFragment
 * and showAttributeFragment create a fragment from a shared argument Bundle and keep it in a
 * field. showModels and showAttributes then set up a given fragment and pass it to showFragment.
 * filterAttributes and toIds turn model data into the form those fragments take.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;

import com.cylelin.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.ExtendedModel;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.utils.AttributeListener;
import com.cylelin.android.gpstracker.utils.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class ListFragmentHelper extends BaseActivity {
    /**
     * One Bundle shared by both fragment creators; each call overwrites its "data" key with the
     * new title.
     */
    Bundle arguments = new Bundle();
    RecyclerViewModelFragment modelFragment;
    RecyclerViewAttributeFragment attributeFragment;
    Permission permission = new Permission();

    /**
     * Keeps, in input order, each attribute whose key maps to a non-null value in the model's
     * attributes, and writes that value into the attribute object itself, so the input items
     * change too. Example: keys [speed, fuel] with the model holding only speed=40 returns [speed]
     * carrying 40; an empty input returns an empty list.
     */
    public List<AttributeParser> filterAttributes(ExtendedModel fromModel, List<AttributeParser> attributes) {
        List<AttributeParser> attributesList = new ArrayList<>();
        for (AttributeParser attribute : attributes) {
            Object value = fromModel.getAttributes().get(attribute.getKey());
            if (value != null) {
                attribute.setValue(value);
                attributesList.add(attribute);
            }
        }
        return attributesList;
    }

    public void showAttributes(RecyclerViewAttributeFragment listFragment, ExtendedModel fromModel, List<AttributeParser> attributes,
                               AttributeListener listener) {
        // A null fragment is ignored and nothing is shown.
        if (listFragment != null) {
            listFragment.setAttributesSilently(filterAttributes(fromModel, attributes));
            listFragment.setActionListener(listener);
            this.showFragment(listFragment);
        }
    }

    public void showModels(RecyclerViewModelFragment listFragment, Permission permission, List<? extends BaseModel> models, PermissionListener listener) {
        if (listFragment != null) {
            listFragment.setPermission(permission);
            // The given models are marked as selected by their ids, in list order.
            listFragment.setSelectedIds(toIds(models));
            listFragment.setListener(listener);
            this.showFragment(listFragment);
        }
    }

    public void showModelFragment(String title, List<? extends BaseModel> models) {
        arguments.putString("data", title);
        modelFragment = RecyclerViewModelFragment.newInstance(arguments);
        modelFragment.setModels(models);
    }

    public List<Long> toIds(List<? extends BaseModel> models) {
        List<Long> ids = new ArrayList<>();
        for (BaseModel m : models) {
            ids.add(m.getId());
        }
        return ids;
    }

    public void showAttributeFragment(String title) {
        arguments.putString("data", title);
        attributeFragment = RecyclerViewAttributeFragment.newInstance(arguments);
    }
}
