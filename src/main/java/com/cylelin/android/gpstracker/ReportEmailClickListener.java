/*
 * Forwards each click received through a(View) to ReportActivity.onViewClicked, passing along the
 * clicked view unchanged.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportEmailClickListener extends DebouncingOnClickListener {
  final ReportActivity_ViewBinding binding;

  final ReportActivity target;

  ReportEmailClickListener(ReportActivity_ViewBinding binding, ReportActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
