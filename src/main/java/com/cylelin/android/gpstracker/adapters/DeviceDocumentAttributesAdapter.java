/*
 * Editable list of document expiry entries for a device. Each row's ViewHolder keeps its
 * DocumentExpireModel. In bind it loads the name, the alert days before and after, and the
 * expiration date into the views, then attaches new listeners built from the holder. The adapter
 * keeps the FragmentManager it is given and hands it to each row's date picker.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.DocumentExpireModel;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import it.sephiroth.android.library.numberpicker.NumberPicker;

import java.util.List;

public class DeviceDocumentAttributesAdapter extends BaseQuickAdapter<DocumentExpireModel, DeviceDocumentAttributesAdapter.ViewHolder> {

    private FragmentManager fragmentManager;

    public DeviceDocumentAttributesAdapter(List<DocumentExpireModel> data, FragmentManager fragmentManager) {
        super(R.layout.list_item_device_document_attributes, data);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(ViewHolder helper, DocumentExpireModel documentExpireModel) {
        // The model must be set before bind, because bind both reads it and writes the expiration
        // time back into it.
        helper.setModel(documentExpireModel);
        helper.bind();
    }

    /**
     * Overridden so the base adapter creates this inner ViewHolder, which the convert signature
     * requires, instead of a plain BaseViewHolder.
     */
    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends AppViewHolder {
        EditText editName;

        DatePickerEditText expirationDatePicker;

        NumberPicker beforeDayPicker;

        NumberPicker afterDayPicker;

        Button cancel;

        DocumentExpireModel model;

        private TextWatcher nameTextWatcher;

        private TextWatcher expirationTextWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind() {
            editName.setText(model.getName());
            // The watcher from this holder's previous bind is removed, so only one name watcher is
            // attached at a time.
            if (nameTextWatcher != null) {
                editName.removeTextChangedListener(nameTextWatcher);
            }
            nameTextWatcher = new NameTextWatcher(this);
            editName.addTextChangedListener(nameTextWatcher);

            beforeDayPicker.setProgress(model.getAlertDaysBefore());
            beforeDayPicker.setNumberPickerChangeListener(new DaysBeforeListener(this));
            afterDayPicker.setProgress(model.getAlertDaysAfter());
            afterDayPicker.setNumberPickerChangeListener(new DaysAfterListener(this));

            bindDatePicker(fragmentManager, mContext, model.getExpirationTime(), expirationDatePicker);
            // Writes back what the picker now holds, so a model with no expiration time receives
            // the default of one year ahead set by bindDatePicker.
            model.setExpirationTime(toDateTime(expirationDatePicker.getDate()));

            if (expirationTextWatcher != null) {
                expirationDatePicker.removeTextChangedListener(expirationTextWatcher);
            }
            expirationTextWatcher = new ExpirationTextWatcher(this);
            expirationDatePicker.addTextChangedListener(expirationTextWatcher);
            // Cancel only clears the name field; it does not remove the row from the list.
            cancel.setOnClickListener(v -> editName.setText(null));
        }

        public void setModel(DocumentExpireModel model) {
            this.model = model;
        }
    }
}
