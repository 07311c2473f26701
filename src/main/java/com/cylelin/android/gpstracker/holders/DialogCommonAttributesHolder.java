/*
 * Prepares a dialog for editing one attribute and writes the user's edits back into it. A prepare
 * method stores the attribute, sets the header and field, and returns a ViewBuckets: the view used
 * for this attribute goes in the secondary list and the other input views go in the primary list.
 * Speed and distance values are converted into the user's display units on the way in. inputText
 * parses the field text back by value type onto that same attribute, so a prepare method must run
 * first.
 */
package com.cylelin.android.gpstracker.holders;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.cylelin.android.gpstracker.AttributesActivity;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.ViewBuckets;

public class DialogCommonAttributesHolder {

    /**
     * Package-private so the binding class in this package can assign the views found in the
     * dialog layout.
     */
    EditText txtValue;
    TextView txtValueHeader;
    TextView dialogHeader;
    TextView spinnerHeader;
    MaterialSpinner spinner;
    MaterialSpinner spinnerValues;
    JellyToggleButton buttonToggle;
    LinearLayout spinnerBackground;
    Button btnUpdate;

    private User user;
    /**
     * The attribute being edited; each prepare call replaces it, and inputText reads and writes
     * it.
     */
    private AttributeParser attribute;
    private AttributesActivity helper;

    public DialogCommonAttributesHolder(AttributesActivity helper, User user, View vi) {
        this.user = user;
        ButterKnife.bind(this, vi);
        this.helper = helper;
    }

    /**
     * Widens a Long, Integer or Double to double; any other type, such as a Boolean or String,
     * yields 0.
     */
    private double toDouble(Object value) {
        double rValue = 0;
        if (value instanceof Long) {
            rValue = ((Long) value).doubleValue();
        }
        if (value instanceof Integer) {
            rValue = ((Integer) value).doubleValue();
        }
        if (value instanceof Double) {
            rValue = (Double) value;
        }
        return rValue;

    }

