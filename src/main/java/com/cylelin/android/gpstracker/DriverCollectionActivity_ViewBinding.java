/*
 * Fills DriverCollectionActivity's recyclerView and searchView from views found by id in the
 * source view, after the superclass is built with the source's context. The ButterKnife.bind call
 * in onCreate triggers it.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class DriverCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DriverCollectionActivity target;

  public DriverCollectionActivity_ViewBinding(DriverCollectionActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }
}
