/*
 * Fills a DialogMyPointsHolder with six required views from the dialog layout and clears them on
 * unbind. Each view is looked up by id, type-checked, and assigned to the holder field with the
 * same name.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

public class DialogMyPointsHolder_ViewBinding implements Unbinder {
    private DialogMyPointsHolder holder;

    public DialogMyPointsHolder_ViewBinding(DialogMyPointsHolder holder, View vi) {
        this.holder = holder;

        // A missing id or a view of the wrong type makes the binding fail, with the quoted field
        // name in the message.
        holder.dialogHeader = Utils.findRequiredViewAsType(vi, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        holder.txtUserMaidenPoints = Utils.findRequiredViewAsType(vi, R.id.txtUserMaidenPoints, "field 'txtUserMaidenPoints'", TextView.class);
        holder.txtUserRenewalPoints = Utils.findRequiredViewAsType(vi, R.id.txtUserRenewalPoints, "field 'txtUserRenewalPoints'", TextView.class);
        holder.txtDeviceMaidenPoints = Utils.findRequiredViewAsType(vi, R.id.txtDeviceMaidenPoints, "field 'txtDeviceMaidenPoints'", TextView.class);
        holder.txtDeviceRenewalPoints = Utils.findRequiredViewAsType(vi, R.id.txtDeviceRenewalPoints, "field 'txtDeviceRenewalPoints'", TextView.class);
        holder.btnUpdate = Utils.findRequiredViewAsType(vi, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    @Override
    public void unbind() {
        DialogMyPointsHolder holder = this.holder;
        if (holder == null) {
            return;
        }
        // Clearing the stored holder first makes a repeated unbind a no-op.
        this.holder = null;

        holder.dialogHeader = null;
        holder.txtUserMaidenPoints = null;
        holder.txtUserRenewalPoints = null;
        holder.txtDeviceMaidenPoints = null;
        holder.txtDeviceRenewalPoints = null;
        holder.btnUpdate = null;
    }
}
