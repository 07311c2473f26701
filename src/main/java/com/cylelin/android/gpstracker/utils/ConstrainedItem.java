/*
 * Empty generic marker interface whose type argument must be an ItemMarker.
 */
package com.cylelin.android.gpstracker.utils;

public interface ConstrainedItem<T extends ItemMarker> {
}
