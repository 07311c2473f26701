/*
 * Binds the user search screen's filter icon, type chips, search box, results list and filter
 * sheet into the activity's fields once, in the constructor, using required lookups that throw on
 * a missing id.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Holds only the target reference; the found views live on UserSearchActivity itself.
 */
public class UserSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  private UserSearchActivity target;

  public UserSearchActivity_ViewBinding(UserSearchActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // The filter icon must be bound before onCreate reaches setupUserTypeChips, which sets its
    // visibility and click handler by role.
    target.userFilter = Utils.findRequiredViewAsType(source, R.id.userFilter, "field 'userFilter'", ImageView.class);
    target.usersChipCloud = Utils.findRequiredViewAsType(source, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.users_filter_sheet = Utils.findRequiredViewAsType(source, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
  }
}
