/*
 * Holds the views of a two-field text dialog: two header and text-field pairs, a dialog header and
 * an update button. ButterKnife.bind fills them from the given view, and they are exposed through
 * getters.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DialogMultiTextViewHolder {
    /**
     * Package-private so the binding class in this package can assign them.
     */
    EditText txtName;
    TextView txtHeader;
    EditText txtName1;
    TextView txtHeader1;
    TextView dialogHeader;
    Button btnUpdate;

    public DialogMultiTextViewHolder(View vi) {
        ButterKnife.bind(this, vi);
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

    public TextView getTxtHeader1() {
        return txtHeader1;
    }

    public EditText getTxtName() {
        return txtName;
    }

    public EditText getTxtName1() {
        return txtName1;
    }
}
