/*
 * Binds each string item into the s text view of its row.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;

public class StringQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.s, item);
    }

    protected StringQuickAdapter() {
        // Passes layout id 0 to the base adapter. Only subclasses or package code can build one.
        super(0);
    }
}
