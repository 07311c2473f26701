package com.cylelin.android.gpstracker.mvp.view;

/**
 * The purpose of this interface is to define operations that all Views need to implement.
 */
public interface BaseView {

    /**
     * Should show a loading view in the UI.
     */
    void showLoading();

    /**
     * Should hide the loading view.
     */
    void hideLoading();

    /**
     * Should show a confirmation dialog
     * @param title The message title
     * @param message The  message
     */
    void showConfirm(String title, String message);

    /**
     * Should show a message to the user.
     *
     * @param title The message title
     * @param message The message to be shown
     */
    void showMessage(String title,String message);

    /**
     * Should show a custom error message to the user.
     *
     * @param message The custom error message to be shown
     */
    void showError(String message);

    void onSessionExpired();
}
