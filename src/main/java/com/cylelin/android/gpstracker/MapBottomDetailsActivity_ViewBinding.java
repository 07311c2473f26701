package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

public class MapBottomDetailsActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private MapBottomDetailsActivity target;

  public MapBottomDetailsActivity_ViewBinding(MapBottomDetailsActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
    target.detailsDeviceName = Utils.findRequiredViewAsType(source, R.id.detailsDeviceName, "field 'detailsDeviceName'", TextView.class);
    target.detailsDuration = Utils.findRequiredViewAsType(source, R.id.detailsDuration, "field 'detailsDuration'", TextView.class);
    target.detailsSpeed = Utils.findRequiredViewAsType(source, R.id.detailsSpeed, "field 'detailsSpeed'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.detailsTime = Utils.findRequiredViewAsType(source, R.id.detailsTime, "field 'detailsTime'", TextView.class);
    target.detailsAddress = Utils.findRequiredViewAsType(source, R.id.detailsAddress, "field 'detailsAddress'", TextView.class);
    target.fuelButton = Utils.findRequiredViewAsType(source, R.id.fuelButton, "field 'fuelButton'", Button.class);
  }
}
