package com.cylelin.android.gpstracker.repository;

/**
 * Allows creating requests that will be performed to the server.
 * @param <T> Model type to be sent
 * @param <V> Type to be retrieved from the server
 */
public interface RequestWithBody<T, V> {
}