    /**
     * Only one flag should be true, and they are checked in the order text, whole number, decimal.
     * The text field goes to the secondary list, and the toggle and spinner container go to the
     * primary list.
     */
    private ViewBuckets configureInput(boolean d, boolean t, boolean l, String value) {
        ViewBuckets buckets = new ViewBuckets();
        buckets.getPrimaryViews().add(buttonToggle);
        buckets.getPrimaryViews().add(spinnerBackground);
        // Starting from TYPE_NULL means a call with every flag false leaves the field with no
        // input class.
        txtValue.setInputType(InputType.TYPE_NULL);
        if (t) {
            txtValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (l) {
            txtValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (d) {
            // signed decimal number keyboard
            txtValue.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        helper.setEditTextValue(txtValue, value);
        buckets.getSecondaryViews().add(txtValue);
        return buckets;
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    /**
     * Builds the display string from the raw value. For a known data type it then rewrites the
     * value in display units and adds the unit to the header, falling back to kmh, liter or km
     * when the user gives none. For example, a Long 5 with no data type shows as "5" under
     * "Value".
     */
    public ViewBuckets prepareAttribute(AttributeParser attribute) {
        this.attribute = attribute;
        String showValue = "";
        if (attribute.getValue() != null) {
            showValue = "" + attribute.getValue();
        }
        if (attribute.getDataType() != null) {
            // Looked up from the user by the data type's name; a null result picks the fallback
            // unit in each case below.
            String unit = user.getString(attribute.getDataType().getName());
            switch (attribute.getDataType()) {
                case SPEED_UNIT:
                    double speed = attribute.getValue() == null ? 0.0d : toDouble(attribute.getValue());
                    speed = UnitFormatter.toDisplaySpeed(user, null, speed);
                    showValue = UnitFormatter.formatValue(speed);
                    // A zero speed, including a null value, leaves the field empty instead of
                    // showing 0.
                    if (showValue.equals("0")) {
                        showValue = "";
                    }
                    txtValueHeader.setText("Value ( " + (unit != null ? unit : "kmh") + " )");
                    break;
                // Volume keeps the raw value string; only the header gains the unit.
                case VOLUME_UNIT:
                    txtValueHeader.setText("Value ( " + (unit != null ? unit : "liter") + " )");
                    break;
                case DISTANCE_UNIT:
                    double distance = attribute.getValue() == null ? 0.0d : toDouble(attribute.getValue());
                    distance = UnitFormatter.convertDistance(user, null, distance);
                    showValue = UnitFormatter.formatValue(distance);
                    txtValueHeader.setText("Value ( " + (unit != null ? unit : "km") + " )");
                    break;
            }
        } else {
            txtValueHeader.setText("Value");
        }
        // COLOR and any other value type get the same text keyboard as TEXT.
        switch (attribute.getValueType()) {

            case DECIMAL:
                return configureInput(true, false, false, showValue);
            case NUMBER:
                return configureInput(false, false, true, showValue);
            case TEXT:
                return configureInput(false, true, false, showValue);
            case COLOR:
                return configureInput(false, true, false, showValue);
            default:
                return configureInput(false, true, false, showValue);
        }
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    /**
     * The value must be a Boolean or null because of the cast below. The toggle goes to the
     * secondary list, and the text field and spinner container go to the primary list.
     */
    public ViewBuckets prepareToggleAttribute(AttributeParser attribute) {
        this.attribute = attribute;
        ViewBuckets buckets = new ViewBuckets();
        buckets.getPrimaryViews().add(txtValue);
        buckets.getPrimaryViews().add(spinnerBackground);
        buckets.getSecondaryViews().add(buttonToggle);
        buttonToggle.setOnStateChangeListener((progress, state, jellyToggleButton) -> {
            // Each change stores true for the RIGHT position and false otherwise, on the attribute
            // passed to this call.
            attribute.setValue(state.equals(State.RIGHT));
        });
        helper.setCheckedState(buttonToggle, (Boolean) attribute.getValue());
        return buckets;
    }

    /**
     * Spinner layout: the spinner container goes to the secondary list, and the toggle and text
     * field go to the primary list.
     */
    public ViewBuckets getVisibilityGroups() {
        ViewBuckets buckets = new ViewBuckets();
        buckets.getPrimaryViews().add(buttonToggle);
        buckets.getPrimaryViews().add(txtValue);
        buckets.getSecondaryViews().add(spinnerBackground);
        return buckets;
    }

    public MaterialSpinner getSpinner() {
        return spinner;
    }

    public MaterialSpinner getSpinnerValues() {
        return spinnerValues;
    }

    /**
     * Blank or whitespace-only text sets the value to null. DECIMAL text is parsed and converted
     * back from display units, and NUMBER text becomes a Long. Every other type stores the text as
     * is, so "12.5" under TEXT stays the string "12.5".
     */
    void inputText(Editable editable) {
        System.out.println(editable.toString());
        if (editable.toString().trim().isEmpty()) {
            attribute.setValue(null);
        } else {
            switch (attribute.getValueType()) {
                case DECIMAL:
                    double txtValue;
                    try {
                        txtValue = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as "1.2.3", clears the value instead of
                        // keeping the last valid one.
                        attribute.setValue(null);
                        break;
                    }
                    if (attribute.getDataType() != null) {

                        switch (attribute.getDataType()) {
                            case SPEED_UNIT:
                                txtValue = UnitFormatter.fromDisplaySpeed(user, null, txtValue);
                                break;
                            case DISTANCE_UNIT:
                                // Distance is converted with no user and the unit "km", while the
                                // speed branch passes the user.
                                txtValue = UnitFormatter.convertDistance(null, "km", txtValue);
                                break;
                        }
                    }
                    attribute.setValue(txtValue);
                    break;
                case NUMBER:
                    // The text must be a whole number that fits a long, or parseLong throws
                    // NumberFormatException to the caller.
                    attribute.setValue(Long.parseLong(editable.toString()));
                    break;
                default:
                    attribute.setValue(editable.toString());
                    break;
            }
        }
    }
}
