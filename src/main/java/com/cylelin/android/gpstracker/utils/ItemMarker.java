/*
 * Empty marker interface that types implement to be tagged as items.
 */
package com.cylelin.android.gpstracker.utils;

public interface ItemMarker {

}
