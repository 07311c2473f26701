package com.cylelin.android.gpstracker.mvp.view;

/**
 * A view that simply shows loading indicator and error messages.
 */
public interface SimpleView extends BaseView {

}
