/*
 * Null-or-empty checks. A value is blank when it is null or, after toString and trim, empty. A
 * collection is empty when it is null or has no elements.
 */
package com.cylelin.android.gpstracker.utils;

import java.util.Collection;

public final class EmptyCheck {
    public static boolean isBlank(Object str) {
        return str==null || str.toString().trim().isEmpty();
    }

    public static boolean isBlank(String str) {
        return str==null || str.trim().isEmpty();
    }

    public static boolean isEmpty(Collection coll){
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Object str) {
        return !isBlank(str);
    }
}
