/*
 * Holds the views of a two-field dialog that also has two spinners and three buttons.
 * ButterKnife.bind fills the views from the given view, and callers read them through getters. The
 * holder itself adds no behavior.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class DialogMultiTextViewSpinnerHolder {
    /**
     * Package-private so the binding class in this package can assign them directly.
     */
    EditText txtName;
    TextView txtHeader;
    EditText txtName1;
    TextView txtHeader1;
    TextView dialogHeader;
    TextView spinnerHeader;
    MaterialSpinner spinner;
    MaterialSpinner spinnerCalendar;
    Button btnUpdate;
    Button btn1;
    Button btn2;

    public DialogMultiTextViewSpinnerHolder(View vi) {
        ButterKnife.bind(this, vi);
    }

    public Button getBtn1() {
        return btn1;
    }

    public Button getBtn2() {
        return btn2;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public MaterialSpinner getSpinner() {
        return spinner;
    }

    public MaterialSpinner getSpinnerCalendar() {
        return spinnerCalendar;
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
