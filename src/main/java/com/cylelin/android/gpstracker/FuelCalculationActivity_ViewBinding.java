package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class FuelCalculationActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FuelCalculationActivity target;

    public FuelCalculationActivity_ViewBinding(FuelCalculationActivity target, View source) {
        super(target, source.getContext());
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtFuelKey = Utils.findRequiredViewAsType(source, R.id.txtFuelKey, "field 'txtFuelKey'", EditText.class);
        target.filterRandomReadingToggle = Utils.findRequiredViewAsType(source, R.id.filterRandomReadingToggle, "field 'filterRandomReadingToggle'", SwitchCompat.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    }
}
