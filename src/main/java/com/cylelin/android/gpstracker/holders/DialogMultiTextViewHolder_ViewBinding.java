/*
 * Fills a DialogMultiTextViewHolder with the views of a two-field dialog. It looks up six required
 * views by id, casts each to its widget type, and assigns it to the matching holder field. unbind
 * clears the same fields again.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelin.android.gpstracker.R;

public class DialogMultiTextViewHolder_ViewBinding implements Unbinder {
    private DialogMultiTextViewHolder holder;

    public DialogMultiTextViewHolder_ViewBinding(DialogMultiTextViewHolder holder, View vi) {
        this.holder = holder;

        // Each lookup uses the field name as its error description and fails if the id is absent
        // or the view has another type.
        holder.txtName = Utils.findRequiredViewAsType(vi, R.id.txtName, "field 'txtName'", EditText.class);
        holder.txtHeader = Utils.findRequiredViewAsType(vi, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        holder.txtName1 = Utils.findRequiredViewAsType(vi, R.id.txtName1, "field 'txtName1'", EditText.class);
        holder.txtHeader1 = Utils.findRequiredViewAsType(vi, R.id.txtHeader1, "field 'txtHeader1'", TextView.class);
        holder.dialogHeader = Utils.findRequiredViewAsType(vi, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        holder.btnUpdate = Utils.findRequiredViewAsType(vi, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    @Override
    public void unbind() {
        DialogMultiTextViewHolder holder = this.holder;
        if (holder == null) {
            return;
        }
        // Nulling the stored holder first makes repeated unbind calls do nothing.
        this.holder = null;

        holder.txtName = null;
        holder.txtHeader = null;
        holder.txtName1 = null;
        holder.txtHeader1 = null;
        holder.dialogHeader = null;
        holder.btnUpdate = null;
    }
}
