/*
 * ButterKnife binding that fills the password screen's toolbar, text fields and button from its
 * layout.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private ResetPasswordActivity activity;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type, and names the field
   * in the message. Some ids differ from the field names: txtNewPassword fills newTxtPassword,
   * txtConfirmPassword fills confirmNewTxtPassword and btnUpdate fills btnSubmit.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity activity, View source) {
    super(activity, source.getContext());
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    activity.newTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'newTxtPassword'", EditText.class);
    activity.confirmNewTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmNewTxtPassword'", EditText.class);
    activity.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnSubmit'", Button.class);
  }
}
