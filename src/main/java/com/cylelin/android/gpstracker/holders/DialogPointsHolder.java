/*
 * Fills the four points labels of a points dialog and keeps each label showing a starting balance
 * plus the amount typed into its paired edit box. The constructor binds the views, stores the
 * user, activity and sign flag, then calls bindPoints. For each of the four label and box pairs,
 * bindPoints draws the label once and attaches a PointsTextWatcher that holds this holder, the
 * pair, the starting points and the label text. The rate and remarks boxes are only handed out
 * through getters for the caller to read.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.UserActivity;
import com.cylelin.android.gpstracker.mvp.model.User;

public class DialogPointsHolder  {

    private User user;
    private UserActivity activity;
    /**
     * When true, each of the four points boxes is switched to signed numeric input so a minus sign
     * can be typed. When false, the boxes keep the input type from the layout.
     */
    private boolean allowNegative;

    TextView dialogHeader;

    TextView textUserMaidenPoints;

    TextView textUserRenewalPoints;

    TextView textDeviceMaidenPoints;

    TextView textDeviceRenewalPoints;

    EditText txtUserMaidenPoints;

    EditText txtUserRenewalPoints;

    EditText txtDeviceMaidenPoints;

    EditText txtDeviceRenewalPoints;

    EditText txtUserMaidenRate;

    EditText txtUserRenewalRate;

    EditText txtDeviceMaidenRate;

    EditText txtDeviceRenewalRate;

    EditText txtRemarks;

    Button btnUpdate;

    public DialogPointsHolder(View view, User user, UserActivity activity, boolean allowNegative) {
        // Views must be bound before bindPoints reads them. user, activity and allowNegative must
        // be assigned first because bindPoints and its helpers use all three.
        ButterKnife.bind(this, view);
        this.activity = activity;
        this.user = user;
        this.allowNegative = allowNegative;
        bindPoints();
    }

    private void bindPoints() {

        bindField(txtUserMaidenPoints, textUserMaidenPoints, user.getUserMaidenPoints(), activity.getString(R.string.user_maiden_points));
        bindField(txtUserRenewalPoints, textUserRenewalPoints, user.getUserRevivalPoints(), activity.getString(R.string.user_renewal_points));
        bindField(txtDeviceMaidenPoints, textDeviceMaidenPoints, user.getDeviceMaidenPoints(), activity.getString(R.string.device_maiden_points));
        bindField(txtDeviceRenewalPoints, textDeviceRenewalPoints, user.getDeviceRevivalPoints(), activity.getString(R.string.device_renewal_points));

    }

    /**
     * The label is drawn before the watcher is attached, so it shows the starting balance even if
     * the user never types.
     */
    private void bindField(EditText editText, TextView textView, long points, String pointText) {
        updateLabel(editText, textView, points, pointText);
        addWatcher(editText, textView, points, pointText);
    }

    private void addWatcher(EditText editText, TextView textView, long points, String pointText) {
        if (allowNegative) {
            editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_SIGNED);
        }
        // The watcher is given the points value captured here, not a running total.
        editText.addTextChangedListener(new PointsTextWatcher(this, editText, textView, points, pointText));
    }

    /**
     * Package-visible so same-package code such as PointsTextWatcher can call it. Example:
     * pointText "Points", points 100 and a box holding 25 give "Points ( 100 + 25 = 125 ) ". A box
     * holding -30 gives "Points ( 100 - 30 = 70 ) ". Zero gives "Points ( 100 ) ".
     */
    final void updateLabel(EditText editText, TextView textView, long points, String pointText) {
        long change = activity.getSafeLong(editText);
        StringBuilder builder = new StringBuilder(pointText);
        builder.append(" ( ");
        builder.append(points);

        // The sign picks the operator. A negative change is printed by its magnitude after a
        // minus, while the total shown is still points plus change.
        if (change > 0) {
            builder.append(" + ");
            builder.append(change);
            builder.append(" = ");
            builder.append(points + change);
        } else if (change < 0) {
            builder.append(" - ");
            builder.append(-change);
            builder.append(" = ");
            builder.append(points + change);
        }
        builder.append(" ) ");
        activity.setTextViewValue(textView, builder);
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public EditText getTxtDeviceMaidenPoints() {
        return txtDeviceMaidenPoints;
    }

    public EditText getTxtDeviceMaidenRate() {
        return txtDeviceMaidenRate;
    }

    public EditText getTxtDeviceRenewalPoints() {
        return txtDeviceRenewalPoints;
    }

    public EditText getTxtDeviceRenewalRate() {
        return txtDeviceRenewalRate;
    }

    public EditText getTxtRemarks() {
        return txtRemarks;
    }

    public EditText getTxtUserMaidenPoints() {
        return txtUserMaidenPoints;
    }

    public EditText getTxtUserMaidenRate() {
        return txtUserMaidenRate;
    }

    public EditText getTxtUserRenewalPoints() {
        return txtUserRenewalPoints;
    }

    public EditText getTxtUserRenewalRate() {
        return txtUserRenewalRate;
    }

}
