/*
 * Holds the header, update button, two edit boxes and two labels of the device distance and hours
 * dialog. The constructor only binds them through ButterKnife, and the getters hand each widget to
 * the caller, which does all reading and writing of values.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DialogViewDeviceAccumulatorsHolder  {

    EditText txtDeviceDistance;

    EditText txtDeviceHours;

    TextView txtDistance;

    TextView txtHours;

    TextView dialogHeader;

    Button btnUpdate;

    public DialogViewDeviceAccumulatorsHolder(View view) {
        // After this returns every field is non-null, since each lookup is required.
        ButterKnife.bind(this, view);
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public EditText getTxtDeviceDistance() {
        return txtDeviceDistance;
    }

    public EditText getTxtDeviceHours() {
        return txtDeviceHours;
    }

    public TextView getTxtDistance() {
        return txtDistance;
    }

    public TextView getTxtHours() {
        return txtHours;
    }
}
