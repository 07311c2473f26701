/*
 * Three load states a view model reports: loading, success, error.
 */
package com.cylelin.android.gpstracker.mvp.model;

public enum ViewModelState {
    LOADING, SUCCESS, ERROR
}
