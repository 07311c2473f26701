/*
 * Base activity that loads attribute definitions, lists them, and edits their values in a dialog.
 * loadAttributes fills in each definition's display name on a computation thread, plus an option
 * list for keys containing "timezone". It then shows the list on the main thread, with an
 * AttributeActionListener wired back to this activity. showAttributeDialog copies the model's
 * current values into the definitions and lets the user pick one in a spinner. It binds the
 * matching input views through bindParser and writes the chosen value into the model on Update.
 * The attributes list and selectedParser are shared between these steps, and onStop disposes any
 * pending load.
 */
package com.cylelin.android.gpstracker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.holders.DialogCommonAttributesHolder;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.ExtendedModel;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ViewBuckets;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class AttributesActivity extends ListFragmentHelper {

    /**
     * Holder for the dialog that is currently open; it is replaced on every showAttributeDialog
     * call.
     */
    DialogCommonAttributesHolder attributesHolder;
    /**
     * Attribute currently chosen in the open dialog's spinner; the Update handler reads its value.
     */
    AttributeParser selectedParser = null;
    /**
     * Must be non-null when loadAttributes runs, because RxJava's just rejects a null item; the
     * same parser objects are filled in and then listed.
     */
    List<AttributeParser> attributes;

    Disposable attributesSubscription;

    public abstract void initProgressDialog();

    public void loadAttributes(User user, ExtendedModel object) {
        onAttributesLoading();
        progressDialog.show();
        // The current list is captured here, so its entries are changed in place and the same list
        // reaches showAttributeList.
        attributesSubscription = Observable
                .just(attributes)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(attributes -> {
                    for (AttributeParser itemParser : attributes) {
                        // Runs on a computation thread, so getStringResource and getTimeZones must
                        // work off the main thread.
                        itemParser.setShowName(getStringResource(itemParser.getName()));
                        if (itemParser.getKey().contains("timezone"))
                            itemParser.setOptions(getTimeZones());
                    }
                    return Observable.just(attributes);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemParsers -> {
                    dismissProgress();
                    showAttributeList(itemParsers, user, object);
                });
    }

    public void openAttributes(User user, ExtendedModel object) {
        loadAttributes(user, object);
    }

    private void showAttributeList(List<AttributeParser> attributes, User user, ExtendedModel object) {
        // Stored so that AttributeActionListener can later read owner.attributes when it reopens
        // the editor.
        this.attributes = attributes;
        showAttributeFragment("Attributes");
        showAttributes(attributeFragment, object, this.attributes, new AttributeActionListener(this, user, object));
    }

    private void applyModelValues(ExtendedModel extendedModel, List<AttributeParser> attributes) {
        for (AttributeParser attribute : attributes) {
            // Every definition's value is replaced with the model's entry for its key, which
            // discards values left from earlier dialogs that were never saved.
            attribute.setValue(extendedModel.getAttributes().get(attribute.getKey()));
        }
    }

    public void showAttributeDialog(User user, ExtendedModel extendedModel, List<AttributeParser> attributes, AttributeParser attributeParser) {
        applyModelValues(extendedModel, attributes);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_common_attributes_selection, null);
        attributesHolder = new DialogCommonAttributesHolder(this, user, dialogView);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(dialogView);
        setTextViewValue(attributesHolder.getDialogHeader(), "Attributes");
        attributesHolder.getSpinner().setItems(attributes);

        // The selection defaults to index 0 when no attribute is given or its key is not found.
        // For example, a key at position 3 gives ix 3, while an unknown key leaves ix 0, so
        // attributes must be non-empty here.
        int ix = 0;
        if (attributeParser != null) {
            final int aCount = attributes.size();
            for (int i = 0; i < aCount; i++) {
                if (attributes.get(i).getKey().equals(attributeParser.getKey())) {
                    ix = i;
                    break;
                }
            }
        }
        selectedParser = attributes.get(ix);

        attributesHolder.getSpinner().setSelectedIndex(ix);

        // Binding before the listener is attached sets up the input views for the initial
        // selection; the listener then rebinds them on every spinner change.
        bindParser(selectedParser, attributesHolder);

        attributesHolder.getSpinner().setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<AttributeParser>) (materialSpinner, index, id, item) -> {
            selectedParser = item;
            bindParser(selectedParser, attributesHolder);
        });

        attributesHolder.getBtnUpdate().setOnClickListener(view -> {
            // A null value means nothing was entered or picked, so the model stays unchanged and
            // the dialog stays open.
            if (selectedParser.getValue() == null) {
                showDefaultMessage("Value not selected!");
                return;
            }

            // The runtime type selects the matching set overload. A value of any other type is not
            // written, but the dialog still closes below.
            if (selectedParser.getValue() instanceof String)
                extendedModel.set(selectedParser.getKey(), (String) selectedParser.getValue());
            else if (selectedParser.getValue() instanceof Long)
                extendedModel.set(selectedParser.getKey(), (Long) selectedParser.getValue());
            else if (selectedParser.getValue() instanceof Double)
                extendedModel.set(selectedParser.getKey(), (Double) selectedParser.getValue());
            else if (selectedParser.getValue() instanceof Boolean)
                extendedModel.set(selectedParser.getKey(), (Boolean) selectedParser.getValue());

            // The list fragment is refreshed through filterAttributes so it shows the value just
            // written.
            if (attributeFragment != null)
                attributeFragment.setAttributes(filterAttributes(extendedModel, attributes));
            alertDialog.dismiss();

            initProgressDialog();
        });

        alertDialog.show();
    }

    /**
     * Chooses which input views the dialog shows for the attribute's value type. For drop-downs it
     * also fills the value spinner and keeps the attribute's value in step with the spinner's
     * selection. At the end, the chosen buckets' primary views are hidden and their secondary
     * views are shown.
     */
    private void bindParser(AttributeParser attribute, DialogCommonAttributesHolder holder) {
        ViewBuckets buckets;
        MaterialSpinner.OnItemSelectedListener<KeyName> itemSelectedListener;
        MaterialSpinner.OnItemSelectedListener<TimeZoneAttribute> timeZoneAttributeOnItemSelectedListener;
        switch (attribute.getValueType()) {
            case TEXT:
            case COLOR:
            case DECIMAL:
            case NUMBER:
                buckets = holder.prepareAttribute(attribute);
                break;
            case BOOLEAN:
                buckets = holder.prepareToggleAttribute(attribute);
                break;
            case DROP_DOWN:
                buckets = holder.getVisibilityGroups();
                // The two time-zone keys use the option list prepared by loadAttributes instead of
                // a raw resource.
                if (attribute.getKey().equals("timezone") || attribute.getKey().equals("decoder.timezone")) {
                    holder.getSpinnerValues().setItems(attribute.getOptions());
                    // Falls back to getSelectedTimeZoneIndex unless the stored value equals the
                    // value of one of the options.
                    int spinnerSelection = getSelectedTimeZoneIndex();
                    if (attribute.getValue() != null) {
                        final int tCount = attribute.getOptions().size();
                        for (int i = 0; i < tCount; i++) {
                            if (((TimeZoneAttribute) attribute.getOptions().get(i)).getValue().equals(attribute.getValue())) {
                                spinnerSelection = i;
                                break;
                            }
                        }
                    }

                    holder.getSpinnerValues().setSelectedIndex(spinnerSelection);
                    // Writing the shown option back means Update finds a non-null value even if
                    // the user never touches the spinner.
                    attribute.setValue(((TimeZoneAttribute) attribute.getOptions().get(spinnerSelection)).getValue());
                    timeZoneAttributeOnItemSelectedListener = (view, position, id, item) -> {
                        attribute.setValue(item.getValue());
                    };

                    holder.getSpinnerValues().setOnItemSelectedListener(timeZoneAttributeOnItemSelectedListener);
                } else {
                    // Options come from a raw resource named after the lowercased key, parsed by
                    // Gson into KeyName entries. That resource must hold at least one entry, since
                    // index 0 is the fallback selection.
                    List<KeyName> options = parseDataList(new Gson(), KeyName.class, readRawResourceByName(attribute.getKey().toLowerCase()));
                    for (KeyName keyName : options)
                        keyName.setShowName(getStringResource(keyName.getName()));

                    attribute.setOptions(options);

                    holder.getSpinnerValues().setItems(attribute.getOptions());
                    int spinnerSelection = 0;


                    if (attribute.getValue() != null) {
                        final int tCount = options.size();
                        for (int i = 0; i < tCount; i++) {
                            if ((attribute.getValue() instanceof String && attribute.getValue().equals(options.get(i).getKey()))
                                    || ((attribute.getValue() instanceof Double || attribute.getValue() instanceof Long) && toDouble(attribute.getValue()) == toDouble(options.get(i).getKey()))) {
                                spinnerSelection = i;
                                break;
                            }
                        }
                    }

                    holder.getSpinnerValues().setSelectedIndex(spinnerSelection);
                    attribute.setValue(options.get(spinnerSelection).getKey());

                    itemSelectedListener = (view, position, id, item) -> attribute.setValue(
                            item.getKey()
                    );

                    holder.getSpinnerValues().setOnItemSelectedListener(itemSelectedListener);
                }
                break;
            default:
                // Value types not listed above get a fresh ViewBuckets.
                buckets = new ViewBuckets();
                break;
        }
        hideViews(buckets.getPrimaryViews());
        showViews(buckets.getSecondaryViews());
    }

    private double toDouble(Object object) {
        // Throws ClassCastException when the object is not a Number.
        return ((Number) object).doubleValue();
    }

    public abstract void onAttributesLoading();


    @Override
    protected void onStop() {
        // Disposing here stops a pending load from showing the list after the activity has
        // stopped.
        if (attributesSubscription != null && !attributesSubscription.isDisposed())
            attributesSubscription.dispose();
        super.onStop();
    }
}
