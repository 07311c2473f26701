// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2core;

/** Like {@link Func}, for results that may be null. */
public interface Func2<R> {
    void call(R result);
}
