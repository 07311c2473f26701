/*
 * Notifies a screen that a single driver was added or updated.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Driver;

public interface DriverView extends BaseView{

    void onDriverAdded(Driver driver);

    void onDriverUpdated(Driver driver);

}
