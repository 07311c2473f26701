/*
 * Holds a username and password as plain strings with getters and setters; nothing here validates
 * or clears them.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class LoginCredential {

    private String password;
    private String username;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
