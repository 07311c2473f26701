/*
 * Callback interface through which code reports that a model was added or removed.
 */
package com.cylelin.android.gpstracker.e;

public interface ItemChangeListener<T> {
    void onItemAdded(T model);
    void onItemRemoved(T model);
}
