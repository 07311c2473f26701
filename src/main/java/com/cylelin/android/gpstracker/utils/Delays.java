/*
 * Shared delays in milliseconds: a short one of two seconds and a long one of ten seconds.
 */
package com.cylelin.android.gpstracker.utils;

public class Delays {
    public static int SHORT_DELAY_MS = 2_000;
    public static int LONG_DELAY_MS = 10_000;
}
