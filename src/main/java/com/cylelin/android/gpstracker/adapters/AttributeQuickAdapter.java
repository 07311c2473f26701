/*
 * List adapter that shows each Attribute as one row holding only its description, reusing the
 * list_item_devices layout and its txtName view.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Attribute;

import java.util.List;

public class AttributeQuickAdapter extends BaseQuickAdapter<Attribute, BaseViewHolder> {

    public AttributeQuickAdapter(List<Attribute> attributes) {
        super(R.layout.list_item_devices, attributes);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attribute attribute) {
        // Only the name view of the shared layout is filled; this adapter sets no other view in
        // it.
        helper.setText(R.id.txtName, attribute.getDescription());
    }
}
