/*
 * Loads six shared message strings from the context's resources into the target activity's fields.
 * unbind releases nothing, because only strings are assigned.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

public class ButterKnifeViewOperationsActivity_ViewBinding implements Unbinder {
    
    /**
     * Delegates to the Context constructor with the view's context, so both constructors load the
     * same strings.
     */
    @Deprecated
    public ButterKnifeViewOperationsActivity_ViewBinding(ButterKnifeViewOperationsActivity target, View source) {
        this(target, source.getContext());
    }
    
    public ButterKnifeViewOperationsActivity_ViewBinding(ButterKnifeViewOperationsActivity target, Context context) {
        // Each getString throws Resources.NotFoundException if the id is absent from the resources
        // in use.
        Resources res = context.getResources();
        target.sharedCreateSuccess = res.getString(R.string.sharedCreateSuccess);
        target.sharedDeleteSuccess = res.getString(R.string.sharedDeleteSuccess);
        target.sharedUpdateSuccess = res.getString(R.string.sharedUpdateSuccess);
        target.sharedError = res.getString(R.string.sharedError);
        target.sharedSure = res.getString(R.string.sharedSure);
        target.sharedRemoveConfirm = res.getString(R.string.sharedRemoveConfirm);
    }
    
    public void unbind() {}
}
