/*
 * List adapter for date interval choices that gives each row one of two looks. A CUSTOM interval
 * shows only its description, in a text view with a margin. Any other mode shows the description
 * with a from - to time line and a divider.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.List;

public class DateIntervalQuickAdapter extends BaseQuickAdapter<CustomDateTimeInterval, BaseViewHolder> {
    public DateIntervalQuickAdapter(List<CustomDateTimeInterval> customDateTimeIntervalList) {
        super(R.layout.list_item_date_intervals, customDateTimeIntervalList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomDateTimeInterval customDateTimeInterval) {
        // Every visibility is set in both branches because rows are recycled: a row last used for
        // a CUSTOM item must get its hidden views back, and the other way round.
        if (customDateTimeInterval.getDateIntervalMode().equals(DATE_INTERVAL_MODE.CUSTOM)) {
            helper.getView(R.id.txtTimeDesc).setVisibility(View.GONE);
            helper.getView(R.id.horizontal_line_1).setVisibility(View.GONE);
            helper.getView(R.id.txtDescription).setVisibility(View.GONE);
            helper.getView(R.id.txtDescriptionWithMargin).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtDescriptionWithMargin, customDateTimeInterval.getDescription());
        } else {
            helper.setText(R.id.txtDescription, customDateTimeInterval.getDescription());
            helper.getView(R.id.txtTimeDesc).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtDescription).setVisibility(View.VISIBLE);
            helper.getView(R.id.txtDescriptionWithMargin).setVisibility(View.GONE);
            helper.getView(R.id.horizontal_line_1).setVisibility(View.VISIBLE);
            // The two ends are joined with a spaced dash, e.g. a from text of 09:00 and a to text
            // of 17:00 show as 09:00 - 17:00.
            helper.setText(R.id.txtTimeDesc, customDateTimeInterval.getFromDesc() + " - " + customDateTimeInterval.getToDesc());
        }
    }
}
