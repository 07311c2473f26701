/*
 * Base activity that holds shared, localized confirmation and error messages, plus small helpers
 * that set view visibility or a checked state. Subclasses such as the collection activities call
 * these instead of setting View constants themselves.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.CompoundButton;

import java.util.List;

public class ButterKnifeViewOperationsActivity extends ToastActivity {
    
    //region Internationalization messages
    String sharedCreateSuccess;
    /**
     * These are filled from string resources by ButterKnifeViewOperationsActivity_ViewBinding and
     * stay null until that binding runs.
     */
    String sharedDeleteSuccess;
    String sharedUpdateSuccess;
    String sharedError;
    String sharedSure;
    String sharedRemoveConfirm;
    //endregion
    
    //region ButterKnife helpers
    public void setCheckedState(CompoundButton button, Boolean value) {
        // A null value counts as unchecked, so callers can pass a nullable Boolean without an
        // unboxing exception.
        button.setChecked(value != null ? value : false);
    }
    public void hideViews(List<View> views) {
        // GONE removes the views from layout, while makeViewInvisible keeps their space.
        for (View view : views) view.setVisibility(View.GONE);
    }
    public void showViews(List<View> views){
        for (View view : views) view.setVisibility(View.VISIBLE);
    }
    public void makeViewGone(View view){
        view.setVisibility(View.GONE);
    }
    public void makeViewInvisible(View view){
        view.setVisibility(View.INVISIBLE);
    }
    public void makeViewVisible(View view){
        view.setVisibility(View.VISIBLE);
    }
    //endregion
}
