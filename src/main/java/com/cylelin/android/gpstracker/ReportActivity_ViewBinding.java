/*
 * Binds the report screen's views the ButterKnife way: the constructor finds each required view in
 * the source hierarchy, casts it into the matching ReportActivity field, and attaches click
 * listeners for the view, download, eventFilter and email controls. The email view is bound only
 * for its click, with no field. Each clicked view is kept in a field of this binding.
 */
package com.cylelin.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ReportActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills.
   */
  private ReportActivity target;

  /**
   * Click-bound views are kept here, separate from the activity fields.
   */
  private View viewButtonListenerView;
  private View downloadButtonView;
  private View eventFilterView;
  private View emailView;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, so the layout
    // must contain every one of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.eventsChipCloud = Utils.findRequiredViewAsType(source, R.id.eventsChipCloud, "field 'eventsChipCloud'", ChipCloud.class);
    target.eventsSelectionChipCloud = Utils.findRequiredViewAsType(source, R.id.eventsSelectionChipCloud, "field 'eventsSelectionChipCloud'", ChipCloud.class);
    target.reportMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.reportMaterialSpinner, "field 'reportMaterialSpinner'", MaterialSpinner.class);
    target.timeMaterialSpinner = Utils.findRequiredViewAsType(source, R.id.timeMaterialSpinner, "field 'timeMaterialSpinner'", MaterialSpinner.class);
    target.events_filter_sheet = Utils.findRequiredViewAsType(source, R.id.events_filter_sheet, "field 'events_filter_sheet'", NestedScrollView.class);
    // One local variable is reused for each click-bound view in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = Utils.castView(view, R.id.view, "field 'view'", Button.class);
    viewButtonListenerView = view;
    // Each listener receives both this binding and the target activity.
    viewButtonListenerView.setOnClickListener(new ReportActivityClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", Button.class);
    downloadButtonView = view;
    downloadButtonView.setOnClickListener(new ReportViewClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.eventFilter, "field 'eventFilter' and method 'onViewClicked'");
    target.eventFilter = Utils.castView(view, R.id.eventFilter, "field 'eventFilter'", ImageView.class);
    eventFilterView = view;
    eventFilterView.setOnClickListener(new ReportEventFilterClickListener(this,target));
    // Only a click listener is attached, with no field on the target.
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    emailView = view;
    emailView.setOnClickListener(new ReportEmailClickListener(this,target));
  }

}
