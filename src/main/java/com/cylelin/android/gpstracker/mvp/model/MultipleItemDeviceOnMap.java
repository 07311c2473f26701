/*
 * Tags an untyped object with an item type code for multi-item lists; callers must cast getObject
 * to match that code.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemDeviceOnMap implements MultiItemEntity {

    private int itemType;
    private Object object;

    public MultipleItemDeviceOnMap(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
