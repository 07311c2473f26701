/*
 * Subclass of User that declares no members, so it differs from User only by type.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class ManagedUser extends User {
}
