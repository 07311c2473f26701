package com.cylelin.android.gpstracker.repository;

/**
 * Allows creating requests that will be performed to the server.
 */
public interface ApiRequest<T> {
}
