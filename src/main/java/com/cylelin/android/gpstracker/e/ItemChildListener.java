/*
 * Click and long-click callbacks that receive the adapter, the item and its position; one overload
 * also passes an item type.
 */
package com.cylelin.android.gpstracker.e;

public interface ItemChildListener<T> {
    void onItemChildClick(ModelAdapter model, T obj, int position);
    void onItemChildClick(ModelAdapter model, T obj, int position, int itemType);
    void onItemChildLongClick(ModelAdapter model, T obj, int position);
}
