/*
 * Binds search-result rows for users, devices, drivers or device-with-position pairs. The fields
 * to fill are chosen from the configured model class, not from each item's own class. Rows
 * alternate between two background colors by position. When a query is set and highlighting is on,
 * each text goes through highlightText so the parts matching the query are colored. Row clicks,
 * long clicks and the two per-row buttons are reported to the item listener, together with the
 * search type and the row's position at the time of the click.
 */
package com.cylelin.android.gpstracker.adapters;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.e.ItemChildListener;
import com.cylelin.android.gpstracker.e.ModelAdapter;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.DeviceCumPosition;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.User;

public class SearchDialogAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Receives row clicks, long clicks and button clicks. When it is null, no row click handlers
     * are attached and button clicks do nothing.
     */
    private ItemChildListener itemListener;
    /**
     * Decides which binding branch runs. Each item is cast to this class, so items must be
     * instances of it.
     */
    private Class<T> modelClass;
    /**
     * The search text used for highlighting. When it is null, highlighting is off no matter what
     * highlightMatches says.
     */
    private String query;
    private boolean highlightMatches;
    /**
     * When true, the update buttons are hidden on user and device rows.
     */
    private boolean hideButtons;
    /**
     * Makes the ID view visible on device rows. When false, the view's visibility is left as the
     * layout or an earlier bind set it.
     */
    private boolean showId;
    /**
     * Passed back unchanged with every listener callback, so the receiver can tell which search
     * the click came from.
     */
    private ModelAdapter searchType;


    /**
     * Colors the characters that match the current query, using the search dialog library's
     * StringsHelper and the highlight color resource.
     */
    private SpannableStringBuilder highlightText(String text) {
        return ir.mirrajabi.searchdialog.StringsHelper.highlightLCS(text, getQuery(), resolveColor(R.color.searchDialogResultHighlightColor));
    }

    /**
     * From API 23 on, calls getColor with a null theme. Below that, it falls back to the older
     * one-argument form.
     */
    private int resolveColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getResources().getColor(colorId, null);
        } else {
            return mContext.getResources().getColor(colorId);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

        // Even layout positions get one shade and odd positions the other; for example, rows 0, 2
        // and 4 share a color.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(resolveColor(R.color.white_solitude));
        } else {
            helper.itemView.setBackgroundColor(resolveColor(R.color.white_ghost));
        }

        if (modelClass.equals(User.class)) {
            User user = (User) item;

            // Each label is part of the highlighted text, so a query can also match inside labels
            // such as "Email: ".
            if (query != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText("Name: " + user.getName()))
                        .setText(R.id.txtEmail, highlightText("Email: " + user.getEmail()))
                        .setText(R.id.txtUserName, highlightText("Username: " + user.getUsername()))
                        .setText(R.id.txtUserLimit, highlightText("User Limit: " + String.valueOf(user.getUserLimit())))
                        .setText(R.id.txtDeviceLimit, highlightText("Device Limit: " + String.valueOf(user.getDeviceLimit())))
                        .setText(R.id.txtMobileNumber, highlightText("Mobile: " + user.getPhone()));
            } else {
                helper.setText(R.id.txtName, "Name: " + user.getName())
                        .setText(R.id.txtEmail, "Email: " + user.getEmail())
                        .setText(R.id.txtUserName, "Username: " + user.getUsername())
                        .setText(R.id.txtUserLimit, "User Limit: " + String.valueOf(user.getUserLimit()))
                        .setText(R.id.txtDeviceLimit, "Device Limit: " + String.valueOf(user.getDeviceLimit()))
                        .setText(R.id.txtMobileNumber, "Mobile: " + user.getPhone());
            }

            // The button container is explicitly shown or hidden on every bind, because rows are
            // recycled between items.
            if (hideButtons)
                helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            else {
                helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
                helper.getView(R.id.btnUpdate).setOnClickListener(v -> {
                    if (itemListener != null) {
                        // The trailing code tells the two buttons apart: 1 for btnUpdate and 2 for
                        // btnUpdate1. The position is read at click time, so it reflects any moves
                        // since the row was bound.
                        itemListener.onItemChildClick(searchType, item, helper.getLayoutPosition(), 1);
                    }
                });

                helper.getView(R.id.btnUpdate1).setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemChildClick(searchType, item, helper.getLayoutPosition(), 2);
                    }
                });
            }
        } else if (modelClass.equals(Device.class)) {
            Device device = (Device) item;

            if (showId)
                helper.getView(R.id.txtId).setVisibility(View.VISIBLE);

            if (query != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText(device.getName()))
                        .setText(R.id.txtDeviceContact, highlightText("VTS: " + device.getPhone()))
                        .setText(R.id.txtDeviceModel, highlightText("Model: " + device.getModel()))
                        .setText(R.id.txtIMEI, highlightText("IMEI: " + device.getUniqueId()))
                        .setText(R.id.txtVehicleCategory, highlightText("Category: " + device.getCategory()))
                        .setText(R.id.txtContact, highlightText("Contact: " + device.getContact()))
                        .setText(R.id.txtId, highlightText("ID: " + device.getId()));
            } else {
                helper.setText(R.id.txtName, device.getName())
                        .setText(R.id.txtDeviceContact, "VTS: " + device.getPhone())
                        .setText(R.id.txtIMEI, "IMEI: " + device.getUniqueId())
                        .setText(R.id.txtDeviceModel, "Model: " + device.getModel())
                        .setText(R.id.txtVehicleCategory, "Category: " + device.getCategory())
                        .setText(R.id.txtContact, "Contact: " + device.getContact())
                        .setText(R.id.txtId, "ID: " + device.getId());
            }

            if (hideButtons)
                helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            else {
                helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
                helper.getView(R.id.btnUpdate).setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemChildClick(searchType, item, helper.getLayoutPosition(), 1);
                    }
                });

                helper.getView(R.id.btnUpdate1).setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemChildClick(searchType, item, helper.getLayoutPosition(), 2);
                    }
                });
            }
        } else if (modelClass.equals(Driver.class)) {
            Driver driver = (Driver) item;

            if (query != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText(driver.getName()))
                        .setText(R.id.txtDescription, highlightText("Identifier: " + driver.getUniqueId()));
            } else {
                helper.setText(R.id.txtName, driver.getName())
                        .setText(R.id.txtDescription, "Identifier: " + driver.getUniqueId());
            }
        } else if (modelClass.equals(DeviceCumPosition.class)) {
            DeviceCumPosition deviceCumPosition = (DeviceCumPosition) item;

            if (query != null && highlightMatches) {
                // The address line is cleared when no position is attached, so a recycled row
                // never shows an old address.
                helper.setText(R.id.txtName, highlightText(deviceCumPosition.getDevice().getName()));
                if (deviceCumPosition.getPosition() != null)
                    helper.setText(R.id.txtPingAddress, highlightText(deviceCumPosition.getPosition().getAddress() + ""));
                else helper.setText(R.id.txtPingAddress, "");
            } else {
                helper.setText(R.id.txtName, deviceCumPosition.getDevice().getName());
                if (deviceCumPosition.getPosition() != null)
                    helper.setText(R.id.txtPingAddress, deviceCumPosition.getPosition().getAddress() + "");
                else
                    helper.setText(R.id.txtPingAddress, "");
            }
        }

        // Row click and long click reach the listener without a button code. Returning true from
        // the long click consumes the event, so no plain click follows it.
        if (itemListener != null) {
            helper.itemView.setOnClickListener(v -> {
                itemListener.onItemChildClick(searchType, item, helper.getLayoutPosition());
            });

            helper.itemView.setOnLongClickListener(v -> {
                itemListener.onItemChildLongClick(searchType, item, helper.getLayoutPosition());
                return true;
            });
        }
    }

    public String getQuery() {
        return query;
    }

    /**
     * Passes layout id 0 to the base adapter. Because the constructor is protected, only
     * subclasses or code in this package can create an instance.
     */
    protected SearchDialogAdapter() {
        super(0);
    }
}
