/*
 * Fills the view fields of a DeviceCollectionActivity from its root view. The parent binding
 * receives the target and the root view's context, then the recycler view and the search view are
 * each looked up by resource id with their expected class.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class DeviceCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceCollectionActivity target;

  public DeviceCollectionActivity_ViewBinding(DeviceCollectionActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }
}
