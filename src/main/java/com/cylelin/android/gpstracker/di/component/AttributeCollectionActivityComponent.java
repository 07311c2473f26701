/*
 * Contract with one inject method taking an AttributeCollectionActivity, implemented by
 * DaggerAttributeCollectionActivityComponent.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.AttributeCollectionActivity;

public interface AttributeCollectionActivityComponent {
    void inject(AttributeCollectionActivity fragment);
}
