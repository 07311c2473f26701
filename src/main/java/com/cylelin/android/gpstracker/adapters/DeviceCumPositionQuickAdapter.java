/*
 * Searchable list adapter for the device overview, where each row pairs a device with its latest
 * position, if it has one. convert picks a marker icon by name, then fills either live data or a
 * No Data layout. Live data is the address, time, speed, today's distance and state icons driven
 * by position attributes. The No Data layout has zero speed and distance and an optional expiry
 * line. The User drives unit formatting and icon naming, and the Context resolves icon names to
 * drawables. matches overrides the JackQuickAdapter hook that tests a row against a pattern over
 * device fields and the position address.
 */
package com.cylelin.android.gpstracker.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.IconResolver;
import com.cylelin.android.gpstracker.utils.MarkerIconNames;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;

public class DeviceCumPositionQuickAdapter extends JackQuickAdapter<DeviceCumPosition> {

    /**
     * Passed to each formatter and to the icon name builder.
     */
    private User user;
    /**
     * Used to turn the built marker icon name into a drawable resource id.
     */
    private Context context;

    public DeviceCumPositionQuickAdapter(Context context, User user, List<DeviceCumPosition> deviceCumPositions) {
        super(R.layout.list_item_device_position, deviceCumPositions);
        this.user = user;
        this.context = context;
    }

    /**
     * Shows the icon only when hidden is false and the position's attributes contain key, and then
     * the attribute's boolean value picks trueImagId or falseImgId. In every other case the view
     * is GONE, so a recycled row never keeps an old icon. When hidden is false the position must
     * be non-null; when hidden is true the position is never read.
     */
    private void setToggleIcon(BaseViewHolder helper, DeviceCumPosition item, int imageViewId, String key, int trueImagId, int falseImgId, boolean hidden) {
        ImageView imageView = helper.getView(imageViewId);
        if (!hidden && item.getPosition().attributesContainskey(key)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(
                    item.getPosition().getBooleanValue(key) ? trueImagId : falseImgId);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCumPosition deviceCumPosition) {
        helper.setText(R.id.txtName, deviceCumPosition.getDevice().getName());
        //----------------------------------------------------------------------------- img
        String markerName = MarkerIconNames.buildIconName(user, deviceCumPosition.getPosition(), deviceCumPosition.getDevice(), false, false);
        // The icon name is built before the null check below, so MarkerIconNames is called even
        // when the position is null; IconResolver then maps that name to a drawable id.
        int iconId = IconResolver.getDrawableId(context, markerName);
        ImageView imageView = helper.getView(R.id.img);
        imageView.setImageResource(iconId);

        //----------------------------------------------------------------------------- tv
        TextView txtExpiration = helper.getView(R.id.txtExpiration);
        // Expiry is hidden first and shown again only in the branch without a position, so a
        // recycled row doesn't carry it over.
        txtExpiration.setVisibility(View.GONE);
        if (deviceCumPosition.getPosition() != null) {
            helper.getView(R.id.flowLayout).setVisibility(View.VISIBLE);
            // Distance comes from the position attribute todayDistance rather than being computed
            // here.
            helper.setText(R.id.distance,
                    UnitFormatter.formatAttributeDistance(user, deviceCumPosition.getPosition(), "todayDistance", false));
            // Address, time and speed are filled here. Each state icon below then appears only if
            // its attribute exists on the position. The lock icon is also hidden unless the
            // device's commandPermission flag is true.
            helper.setText(R.id.txtPingAddress, deviceCumPosition.getPosition().getAddress() + "")
                    .setText(R.id.txtPingTime, UnitFormatter.formatPositionTime(user, deviceCumPosition.getPosition()))
                    .setText(R.id.speed, UnitFormatter.formatSpeed(user, deviceCumPosition.getPosition(), true));

            //----------------------------------------------------------------------------- ignition
            setToggleIcon(helper, deviceCumPosition, R.id.ignitionToggle,
                    "ignition", R.drawable.ignition_on,
                    R.drawable.ignition_off, false);

            //----------------------------------------------------------------------------- battery
            setToggleIcon(helper, deviceCumPosition, R.id.batteryToggle,
                    "charge", R.drawable.battery_charge,
                    R.drawable.battery_discharge, false);

            //----------------------------------------------------------------------------- AC
            setToggleIcon(helper, deviceCumPosition, R.id.acToggle,
                    "ac", R.drawable.ac_on,
                    R.drawable.ac_off, false);

            //----------------------------------------------------------------------------- Door
            setToggleIcon(helper, deviceCumPosition, R.id.doorToggle,
                    "door", R.drawable.door_open,
                    R.drawable.door_close, false);

            //----------------------------------------------------------------------------- Lock
            setToggleIcon(helper, deviceCumPosition, R.id.lockToggle,
                    "blocked", R.drawable.locked,
                    R.drawable.unlocked, !deviceCumPosition.getDevice().getBoolean("commandPermission"));
        } else {
            // Without a position, the device's expiration time is shown only when it is not blank,
            // formatted for the user.
            if (!EmptyCheck.isBlank(deviceCumPosition.getDevice().getExpirationTime())) {
                txtExpiration.setVisibility(View.VISIBLE);
                txtExpiration.setText("Expiry: " + UnitFormatter.formatDate(user, deviceCumPosition.getDevice().getExpirationTime()));
            }
            // Placeholders fill the text views, and zero speed and distance still go through the
            // formatters so they show in the user's units.
            helper.setText(R.id.txtPingAddress, "No Data")
                    .setText(R.id.txtPingTime, "No Data")
                    .setText(R.id.speed, UnitFormatter.formatSpeedValue(user, 0.0d, true));

            helper.setText(R.id.distance, UnitFormatter.formatDistance(user, 0.0d, false));
            // The flow layout is visible only for rows that have a position.
            helper.getView(R.id.flowLayout).setVisibility(View.GONE);
        }
    }

    @Override
    boolean matches(DeviceCumPosition deviceCumPosition, String pattern) {
        // A row with no device never matches, while a row with no position is still searched by
        // name, contact and phone.
        if (deviceCumPosition == null || deviceCumPosition.getDevice() == null) return false;
        // One matching field is enough; the address is only checked when a position exists.
        return containsIgnoreSpaces(deviceCumPosition.getDevice().getName(), pattern) ||
                containsIgnoreSpaces(deviceCumPosition.getDevice().getContact(), pattern) ||
                containsIgnoreSpaces(deviceCumPosition.getDevice().getPhone(), pattern) ||
                (deviceCumPosition.getPosition() != null && containsIgnoreSpaces(deviceCumPosition.getPosition().getAddress(), pattern));
    }
}
