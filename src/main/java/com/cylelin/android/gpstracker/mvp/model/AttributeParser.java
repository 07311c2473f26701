/*
 * Describes one editable attribute: its key and names, a value of any type, how that value is
 * edited, optional choices and an optional unit kind.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

public class AttributeParser {

    public enum VALUE_TYPE {
        TEXT, COLOR, DECIMAL, NUMBER, BOOLEAN, DROP_DOWN
    }

    /**
     * Each constant carries its own name string; for example, VOLUME_UNIT returns volumeUnit from
     * getName.
     */
    public enum DATA_TYPE {
        SPEED_UNIT("speedUnit"), VOLUME_UNIT("volumeUnit"), DISTANCE_UNIT("distanceUnit");

        private final String name;

        DATA_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private DATA_TYPE dataType;
    private String key;
    private String name;
    private List<?> options;
    private String showName;
    /**
     * Typed as Object because its kind varies, so whatever reads it has to cast it.
     */
    private Object value;
    private VALUE_TYPE valueType;

    public DATA_TYPE getDataType() {
        return dataType;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<?> getOptions() {
        return options;
    }

    public String getShowName() {
        return showName;
    }

    public Object getValue() {
        return value;
    }

    public VALUE_TYPE getValueType() {
        return valueType;
    }

    public void setOptions(List<?> options) {
        this.options = options;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Returns showName, so string conversion, such as a list or spinner label, shows the display
     * name; the result is null when showName is unset.
     */
    @Override
    public String toString() {
        return showName;
    }
}
