/*
 * Holds the name box, its header label, the dialog header and the update button of a single-field
 * dialog. It binds them in the constructor, and the caller reads and writes values through the
 * getters.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DialogViewHolder {

    EditText txtName;

    TextView txtHeader;

    TextView dialogHeader;

    Button btnUpdate;

    public DialogViewHolder(View view) {
        // Every field is set by this call or the constructor throws.
        ButterKnife.bind(this, view);
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public TextView getTxtHeader() {
        return txtHeader;
    }

    public EditText getTxtName() {
        return txtName;
    }
}
