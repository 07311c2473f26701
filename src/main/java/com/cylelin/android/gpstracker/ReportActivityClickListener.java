/*
 * Click listener from the report view binding that forwards each click to the report activity's
 * onViewClicked. DebouncingOnClickListener ignores repeat clicks in quick succession before
 * doClick is reached.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportActivityClickListener extends DebouncingOnClickListener {
    final ReportActivity_ViewBinding binding;
    final ReportActivity target;

    ReportActivityClickListener(ReportActivity_ViewBinding reportActivity_ViewBinding, ReportActivity reportActivity) {
        this.binding = reportActivity_ViewBinding;
        this.target = reportActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
