/*
 * Stores a float as its int bit pattern in an AtomicInteger, so get and set are atomic without
 * locking.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicFloat {

    private final AtomicInteger bits;

    public AtomicFloat(float value) {
        bits = new AtomicInteger(Float.floatToIntBits(value));
    }

    public float get() {
        return Float.intBitsToFloat(bits.get());
    }

    public void set(float value) {
        bits.set(Float.floatToIntBits(value));
    }
}
