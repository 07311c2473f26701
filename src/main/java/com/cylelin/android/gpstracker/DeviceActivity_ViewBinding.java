package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

public class DeviceActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceActivity target;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtVehicleName, "field 'txtVehicleName'", EditText.class);
    target.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", EditText.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
    target.txtDeviceRemarks = Utils.findRequiredViewAsType(source, R.id.txtDeviceRemarks, "field 'txtDeviceRemarks'", EditText.class);
    target.txtDeviceSim = Utils.findRequiredViewAsType(source, R.id.txtDeviceSim, "field 'txtDeviceSim'", EditText.class);
    target.txtDeviceApn = Utils.findRequiredViewAsType(source, R.id.txtDeviceApn, "field 'txtDeviceApn'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.barcodeScan = Utils.findRequiredViewAsType(source, R.id.barcode_scan, "field 'barcodeScan'", ImageView.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
    target.spinnerDeviceModel = Utils.findRequiredViewAsType(source, R.id.spinnerDeviceModel, "field 'spinnerDeviceModel'", MaterialSpinner.class);
    target.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
    target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.sendSMS = Utils.findRequiredViewAsType(source, R.id.sendSMS, "field 'sendSMS'", ImageView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
    target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
  }
}
