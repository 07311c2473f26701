package com.cylelin.android.gpstracker;

import com.adroitandroid.chipcloud.ChipListener;
import com.cylelin.android.gpstracker.mvp.model.USER_TYPE;

import java.util.List;

class CollectionUserTypeChipListener implements ChipListener {
  final UserCollectionActivity activity;

  final List userTypes;

  CollectionUserTypeChipListener(UserCollectionActivity activity, List userTypes) {
    this.activity = activity;
    this.userTypes = userTypes;
  }

  @Override
  public void chipSelected(int i) {
    activity.userType = USER_TYPE.valueOf((String) userTypes.get(i));
    activity.initProgressDialog();
    activity.loadUsers();
  }

  @Override
  public void chipDeselected(int i) {

  }
}
