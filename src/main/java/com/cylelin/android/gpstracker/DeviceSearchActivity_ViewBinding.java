/*
 * Binds DeviceSearchActivity's search view and result list. The constructor passes the target and
 * context to its superclass, then looks each view up by id in the given root and assigns it to the
 * activity field, failing if a view is missing or has the wrong type.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class DeviceSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private DeviceSearchActivity target;

  @UiThread
  public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
  }
}
