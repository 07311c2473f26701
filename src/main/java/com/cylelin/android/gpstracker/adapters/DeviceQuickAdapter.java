/*
 * Searchable list adapter for the user's devices. convert fills labelled lines for name, model,
 * phone, category, IMEI and contact. The ID line is added only for admins, and creation and
 * expiration times appear only when set. When an ItemChangeListener is given, two buttons call its
 * add and remove callbacks. matches tests a device against a pattern across seven text fields,
 * including the numeric id.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.e.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.List;

public class DeviceQuickAdapter extends JackQuickAdapter<Device> {

    /**
     * Used for the admin check and for date formatting.
     */
    private User user;
    /**
     * Optional; when null the buttons container is hidden on every row.
     */
    private ItemChangeListener listener;

    public DeviceQuickAdapter(User user, List<Device> deviceList, ItemChangeListener<Device> listener) {
        super(R.layout.list_item_my_devices, deviceList);
        this.user = user;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Device device) {
        helper.setText(R.id.txtName, device.getName());
        helper.setText(R.id.txtDeviceModel, "Model: " + device.getModel());
        helper.setText(R.id.txtDeviceContact, "VTS: " + device.getPhone());
        helper.setText(R.id.txtVehicleCategory, "Category: " + device.getCategory());
        helper.setText(R.id.txtIMEI, "IMEI: " + device.getUniqueId());
        helper.setText(R.id.txtContact, "Contact: " + device.getContact());
        // Both branches set visibility so a recycled row never keeps an admin-only ID line.
        if (UserRoles.isAdmin(user)) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + device.getId());
        } else {
            helper.getView(R.id.txtId).setVisibility(View.GONE);
        }

        // Creation and expiration lines each appear only when their time is not blank, e.g. a
        // device with no expiration time shows only the creation line.
        if (!EmptyCheck.isBlank(device.getCreationTime())) {
            helper.setVisible(R.id.txtCreation, true);
            helper.setText(R.id.txtCreation, "Creation Time: " + UnitFormatter.formatDate(user, device.getCreationTime()));
        } else {
            helper.setVisible(R.id.txtCreation, false);
        }

        if (!EmptyCheck.isBlank(device.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, "Expiration Time: " + UnitFormatter.formatDate(user, device.getExpirationTime()));
        } else {
            helper.setVisible(R.id.txtExpiration, false);
        }

        if (listener != null) {
            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
            // btnUpdate reports the device through onItemAdded and btnUpdate1 through
            // onItemRemoved; each convert rebinds the lambdas to the row's current device.
            helper.getView(R.id.btnUpdate).setOnClickListener(v -> listener.onItemAdded(device));
            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> listener.onItemRemoved(device));
        } else {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
        }
    }


    @Override
    boolean matches(Device device, String pattern) {
        // One matching field is enough; the id is turned into text so that a pattern such as 42
        // can find the device with id 42.
        return containsIgnoreSpaces(device.getName(), pattern) ||
                containsIgnoreSpaces(device.getContact(), pattern) ||
                containsIgnoreSpaces(device.getUniqueId(), pattern) ||
                containsIgnoreSpaces(device.getCategory(), pattern) ||
                containsIgnoreSpaces(device.getModel(), pattern) ||
                containsIgnoreSpaces(String.valueOf(device.getId()), pattern) ||
                containsIgnoreSpaces(device.getPhone(), pattern);
    }
}
