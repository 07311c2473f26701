// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
