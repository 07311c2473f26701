/*
 * Binds notification rows. Each row gets a localized name looked up from the notification type,
 * the alarm list, an optional calendar line and YES/NO flags for each delivery option. It reads
 * the id-keyed calendar map given at construction and expects the adapter's context to be a
 * NotificationCollectionActivity, which supplies the strings.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.NotificationCollectionActivity;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.IconResolver;

import java.util.LinkedHashMap;
import java.util.List;

public class NotificationQuickAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

    private LinkedHashMap<Long, Calendar> calendars;

    public NotificationQuickAdapter(List<Notification> data, LinkedHashMap<Long, Calendar> calendars) {
        super(R.layout.list_item_notifications, data);
        this.calendars = calendars;
    }

    private String yesNo(boolean value) {
        return value ? "YES" : "NO";
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {

        String resource = IconResolver.resolveName(item.getType());
        // IconResolver turns the type into a resource name and the host activity resolves it, so
        // the cast throws if the adapter runs under any other context.
        helper.setText(R.id.txtName, ((NotificationCollectionActivity)mContext).getStringResource(resource));

        String types = item.getString("alarms");
        TextView textView = helper.getView(R.id.txtAlarmTypes);
        // A blank alarms attribute hides the line; otherwise the value is wrapped as "( list )".
        if (EmptyCheck.isBlank(types)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("( " + types + " )");
        }

        TextView txtCalendar = helper.getView(R.id.txtCalendar);
        // A calendar id of 0, or one that is not in the map, hides the calendar line, so recycled
        // rows do not keep a stale name.
        if (item.getCalendarId() == 0 || !calendars.containsKey(item.getCalendarId())) {
            txtCalendar.setVisibility(View.GONE);
        } else {
            txtCalendar.setVisibility(View.VISIBLE);
            txtCalendar.setText("Calendar: "+calendars.get(item.getCalendarId()).getName());
        }

        // Each flag becomes YES or NO, e.g. getSms() returning true gives "SMS: YES".
        helper.setText(R.id.txtAllDevices, "All Devices: " + yesNo(item.getAlways()));
        helper.setText(R.id.txtWeb, "Web: " + yesNo(item.getWeb()));
        helper.setText(R.id.txtSMS, "SMS: " + yesNo(item.getSms()));
        helper.setText(R.id.txtMail, "Mail: " + yesNo(item.getMail()));
        helper.setText(R.id.txtFirebase, "FCM: " + yesNo(item.getFirebase()));
    }
}
