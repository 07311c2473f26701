/*
 * Two operations on an object: DELETE or EDIT.
 */
package com.cylelin.android.gpstracker.mvp.model;

public enum OBJECT_OPERATION {
    DELETE, EDIT
}
