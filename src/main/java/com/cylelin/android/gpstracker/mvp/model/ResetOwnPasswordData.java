/*
 * Holds a current and a new password that can be set but not read back; nothing here checks that
 * they differ.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class ResetOwnPasswordData {

    private String newPassword;
    private String password;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
