/*
 * Pairs a user with the operation applied to it; the constructor sets both, and nothing changes
 * them afterwards.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class UserEvent {

    private OBJECT_OPERATION operation;
    private User user;

    public UserEvent(OBJECT_OPERATION operation, User user) {
        this.operation = operation;
        this.user = user;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public User getUser() {
        return user;
    }
}
