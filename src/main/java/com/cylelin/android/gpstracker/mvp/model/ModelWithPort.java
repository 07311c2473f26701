/*
 * Name and port pair exposed through getters only, with no setters or constructor.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class ModelWithPort {

    private String name;
    private int port;

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }
}
