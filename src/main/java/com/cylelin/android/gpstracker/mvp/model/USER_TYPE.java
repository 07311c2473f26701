/*
 * Four user categories: ALL plus the customer, distributor and manager roles.
 */
package com.cylelin.android.gpstracker.mvp.model;

public enum USER_TYPE {
    ALL, CUSTOMER, DISTRIBUTOR, MANAGER
}
