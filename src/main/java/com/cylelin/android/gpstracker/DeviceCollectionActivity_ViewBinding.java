/*
 * Fills the view fields of a DeviceCollectionActivity from its root view. The parent binding
 * receives the target and the root view's context, then the recycler view and the search view are
 * each looked up by resource id with their expected class.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.a.c_2;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class DeviceCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceCollectionActivity target;

  public DeviceCollectionActivity_ViewBinding(DeviceCollectionActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    target.recyclerView = c_2.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = c_2.b(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }
}
