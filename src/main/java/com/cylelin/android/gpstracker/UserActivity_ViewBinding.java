/*
 * Binds a UserActivity to its inflated layout. The constructor finds each required view under
 * source by resource id, casts it to the declared widget type and writes it straight into the
 * activity's package-visible fields. It then reads three default strings from resources into the
 * activity. All of this runs once, in the constructor, so the activity's view fields are set only
 * after this binding has been built. A missing or wrongly typed view makes the ButterKnife lookup
 * throw instead of leaving a field null.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

/**
 * Holds no view state of its own beyond the target reference, since every found view is stored on
 * the activity itself.
 */
public class UserActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * Kept so the bound activity stays reachable from this binding after construction.
   */
  private UserActivity target;

  /**
   * source must be the root that contains every id looked up below, because each lookup is
   * required and fails on a missing view.
   */
  public UserActivity_ViewBinding(UserActivity target, View source) {
    // The superclass gets the context of the source view rather than the activity, so resources
    // resolve against the same context used for the default strings below.
    super(target, source.getContext());

    this.target = target;

    // Each lookup passes a field description that ButterKnife puts into its exception message if
    // the id is absent or the view has a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adminToggle = Utils.findRequiredViewAsType(source, R.id.adminToggle, "field 'adminToggle'", JellyToggleButton.class);
    target.prepaidToggle = Utils.findRequiredViewAsType(source, R.id.prepaidToggle, "field 'prepaidToggle'", JellyToggleButton.class);
    target.twelveToggle = Utils.findRequiredViewAsType(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
    target.readOnlyToggle = Utils.findRequiredViewAsType(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
    target.disabledToggle = Utils.findRequiredViewAsType(source, R.id.disabledToggle, "field 'disabledToggle'", JellyToggleButton.class);
    target.deviceReadOnlyToggle = Utils.findRequiredViewAsType(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
    target.limitCommandsToggle = Utils.findRequiredViewAsType(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
    target.distributorToggle = Utils.findRequiredViewAsType(source, R.id.distributorToggle, "field 'distributorToggle'", JellyToggleButton.class);
    target.spinnerMapLayer = Utils.findRequiredViewAsType(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
    target.spinnerCoordinates = Utils.findRequiredViewAsType(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
    // The expiration field is bound as the date-picker subclass, so the layout must declare that
    // exact widget type or the cast check fails.
    target.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", EditText.class);
    target.txtLatitude = Utils.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
    target.txtLongitude = Utils.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
    target.txtZoom = Utils.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
    target.textAdmin = Utils.findRequiredViewAsType(source, R.id.textAdmin, "field 'textAdmin'", TextView.class);
    target.textPrepaid = Utils.findRequiredViewAsType(source, R.id.textPrepaid, "field 'textPrepaid'", TextView.class);
    target.textDistributor = Utils.findRequiredViewAsType(source, R.id.textDistributor, "field 'textDistributor'", TextView.class);
    target.textDeviceLimit = Utils.findRequiredViewAsType(source, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
    target.textUserLimit = Utils.findRequiredViewAsType(source, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
    target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.txtUserLimit = Utils.findRequiredViewAsType(source, R.id.txtUserLimit, "field 'txtUserLimit'", EditText.class);
    target.txtDeviceLimit = Utils.findRequiredViewAsType(source, R.id.txtDeviceLimit, "field 'txtDeviceLimit'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
    // Unlike the other text inputs, the password is bound as a material TextInputEditText, so the
    // layout must use that class here.
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
    target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.callUser = Utils.findRequiredViewAsType(source, R.id.callUser, "field 'callUser'", ImageView.class);

    // Resources come from the source view's context, which is the same one handed to the
    // superclass above.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These three values are stored as strings, not parsed numbers, so any conversion happens
    // wherever the activity reads them.
    target.defaultLatitude = res.getString(R.string.defaultLatitude);
    target.defaultLongitude = res.getString(R.string.defaultLongitude);
    target.defaultZoom = res.getString(R.string.defaultZoom);
  }
}
