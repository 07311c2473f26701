/*
 * Binds each Group in a flat list to a row and writes only the group's name into the txtName view.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Group;

public class GroupQuickAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Group item) {
        helper.setText(R.id.txtName, item.getName());
    }

    protected GroupQuickAdapter() {
        super(0);
    }
}
