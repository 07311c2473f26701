/*
 * Holds the dialog header, four point-count text views and an update button for a points dialog.
 * ButterKnife.bind fills them from the given view, and callers read them through getters.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DialogMyPointsHolder {

    /**
     * Package-private so the binding class in this package can assign them.
     */
    TextView dialogHeader;
    TextView txtUserMaidenPoints;
    TextView txtUserRenewalPoints;
    TextView txtDeviceMaidenPoints;
    TextView txtDeviceRenewalPoints;
    Button btnUpdate;

    public DialogMyPointsHolder(View vi) {
        ButterKnife.bind(this,vi);
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public TextView getTxtDeviceMaidenPoints() {
        return txtDeviceMaidenPoints;
    }

    public TextView getTxtDeviceRenewalPoints() {
        return txtDeviceRenewalPoints;
    }

    public TextView getTxtUserMaidenPoints() {
        return txtUserMaidenPoints;
    }

    public TextView getTxtUserRenewalPoints() {
        return txtUserRenewalPoints;
    }
}
