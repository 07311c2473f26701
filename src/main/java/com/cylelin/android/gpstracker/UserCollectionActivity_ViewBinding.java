/*
 * Binds the user collection screen's list, search box, type chips and filter sheet from the
 * inflated layout into the activity's fields with required lookups. The lookups run once, in the
 * constructor.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Every lookup is required, so the layout used by UserCollectionActivity must contain all four
 * ids.
 */
public class UserCollectionActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private UserCollectionActivity target;

  public UserCollectionActivity_ViewBinding(UserCollectionActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The filter sheet bound last is the view that onCreate passes to BottomSheetBehavior.from, so
    // it must already be set by then.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.usersChipCloud = Utils.findRequiredViewAsType(source, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
    target.users_filter_sheet = Utils.findRequiredViewAsType(source, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
  }
}
