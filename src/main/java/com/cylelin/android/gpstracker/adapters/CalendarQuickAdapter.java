/*
 * List adapter that shows each Calendar from the app's mvp.model package, not java.util.Calendar,
 * as one row with its name in the txtName view of the list_item_devices layout.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;

import java.util.List;

public class CalendarQuickAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {
    public CalendarQuickAdapter(List<Calendar> calendarList) {
        super(R.layout.list_item_devices, calendarList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Calendar calendar) {
        helper.setText(R.id.txtName, calendar.getName());
    }
}
