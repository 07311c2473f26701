/*
 * Callback told when the attributes are cleared, or when one is added or removed.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AttributeParser;

public interface AttributeListener {
    void onCleared();

    void onAttributeAdded(AttributeParser attr);

    void onAttributeRemoved(AttributeParser attr);
}
