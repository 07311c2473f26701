package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class PointsTransactionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private PointsTransactionActivity target;

    public PointsTransactionActivity_ViewBinding(PointsTransactionActivity target, View source) {
        super(target, source.getContext());
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
