/*
 * Holds one token string, exposed by a getter with no setter in this class.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class PublicAPIToken {

    private String token;

    public String getToken() {
        return token;
    }
}
