/*
 * List adapter that shows each AttributeParser as one row of its display name and its value in the
 * list_item_attribute_parser layout.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;

import java.util.List;

public class AttributeParserQuickAdapter extends BaseQuickAdapter<AttributeParser, BaseViewHolder> {

    public AttributeParserQuickAdapter(List<AttributeParser> attributeParserList) {
        super(R.layout.list_item_attribute_parser, attributeParserList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttributeParser attributeParser) {
        // Appending an empty string turns the value into text whatever its type, and a null value
        // shows as the word null.
        helper.setText(R.id.txtName, attributeParser.getShowName())
                .setText(R.id.txtValue, attributeParser.getValue() + "");
    }
}
