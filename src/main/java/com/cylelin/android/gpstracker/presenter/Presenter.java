/*
 * Presenter contract over a BaseView type; both view hooks do nothing unless overridden.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.view.BaseView;

public interface Presenter<T extends BaseView> {
    default void attachView(T view) {
    }

    default void setView(T view) {
    }
}
