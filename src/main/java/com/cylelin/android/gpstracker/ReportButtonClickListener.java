/*
 * Forwards each click received through a(View) to ReportActivity.onViewClicked, passing along the
 * clicked view unchanged.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.a.b_2;

class ReportButtonClickListener extends b_2 {
  final ReportActivity_ViewBinding binding;

  final ReportActivity target;

  ReportButtonClickListener(ReportActivity_ViewBinding binding, ReportActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void a(View view) {
    target.onViewClicked(view);
  }
}
