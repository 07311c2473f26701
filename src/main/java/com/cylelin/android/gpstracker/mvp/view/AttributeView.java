/*
 * Receives attribute lists for display, either replacing the whole set or adding, removing or
 * updating entries, alongside BaseView's status hooks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Attribute;

import java.util.List;

public interface AttributeView extends BaseView {
    void setAttributes(List<Attribute> attributes);
    void addAttributes(List<Attribute> attributes);
    void removeAttributes(List<Attribute> attributes);
    void updateAttributes(List<Attribute> attributes);
}
