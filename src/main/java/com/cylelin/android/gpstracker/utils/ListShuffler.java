/*
 * Randomly reorders the given list in place using Collections.shuffle.
 */
package com.cylelin.android.gpstracker.utils;

import java.util.Collections;
import java.util.List;

public class ListShuffler {
    public static <T> void shuffle(List<T> list) {
        Collections.shuffle(list);
    }
}
