/*
 * Click listener that hands each click to ReportActivity.onViewClicked with the clicked view. The
 * butterknife base class drops repeat clicks that arrive before the previous one has been handled.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReportEventFilterClickListener extends DebouncingOnClickListener {
    final ReportActivity_ViewBinding binding;
    final ReportActivity target;

    ReportEventFilterClickListener(ReportActivity_ViewBinding binding, ReportActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked(view);
    }
}
