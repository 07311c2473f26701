/*
 * Fills a DialogMultiTextViewSpinnerHolder with eleven required views from the dialog layout and
 * clears them again on unbind. Each view is looked up by id, checked against its expected widget
 * type, and assigned to the holder field of the same name.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.R;

public class DialogMultiTextViewSpinnerHolder_ViewBinding implements Unbinder {
    private DialogMultiTextViewSpinnerHolder holder;

    public DialogMultiTextViewSpinnerHolder_ViewBinding(DialogMultiTextViewSpinnerHolder holder, View vi) {
        this.holder = holder;

        // If an id is absent from the layout, or its view has another type, the lookup fails and
        // quotes the field named here.
        holder.txtName = Utils.findRequiredViewAsType(vi, R.id.txtName, "field 'txtName'", EditText.class);
        holder.txtHeader = Utils.findRequiredViewAsType(vi, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        holder.txtName1 = Utils.findRequiredViewAsType(vi, R.id.txtName1, "field 'txtName1'", EditText.class);
        holder.txtHeader1 = Utils.findRequiredViewAsType(vi, R.id.txtHeader1, "field 'txtHeader1'", TextView.class);
        holder.dialogHeader = Utils.findRequiredViewAsType(vi, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        holder.spinnerHeader = Utils.findRequiredViewAsType(vi, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
        holder.spinner = Utils.findRequiredViewAsType(vi, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
        holder.spinnerCalendar = Utils.findRequiredViewAsType(vi, R.id.spinnerCalendar, "field 'spinnerCalendar'", MaterialSpinner.class);
        holder.btnUpdate = Utils.findRequiredViewAsType(vi, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        holder.btn1 = Utils.findRequiredViewAsType(vi, R.id.btn1, "field 'btn1'", Button.class);
        holder.btn2 = Utils.findRequiredViewAsType(vi, R.id.btn2, "field 'btn2'", Button.class);
    }

    @Override
    public void unbind() {
        // Drops the holder reference before clearing its fields, so a second call finds null and
        // returns early.
        DialogMultiTextViewSpinnerHolder holder = this.holder;
        if (holder == null) {
            return;
        }
        this.holder = null;

        // The fields are cleared in the same order they were bound, and every bound field is
        // covered.
        holder.txtName = null;
        holder.txtHeader = null;
        holder.txtName1 = null;
        holder.txtHeader1 = null;
        holder.dialogHeader = null;
        holder.spinnerHeader = null;
        holder.spinner = null;
        holder.spinnerCalendar = null;
        holder.btnUpdate = null;
        holder.btn1 = null;
        holder.btn2 = null;
    }
}
