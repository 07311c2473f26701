package com.cylelin.android.gpstracker;

import android.view.View;

import butterknife.a.b_2;

class ReportActivityClickListener extends b_2 {
    final ReportActivity_ViewBinding binding;
    final ReportActivity target;

    ReportActivityClickListener(ReportActivity_ViewBinding reportActivity_ViewBinding, ReportActivity reportActivity) {
        this.binding = reportActivity_ViewBinding;
        this.target = reportActivity;
    }

    @Override
    public void a(View view) {
        this.target.onViewClicked(view);
    }
}
