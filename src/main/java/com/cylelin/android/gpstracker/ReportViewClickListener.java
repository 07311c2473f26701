/*
 * Forwards each click received through a(View) to ReportActivity.onViewClicked, passing the
 * clicked view on unchanged.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportViewClickListener extends DebouncingOnClickListener {
  final ReportActivity_ViewBinding binding;

  final ReportActivity target;

  ReportViewClickListener(ReportActivity_ViewBinding binding, ReportActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
