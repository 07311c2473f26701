/*
 * Fills the home list's device rows from DeviceCumPosition pairs. The device name and a marker
 * icon are always set. When a last position exists, the row also gets its address, server time,
 * speed, today's distance and a set of status icons. The user's time zone is worked out once in
 * the constructor and reused for every row, and the user also decides how units are formatted.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.MarkerIconNames;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;
import java.util.TimeZone;

public class HomeDeviceQuickAdapter extends BaseQuickAdapter<DeviceCumPosition, BaseViewHolder> {

    private User user;
    private TimeZone timeZone;
    private Context context;

    public HomeDeviceQuickAdapter(Context context, User user, List<DeviceCumPosition> data) {
        super(R.layout.list_item_device_position, data);
        this.user = user;
        this.timeZone = UnitFormatter.getTimeZone(user);
        this.context = context;
    }

    /**
     * Shows the icon only when it is not hidden and the position's attributes contain the key. The
     * key's boolean value then picks the on or off drawable; in every other case the view is
     * hidden, so a recycled row drops the icon. The caller must pass an item whose position is
     * non-null.
     */
    private void bindToggle(BaseViewHolder holder, DeviceCumPosition item, int viewId, String key, int onIcon, int offIcon, boolean hide) {
        ImageView imageView = holder.getView(viewId);
        if (!hide && item.getPosition().attributesContainskey(key)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getPosition().getBooleanValue(key) ? onIcon : offIcon);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceCumPosition item) {
        holder.setText(R.id.txtName, item.getDevice().getName());

        String markerIcon = MarkerIconNames.buildIconName(user, item.getPosition(), item.getDevice(), false, false);
        int drawableResource = IconResolver.resolveIcon(context, markerIcon);

        ImageView imgView = holder.getView(R.id.img);
        imgView.setImageResource(drawableResource);

        // Both branches set every text, because rows are recycled and would otherwise keep the
        // previous device's values.
        if (item.getPosition() != null) {
            holder.getView(R.id.flowLayout).setVisibility(View.VISIBLE);
            holder.setText(R.id.txtPingAddress, item.getPosition().getAddress() + "")
                    .setText(R.id.txtPingTime, UnitFormatter.formatTime(timeZone, item.getPosition().getServerTime()))
                    .setText(R.id.speed, UnitFormatter.formatSpeed(user, item.getPosition(), true))
                    .setText(R.id.distance, UnitFormatter.formatAttributeValue(user, item.getPosition(), "todayDistance", false));

            bindToggle(holder, item, R.id.ignitionToggle, "ignition", R.drawable.ignition_on, R.drawable.ignition_off, false);
            bindToggle(holder, item, R.id.batteryToggle, "charge", R.drawable.battery_charge, R.drawable.battery_discharge, false);

            bindToggle(holder, item, R.id.acToggle, "ac", R.drawable.ac_on, R.drawable.ac_off, false);
            bindToggle(holder, item, R.id.doorToggle, "door", R.drawable.door_open, R.drawable.door_close, false);
            // The lock icon is also hidden when the device's commandPermission value is false,
            // whatever the blocked attribute holds.
            bindToggle(holder, item, R.id.lockToggle, "blocked", R.drawable.locked, R.drawable.unlocked, !item.getDevice().getBoolean("commandPermission"));

        } else {
            // Without a position, speed and distance still go through the formatter with 0.0, so
            // the row shows zero in the user's units and the status icon area is hidden.
            holder.setText(R.id.txtPingAddress, "No Data").setText(R.id.txtPingTime, "No Data")
                    .setText(R.id.speed, UnitFormatter.formatSpeedValue(user, 0.0, true));
            holder.setText(R.id.distance, UnitFormatter.formatDistanceValue(user, 0.0, false));

            holder.getView(R.id.flowLayout).setVisibility(View.GONE);
        }
    }
}
