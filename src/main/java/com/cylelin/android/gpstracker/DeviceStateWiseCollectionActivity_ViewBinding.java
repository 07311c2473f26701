/*
 * Fills DeviceStateWiseCollectionActivity's recyclerView and searchView from views looked up by id
 * in the source view, after the superclass is built with the source's context.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class DeviceStateWiseCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceStateWiseCollectionActivity target;

  public DeviceStateWiseCollectionActivity_ViewBinding(DeviceStateWiseCollectionActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    // Both fields stay null until this runs, which is why onCreate calls ButterKnife.bind right
    // after setContentView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }
}
