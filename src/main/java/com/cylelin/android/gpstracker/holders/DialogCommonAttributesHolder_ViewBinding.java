/*
 * Connects a DialogCommonAttributesHolder to its dialog layout. The constructor finds each
 * required view by id, stores it in the holder's package-private fields, and attaches a text
 * watcher to the value field. unbind reverses this: it clears every field and removes that
 * watcher.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.cylelin.android.gpstracker.R;

public class DialogCommonAttributesHolder_ViewBinding implements Unbinder {
    private DialogCommonAttributesHolder holder;
    /**
     * Kept together with the watcher so that unbind removes the same listener instance that was
     * added.
     */
    private View txtValueView;
    private TextWatcher txtWatcher;

    public DialogCommonAttributesHolder_ViewBinding(DialogCommonAttributesHolder holder, View source) {
        this.holder = holder;
        View view;
        // If the id is missing from the layout, the lookup fails with an exception that carries
        // this description.
        view = Utils.findRequiredView(source, R.id.txtValue, "field 'txtValue' and method 'inputText'");
        holder.txtValue = Utils.castView(view, R.id.txtValue, "field 'txtValue'", EditText.class);
        this.txtValueView = view;
        this.txtWatcher = new InputTextWatcher(this, holder);
        // addTextChangedListener is a TextView method, hence the cast.
        TextView textView = (TextView) this.txtValueView;
        textView.addTextChangedListener(this.txtWatcher);

        holder.txtValueHeader = Utils.findRequiredViewAsType(source, R.id.txtValueHeader, "field 'txtValueHeader'", TextView.class);
        holder.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
        holder.spinnerHeader = Utils.findRequiredViewAsType(source, R.id.spinnerHeader, "field 'spinnerHeader'", TextView.class);
        holder.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
        holder.spinnerValues = Utils.findRequiredViewAsType(source, R.id.spinnerValues, "field 'spinnerValues'", MaterialSpinner.class);
        holder.buttonToggle = Utils.findRequiredViewAsType(source, R.id.buttonToggle, "field 'buttonToggle'", JellyToggleButton.class);
        holder.spinnerBackground = Utils.findRequiredViewAsType(source, R.id.spinnerBackground, "field 'spinnerBackground'", LinearLayout.class);
        holder.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing the stored holder first makes any later unbind call return at once.
        DialogCommonAttributesHolder holder = this.holder;
        if (holder == null) {
            return;
        }
        this.holder = null;

        holder.txtValue = null;
        holder.txtValueHeader = null;
        holder.dialogHeader = null;
        holder.spinnerHeader = null;
        holder.spinner = null;
        holder.spinnerValues = null;
        holder.buttonToggle = null;
        holder.spinnerBackground = null;
        holder.btnUpdate = null;

        ((TextView) txtValueView).removeTextChangedListener(txtWatcher);
        txtWatcher = null;
        txtValueView = null;
    }
}
