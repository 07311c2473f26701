/*
 * Binds each geofence to a list row that shows its name, its description, an optional calendar
 * line and a shape label taken from its area text. Calendar names come from the id-keyed map
 * passed to the constructor, which the adapter only reads.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Geofence;

import java.util.LinkedHashMap;
import java.util.List;

public class GeofenceQuickAdapter extends BaseQuickAdapter<Geofence, BaseViewHolder> {

    private LinkedHashMap<Long, Calendar> calendars;

    public GeofenceQuickAdapter(List<Geofence> data, LinkedHashMap<Long, Calendar> calendars) {
        super(R.layout.list_item_my_geofences, data);
        this.calendars = calendars;
    }

    @Override
    protected void convert(BaseViewHolder helper, Geofence item) {

        String category = null;
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtDescription, item.getDescription());

        TextView txtCalendar = helper.getView(R.id.txtCalendar);
        // A calendar id of 0, or one missing from the map, hides the calendar line, so a recycled
        // row never keeps the previous geofence's calendar.
        if (item.getCalendarId() == 0 || !calendars.containsKey(item.getCalendarId())) {
            txtCalendar.setVisibility(View.GONE);
        } else {
            txtCalendar.setVisibility(View.VISIBLE);
            txtCalendar.setText("Calendar: "+calendars.get(item.getCalendarId()).getName());
        }

        // The label is cleared first so that the early returns below leave it empty instead of
        // showing the previous item's type.
        helper.setText(R.id.txtGeofenceType, "");
        if (item.getArea() == null) return;
        // The checks run in order on the lowercased area, so "Polygon(...)" gives POLYGON, and
        // text that contains none of the three words leaves the label empty.
        if (item.getArea().toLowerCase().contains("polygon")) {
            category = "POLYGON";
        } else if (item.getArea().toLowerCase().contains("linestring")) {
            category = "LINESTRING";
        } else if (item.getArea().toLowerCase().contains("circle")) {
            category = "CIRCLE";
        }else {
            return;
        }

        helper.setText(R.id.txtGeofenceType, category);
    }
}
