/*
 * Adds a string-keyed attribute map to BaseModel, with typed readers that never throw on a missing
 * or mismatched entry. set filters out nulls on the way in, and the readers convert on the way
 * out: booleans by parsing the value's text, numbers by narrowing any Number, strings via
 * toString.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtendedModel extends BaseModel {

    /**
     * Insertion-ordered, and getAttributes hands out this live map, so writes through it bypass
     * set's null filter.
     */
    private Map<String, Object> attributes = new LinkedHashMap<>();

    public boolean attributesContainskey(String key) {
        return attributes.containsKey(key);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public boolean getBoolean(String key) {
        Object value = attributes.get(key);
        // A stored Boolean true or the String "TRUE" both give true; "yes" or an absent key give
        // false.
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public double getDouble(String key) {
        Object value = attributes.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public int getInteger(String key) {
        Object value = attributes.get(key);
        // A String such as "12" is not a Number and yields 0; a stored 3.9 truncates to 3.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = attributes.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public String getString(String key) {
        Object value = attributes.get(key);
        return value != null ? value.toString() : null;
    }

    /**
     * Null is ignored rather than removing the key, so an existing entry survives set(key, null).
     */
    public void set(String key, Object value) {
        if (value != null) {
            attributes.put(key, value);
        }
    }
}
