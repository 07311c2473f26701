// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN,
    NONE,
    FILE_NOT_CREATED,
    CONNECTION_TIMED_OUT,
    UNKNOWN_HOST,
    HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL
}
