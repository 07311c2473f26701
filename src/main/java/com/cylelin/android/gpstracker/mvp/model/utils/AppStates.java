/*
 * Plain mutable holder for three pieces of app state: whether the auto-start permission was
 * handled, whether login was displayed, and an FCM id string. It has only getters and setters,
 * with no checks. Flags start false and the id starts null.
 */
package com.cylelin.android.gpstracker.mvp.model.utils;

public class AppStates {

    private boolean autoStartPermissionHandled;
    private String fcmId;
    private boolean loginDisplayed;

    public String getFcmId() {
        return fcmId;
    }

    public boolean isAutoStartPermissionHandled() {
        return autoStartPermissionHandled;
    }

    public boolean isLoginDisplayed() {
        return loginDisplayed;
    }

    public void setAutoStartPermissionHandled(boolean autoStartPermissionHandled) {
        this.autoStartPermissionHandled = autoStartPermissionHandled;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setLoginDisplayed(boolean loginDisplayed) {
        this.loginDisplayed = loginDisplayed;
    }
}
